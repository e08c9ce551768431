/*
 * Carries a text message together with the receiver's and sender's gender values so the IM SDK can
 * send, store and pass it between processes. obtain fills all three fields. encode writes them as
 * UTF-8 JSON under the keys content, targetGender and senderGender, and the byte[] constructor
 * reads the same keys back. writeToParcel and the Parcel constructor move the fields in one fixed
 * order, which CREATOR relies on.
 */
package com.th.jiuyu.im.im.message;

import android.os.Parcel;
import android.os.Parcelable;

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
@MessageTag(value = "YBRCTextMessage", flag = MessageTag.ISCOUNTED)
public class CustomTextMessage extends MessageContent {

    private String content;

    private String targetGender;
    private String senderGender;

    /**
     * Private, so new instances come only from obtain or from one of the decoding constructors.
     */
    private CustomTextMessage() {
    }

    /**
     * A missing key decodes to an empty string through optString. Malformed JSON fails at the
     * JSONObject constructor, which leaves all three fields null with only a log entry.
     */
    public CustomTextMessage(byte[] data) {
        try {
            String jsonStr = new String(data, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(jsonStr);
            content = jsonObject.optString("content");
            targetGender = jsonObject.optString("targetGender");
            senderGender = jsonObject.optString("senderGender");
        } catch (Exception e) {
            SLog.e(LogTag.IM, "PokeMessage parse error:" + e.toString());
        }
    }

    /**
     * Reads in the same order that writeToParcel writes: content, targetGender, then senderGender.
     * Reordering either side would swap the values.
     */
    public CustomTextMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        targetGender = ParcelUtils.readFromParcel(in);
        senderGender = ParcelUtils.readFromParcel(in);
    }

    public String getContent() {
        return content;
    }

    public String getTargetGender() {
        return targetGender;
    }

    public String getSenderGender() {
        return senderGender;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("content", content);
            jsonObj.put("targetGender", targetGender);
            jsonObj.put("senderGender", senderGender);
            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned only when building the JSON fails.
        return null;
    }

    /**
     * Any argument may be null; the values are stored as given, without checks.
     */
    public static CustomTextMessage obtain(String content, String targetGender, String senderGender) {
        CustomTextMessage wineOrderMessage = new CustomTextMessage();
        wineOrderMessage.content = content;
        wineOrderMessage.targetGender = targetGender;
        wineOrderMessage.senderGender = senderGender;
        return wineOrderMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, targetGender);
        ParcelUtils.writeToParcel(dest, senderGender);
    }

    public static final Parcelable.Creator<CustomTextMessage> CREATOR = new Parcelable.Creator<CustomTextMessage>() {

        @Override
        public CustomTextMessage createFromParcel(Parcel source) {
            return new CustomTextMessage(source);
        }

        @Override
        public CustomTextMessage[] newArray(int size) {
            return new CustomTextMessage[size];
        }
    };
}
