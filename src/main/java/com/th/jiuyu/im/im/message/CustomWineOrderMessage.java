/*
 * Wraps an order payload as IM message content, with a main string and an extra string. On the
 * wire, the main string sits under the JSON key context rather than content, in both encode and
 * the byte[] constructor, so the two sides stay in step. obtain sets only the main string, which
 * leaves extra null until it is decoded from a received message or a parcel. writeToParcel and the
 * Parcel constructor carry the two fields in the same order.
 */
package com.th.jiuyu.im.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.orhanobut.logger.Logger;
import com.th.jiuyu.im.common.LogTag;
import com.th.jiuyu.im.utils.log.SLog;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description : 自定义消息体</p>
 */
@MessageTag(value = "YBRCProdOrderMessage", flag = MessageTag.ISCOUNTED)
public class CustomWineOrderMessage extends MessageContent {

    private String content;
    /**
     * Never set by obtain; only the decoding constructors fill it.
     */
    private String extra;

    private CustomWineOrderMessage() {
    }

    /**
     * Logs the raw JSON text before parsing. A parse failure is logged and leaves both fields
     * null, and absent keys become empty strings.
     */
    public CustomWineOrderMessage(byte[] data) {
        try {
            String jsonStr = new String(data, StandardCharsets.UTF_8);
            Logger.e(jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            content = jsonObject.optString("context");
            extra = jsonObject.optString("extra");
        } catch (Exception e) {
            SLog.e(LogTag.IM, "message parse error:" + e.toString());
        }
    }

    /**
     * Must read content and then extra, matching the order in writeToParcel.
     */
    public CustomWineOrderMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("context", content);
            jsonObj.put("extra", extra);
            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned only if building the JSON throws.
        return null;
    }

    public static CustomWineOrderMessage obtain(String content) {
        CustomWineOrderMessage wineOrderMessage = new CustomWineOrderMessage();
        wineOrderMessage.content = content;
        return wineOrderMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Parcelable.Creator<CustomWineOrderMessage> CREATOR = new Parcelable.Creator<CustomWineOrderMessage>() {

        @Override
        public CustomWineOrderMessage createFromParcel(Parcel source) {
            return new CustomWineOrderMessage(source);
        }

        @Override
        public CustomWineOrderMessage[] newArray(int size) {
            return new CustomWineOrderMessage[size];
        }
    };
}
