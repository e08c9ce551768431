/*
 * Parcelable with no state, so it can travel as an Intent extra or Bundle value. Writing and
 * reading both handle nothing, so a parcelled instance comes back as a fresh empty object.
 */
package com.th.jiuyu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The comment a video comment input replies to. It carries no fields.
 */
public class VideoCommentBean implements Parcelable {

    public VideoCommentBean() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing; a new field must be written and
     * read in the same order in both.
     */
    protected VideoCommentBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<VideoCommentBean> CREATOR = new Creator<VideoCommentBean>() {
        @Override
        public VideoCommentBean createFromParcel(Parcel source) {
            return new VideoCommentBean(source);
        }

        @Override
        public VideoCommentBean[] newArray(int size) {
            return new VideoCommentBean[size];
        }
    };
}
