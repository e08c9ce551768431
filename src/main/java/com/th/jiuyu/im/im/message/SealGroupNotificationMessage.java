/*
 * Registers the SDK's group notification message under the object name ST:GrpNtf, flagged as
 * stored but not counted as unread. Parsing is inherited unchanged from the parent.
 */
package com.th.jiuyu.im.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.message.GroupNotificationMessage;

/**
 * 群组通知消息
 */
@MessageTag(value = "ST:GrpNtf", flag = MessageTag.ISPERSISTED)
public class SealGroupNotificationMessage extends GroupNotificationMessage {
    public SealGroupNotificationMessage(byte[] data) {
        super(data);
    }

    public SealGroupNotificationMessage(Parcel in) {
        super(in);
    }
}
