/*
 * Order-success message under the YBRCSuccessOrderMessage tag, with the same shape as the order
 * message: a content string sent under the JSON key "context" plus an extra string. The sender
 * calls obtain and encode writes UTF-8 JSON. The byte[] constructor reverses this and logs the raw
 * payload, and the Parcel pair moves content, then extra.
 */
package com.th.jiuyu.im.im.message;

import android.os.Parcel;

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
 * 订单成功的消息体
 */
@MessageTag(value = "YBRCSuccessOrderMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomOrderSuccessMessage extends MessageContent {
    private String content;
    private String extra;

    private CustomOrderSuccessMessage() {
    }

    //通过消息体返序列生产对应的消息对象
    public CustomOrderSuccessMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StandardCharsets.UTF_8);
            Logger.e(jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Content is taken from the "context" key that encode writes. An absent key gives "",
            // and data that cannot be parsed leaves both fields null after logging.
            this.content = jsonObject.optString("context");
            this.extra = jsonObject.optString("extra");
        } catch (Exception e) {
            SLog.e(LogTag.IM, "message parse error:" + e.toString());
        }
    }


    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }


    //将对应的参数处理成Json字符串后转成byte数组
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("context", content);
            jsonObject.put("extra", extra);
            // Bytes are UTF-8, the same charset the byte[] constructor decodes with.
            return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if put throws, giving the caller null.
        return null;
    }

    /**
     * Sets content only, so extra is null and encode drops its key.
     */
    public static CustomOrderSuccessMessage obtain(String content) {
        CustomOrderSuccessMessage model = new CustomOrderSuccessMessage();
        model.content = content;
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, content then extra, must mirror the Parcel constructor.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }


    public CustomOrderSuccessMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<CustomOrderSuccessMessage> CREATOR = new Creator<CustomOrderSuccessMessage>() {
        @Override
        public CustomOrderSuccessMessage createFromParcel(Parcel in) {
            return new CustomOrderSuccessMessage(in);
        }

        @Override
        public CustomOrderSuccessMessage[] newArray(int size) {
            return new CustomOrderSuccessMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
