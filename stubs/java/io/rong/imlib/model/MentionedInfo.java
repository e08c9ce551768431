// Stand-in for RongCloud IM (no registry serves it): the @-mention data of a text message. The
// app only carries it through a Parcel, so it holds nothing.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MentionedInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel in) {
            return new MentionedInfo();
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
