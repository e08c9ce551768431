/*
 * Gift message under the YBRCGiftMessage tag, holding an image URL, gift name, receiver name and
 * gift count, all as strings. obtain fills the fields for sending, encode turns them into UTF-8
 * JSON bytes, and the byte[] constructor reads them back by the same four keys. writeToParcel and
 * the Parcel constructor copy the same four strings in the same order.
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
 * 送礼物的消息体
 */
@MessageTag(value = "YBRCGiftMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomGiftMessage extends MessageContent {

    private String imageUrl;
    private String giftName;
    private String receiveName;
    /**
     * Kept as a string, so the count is sent and read back without any numeric check.
     */
    private String giftNumber;

    private CustomGiftMessage() {
    }

    //通过消息体返序列生产对应的消息对象
    public CustomGiftMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StandardCharsets.UTF_8);
            // Logs the raw JSON at error level for every decoded gift message.
            Logger.e(jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString gives an empty string for a missing key, so a partial payload still
            // decodes with "" in the absent fields. Only a payload that cannot be parsed leaves
            // all four fields null.
            this.imageUrl = jsonObject.optString("imageUrl");
            this.giftName = jsonObject.optString("giftName");
            this.receiveName = jsonObject.optString("receiveName");
            this.giftNumber = jsonObject.optString("giftNumber");
        } catch (Exception e) {
            SLog.e(LogTag.IM, "PokeMessage parse error:" + e.toString());
        }
    }


    /**
     * Returns the image URL, the same value stored under the imageUrl key.
     */
    public String getContent() {
        return imageUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getGiftNumber() {
        return giftNumber;
    }


    //将对应的参数处理成Json字符串后转成byte数组
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null field makes JSONObject.put remove the key, and decoding then yields "" for
            // that field rather than null.
            jsonObject.put("imageUrl", imageUrl);
            jsonObject.put("giftName", giftName);
            jsonObject.put("receiveName", receiveName);
            jsonObject.put("giftNumber", giftNumber);
            return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned only when put throws a JSONException.
        return null;
    }

    public static CustomGiftMessage obtain(String imageUrl, String giftName, String receiveName, String giftNumber) {
        CustomGiftMessage model = new CustomGiftMessage();
        model.imageUrl = imageUrl;
        model.giftName = giftName;
        model.receiveName = receiveName;
        model.giftNumber = giftNumber;
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in the Parcel constructor: image URL, gift
        // name, receiver name, gift count.
        ParcelUtils.writeToParcel(dest, imageUrl);
        ParcelUtils.writeToParcel(dest, giftName);
        ParcelUtils.writeToParcel(dest, receiveName);
        ParcelUtils.writeToParcel(dest, giftNumber);
    }


    public CustomGiftMessage(Parcel in) {
        imageUrl = ParcelUtils.readFromParcel(in);
        giftName = ParcelUtils.readFromParcel(in);
        receiveName = ParcelUtils.readFromParcel(in);
        giftNumber = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<CustomGiftMessage> CREATOR = new Creator<CustomGiftMessage>() {
        @Override
        public CustomGiftMessage createFromParcel(Parcel in) {
            return new CustomGiftMessage(in);
        }

        @Override
        public CustomGiftMessage[] newArray(int size) {
            return new CustomGiftMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
