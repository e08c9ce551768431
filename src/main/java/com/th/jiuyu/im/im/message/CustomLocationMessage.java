/*
 * Location message under the YBRCLocationMessage tag, holding a content string, latitude,
 * longitude and a point-of-interest string, all kept as strings. obtain builds one for sending,
 * encode writes UTF-8 JSON with the four keys, and the byte[] constructor reads them back. The
 * Parcel pair copies the same fields in the order content, latitude, longitude, poi.
 */
package com.th.jiuyu.im.im.message;

import android.os.Parcel;

import com.orhanobut.logger.Logger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置的消息体
 */
@MessageTag(value = "YBRCLocationMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomLocationMessage extends MessageContent {
    private String content;
    /**
     * Coordinates stay strings end to end, so this class does no numeric parsing or range check.
     */
    private String longitude;
    private String latitude;
    private String poi;

    private CustomLocationMessage() {
    }

    //通过消息体返序列生产对应的消息对象
    public CustomLocationMessage(byte[] data) {
        // A payload that is not valid JSON leaves all four fields null, and nothing is logged.
        String jsonStr = null;
        try {
            jsonStr = new String(data, StandardCharsets.UTF_8);
            Logger.e(jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Missing keys decode as "" through optString.
            this.content = jsonObject.optString("content");
            this.latitude = jsonObject.optString("latitude");
            this.longitude = jsonObject.optString("longitude");
            this.poi = jsonObject.optString("poi");
        } catch (Exception e) {
        }
    }


    public String getContent() {
        return content;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPoi() {
        return poi;
    }


    //将对应的参数处理成Json字符串后转成byte数组
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            // A null field makes put remove its key, and that key then decodes back as "".
            jsonObject.put("poi", poi);
            return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned only when put throws.
        return null;
    }

    /**
     * Latitude comes before longitude here, matching the JSON and Parcel order rather than the
     * order the fields are declared.
     */
    public static CustomLocationMessage obtain(String content, String latitude, String longitude, String poi) {
        CustomLocationMessage model = new CustomLocationMessage();
        model.content = content;
        model.latitude = latitude;
        model.longitude = longitude;
        model.poi = poi;
        return model;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the read order of the Parcel constructor.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, latitude);
        ParcelUtils.writeToParcel(dest, longitude);
        ParcelUtils.writeToParcel(dest, poi);
    }


    public CustomLocationMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        latitude = ParcelUtils.readFromParcel(in);
        longitude = ParcelUtils.readFromParcel(in);
        poi = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<CustomLocationMessage> CREATOR = new Creator<CustomLocationMessage>() {
        @Override
        public CustomLocationMessage createFromParcel(Parcel in) {
            return new CustomLocationMessage(in);
        }

        @Override
        public CustomLocationMessage[] newArray(int size) {
            return new CustomLocationMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
