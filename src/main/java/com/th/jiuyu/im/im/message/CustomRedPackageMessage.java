/*
 * Wraps a red-package payload, kept as one unparsed JSON string, as IM message content so the
 * messaging SDK can send and store it. Sending code builds it with obtain. encode nests that
 * string under the key redPackageJsonStr inside a JSON object and returns it as UTF-8 bytes, and
 * the byte[] constructor reverses this for received messages. writeToParcel and the Parcel
 * constructor carry the same single field between processes, and CREATOR rebuilds the object from
 * a Parcel.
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
@MessageTag(value = "YBRCRedPackageMessage", flag = MessageTag.ISCOUNTED)
public class CustomRedPackageMessage extends MessageContent {

    /**
     * Holds the inner payload as a string; this class never parses or checks what is inside it.
     */
    private String redPackageJsonStr;

    private CustomRedPackageMessage() {
    }

    /**
     * If the bytes are not valid JSON, the error is logged and the field stays null. If the key is
     * missing, optString yields an empty string instead.
     */
    public CustomRedPackageMessage(byte[] data) {
        try {
            String jsonStr = new String(data, StandardCharsets.UTF_8);
            Logger.e(jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            redPackageJsonStr = jsonObject.optString("redPackageJsonStr");
        } catch (Exception e) {
            e.printStackTrace();
            SLog.e(LogTag.IM, "PokeMessage parse error:" + e.toString());
        }
    }

    public CustomRedPackageMessage(Parcel in) {
        redPackageJsonStr = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return redPackageJsonStr;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("redPackageJsonStr", redPackageJsonStr);
            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only when put throws, so the caller gets null instead of bytes.
        return null;
    }

    public static CustomRedPackageMessage obtain(String content) {
        CustomRedPackageMessage wineOrderMessage = new CustomRedPackageMessage();
        wineOrderMessage.redPackageJsonStr = content;
        return wineOrderMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, redPackageJsonStr);
    }

    public static final Parcelable.Creator<CustomRedPackageMessage> CREATOR = new Parcelable.Creator<CustomRedPackageMessage>() {

        @Override
        public CustomRedPackageMessage createFromParcel(Parcel source) {
            return new CustomRedPackageMessage(source);
        }

        @Override
        public CustomRedPackageMessage[] newArray(int size) {
            return new CustomRedPackageMessage[size];
        }
    };
}
