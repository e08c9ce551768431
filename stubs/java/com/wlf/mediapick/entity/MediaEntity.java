// Stand-in for MediaPicker: one picked image or video: path, name, MIME type and duration (ms).
package com.wlf.mediapick.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaEntity implements Parcelable {

    private final String path;
    private final String name;
    private final String mimeType;
    private final long duration;

    public MediaEntity(String path, String name, String mimeType, long duration) {
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeLong(duration);
    }

    public static final Creator<MediaEntity> CREATOR = new Creator<MediaEntity>() {
        @Override
        public MediaEntity createFromParcel(Parcel source) {
            return new MediaEntity(source.readString(), source.readString(), source.readString(), source.readLong());
        }

        @Override
        public MediaEntity[] newArray(int size) {
            return new MediaEntity[size];
        }
    };
}
