/*
 * Registers the SDK's contact notification message under the custom object name ST:ContactNtf,
 * flagged as stored but not counted as unread. All parsing is inherited from the parent.
 */
package com.th.jiuyu.im.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.message.ContactNotificationMessage;

/**
 * 联系人通知消息
 */
@MessageTag(value = "ST:ContactNtf", flag = MessageTag.ISPERSISTED)
public class SealContactNotificationMessage extends ContactNotificationMessage {
    public SealContactNotificationMessage(byte[] data) {
        super(data);
    }

    public SealContactNotificationMessage(Parcel in) {
        super(in);
    }
}
