/*
 * Pairs a timePoint string with an int state and makes the pair Parcelable, writing timePoint then
 * state and reading them back in that order through CREATOR.
 */
package com.th.jiuyu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeDtoListBean implements Parcelable {

    private String timePoint;
    private int state;

    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timePoint);
        dest.writeInt(this.state);
    }

    public TimeDtoListBean() {
    }

    /**
     * The reads mirror writeToParcel, String first and then int; a null timePoint is written as
     * null and read back as null.
     */
    protected TimeDtoListBean(Parcel in) {
        this.timePoint = in.readString();
        this.state = in.readInt();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor above.
     */
    public static final Creator<TimeDtoListBean> CREATOR = new Creator<TimeDtoListBean>() {
        public TimeDtoListBean createFromParcel(Parcel source) {
            return new TimeDtoListBean(source);
        }

        public TimeDtoListBean[] newArray(int size) {
            return new TimeDtoListBean[size];
        }
    };
}
