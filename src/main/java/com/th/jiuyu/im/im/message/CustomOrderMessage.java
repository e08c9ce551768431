/*
 * Order message under the YBRCOrderMessage tag, carrying a content string and an extra string.
 * encode stores content under the JSON key "context", and the byte[] constructor reads it from
 * that same key, so the two must change together. The Parcel pair copies content, then extra.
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
 * 订单的消息体
 */
@MessageTag(value = "YBRCOrderMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomOrderMessage extends MessageContent {
    private String content;
    private String extra;

    private CustomOrderMessage() {
    }

    //通过消息体返序列生产对应的消息对象
    public CustomOrderMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StandardCharsets.UTF_8);
            Logger.e(jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Reads "context", not "content", and any missing key gives "".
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
            // A null extra makes put remove the key, and decoding then yields "" for it.
            jsonObject.put("extra", extra);
            return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null is returned only if put throws.
        return null;
    }

    /**
     * Only content is set here; extra stays null until the message is decoded or unparcelled.
     */
    public static CustomOrderMessage obtain(String content) {
        CustomOrderMessage model = new CustomOrderMessage();
        model.content = content;
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor: content, then extra.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }


    public CustomOrderMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<CustomOrderMessage> CREATOR = new Creator<CustomOrderMessage>() {
        @Override
        public CustomOrderMessage createFromParcel(Parcel in) {
            return new CustomOrderMessage(in);
        }

        @Override
        public CustomOrderMessage[] newArray(int size) {
            return new CustomOrderMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
