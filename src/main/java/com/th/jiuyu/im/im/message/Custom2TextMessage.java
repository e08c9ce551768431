/*
 * Carries a text message under the RC:TxtMsg tag plus the genders of sender and target, and keeps
 * its own content field in place of the parent's text. A sender builds one with obtain, and encode
 * turns it into UTF-8 JSON bytes. The receiving side rebuilds it through the byte[] constructor.
 * For passing inside the app, writeToParcel and the Parcel constructor move content, user and
 * mention info, the burn-after-read flag and time, and the two genders in one fixed order that
 * both sides must keep.
 */
package com.th.jiuyu.im.im.message;

import android.os.Parcel;

import com.th.jiuyu.im.common.LogTag;
import com.th.jiuyu.im.utils.log.SLog;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带收发双方性别的文本消息体
 */
@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class Custom2TextMessage extends TextMessage {
    /**
     * Returned by getContent in place of the parent's text. It is set only by obtain, the byte
     * constructor and the Parcel constructor.
     */
    private String content;
    private String targetGender;
    private String senderGender;

    private Custom2TextMessage() {
    }

    //通过消息体返序列生产对应的消息对象
    public Custom2TextMessage(byte[] data) {
        // Any failure here is caught and logged, such as bytes that are not JSON or a burn field
        // of the wrong type. Fields assigned before the failing step keep their values.
        String jsonStr = null;
        try {
            jsonStr = new String(data, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString gives an empty string, not null, when a key is absent, so a payload
            // without gender keys decodes to "" for both.
            this.content = jsonObject.optString("content");
            targetGender = jsonObject.optString("targetGender");
            senderGender = jsonObject.optString("senderGender");
            // The burn settings are applied only when their keys are present, so a payload lacking
            // them keeps the parent's defaults.
            if (jsonObject.has("burnDuration")) {
                //阅后即焚销毁时间
                this.setDestructTime(jsonObject.getLong("burnDuration"));
            }
            if (jsonObject.has("isBurnAfterRead")) {
                //阅后即焚
                this.setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            }
        } catch (Exception e) {
            SLog.e(LogTag.IM, "PokeMessage parse error:" + e.toString());
        }
    }


    @Override
    public String getContent() {
        return content;
    }

    public String getTargetGender() {
        return targetGender;
    }

    public String getSenderGender() {
        return senderGender;
    }


    //将对应的参数处理成Json字符串后转成byte数组
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("targetGender", targetGender);
            jsonObject.put("senderGender", senderGender);
            // Both burn fields are always written, so a decoded message gets them back through the
            // has checks in the byte constructor.
            jsonObject.put("isBurnAfterRead", this.isDestruct());
            jsonObject.put("burnDuration", this.getDestructTime());
            return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when put throws, and the caller then gets null instead of bytes.
        return null;
    }

    /**
     * Burn-after-read settings are left at the parent's defaults; set them on the result before
     * encoding if they are needed.
     */
    public static Custom2TextMessage obtain(String content, String targetGender, String senderGender) {
        Custom2TextMessage model = new Custom2TextMessage();
        model.content = content;
        model.targetGender = targetGender;
        model.senderGender = senderGender;
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        // The flag travels as an int, 1 for true and 0 for false, and the Parcel constructor turns
        // only 1 back into true.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(isDestruct() ? 1 : 0));
        ParcelUtils.writeToParcel(dest, getDestructTime());
        ParcelUtils.writeToParcel(dest, targetGender);
        ParcelUtils.writeToParcel(dest, senderGender);
    }


    public Custom2TextMessage(Parcel in) {
        // Reads must follow the exact order of writeToParcel: content, user, mentions, flag, time,
        // target gender, then sender gender. A new field must be added at the same position on
        // both sides.
        content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
        targetGender = ParcelUtils.readFromParcel(in);
        senderGender = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<Custom2TextMessage> CREATOR = new Creator<Custom2TextMessage>() {
        @Override
        public Custom2TextMessage createFromParcel(Parcel in) {
            return new Custom2TextMessage(in);
        }

        @Override
        public Custom2TextMessage[] newArray(int size) {
            return new Custom2TextMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
