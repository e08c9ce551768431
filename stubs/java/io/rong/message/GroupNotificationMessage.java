// Stand-in for RongCloud IM (no registry serves it): a group notification. The app reads none of
// its fields, so the stand-in keeps the JSON it was decoded from and encodes it back unchanged.
package io.rong.message;

import android.os.Parcel;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:GrpNtf", flag = MessageTag.ISPERSISTED)
public class GroupNotificationMessage extends MessageContent {
    private String json;

    /**
     * RongCloud's class parses this JSON into operator, operation, data and message fields; this
     * stub never parses it.
     */
    public GroupNotificationMessage(byte[] data) {
        json = new String(data, StandardCharsets.UTF_8);
    }

    public GroupNotificationMessage(Parcel in) {
        json = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        return json == null ? null : json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, json);
    }
}
