/*
 * Describes one media entry (image URL, thumbnail and file name, plus video path, first-frame
 * image and file name) with a selection flag, and moves it between Android components as a
 * Parcelable. writeToParcel writes the six strings and then the flag in one fixed order. The
 * protected Parcel constructor reads them back in that order through CREATOR. Both image and video
 * fields sit on every instance, so a caller decides which set applies to an entry.
 */
package com.th.jiuyu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PicVideoBean implements Parcelable {
    private String imgDesc;
    private String imgDescThumbnail;
    private String imgDescFileName;
    private String videoPath;//视频路径
    private String videoFirstPic;//视频第一帧
    private String videoFileName;//视频文件名称
    /**
     * The boolean accessors are named isSelected/setSelected rather than getIsSelected, and the
     * flag defaults to false.
     */
    private boolean isSelected;//是否被选中

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getImgDesc() {
        return imgDesc;
    }

    public void setImgDesc(String imgDesc) {
        this.imgDesc = imgDesc;
    }

    public String getImgDescThumbnail() {
        return imgDescThumbnail;
    }

    public void setImgDescThumbnail(String imgDescThumbnail) {
        this.imgDescThumbnail = imgDescThumbnail;
    }

    public String getImgDescFileName() {
        return imgDescFileName;
    }

    public void setImgDescFileName(String imgDescFileName) {
        this.imgDescFileName = imgDescFileName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoFirstPic() {
        return videoFirstPic;
    }

    public void setVideoFirstPic(String videoFirstPic) {
        this.videoFirstPic = videoFirstPic;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The string order here is the Parcel layout, and the constructor mirrors it. Reordering only
     * one side would swap values such as videoPath and videoFirstPic after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgDesc);
        dest.writeString(this.imgDescThumbnail);
        dest.writeString(this.imgDescFileName);
        dest.writeString(this.videoPath);
        dest.writeString(this.videoFirstPic);
        dest.writeString(this.videoFileName);
        // Parcel has no boolean write in this code, so the flag is sent as one byte: true becomes
        // 1 and false becomes 0.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public PicVideoBean() {
    }

    protected PicVideoBean(Parcel in) {
        this.imgDesc = in.readString();
        this.imgDescThumbnail = in.readString();
        this.imgDescFileName = in.readString();
        this.videoPath = in.readString();
        this.videoFirstPic = in.readString();
        this.videoFileName = in.readString();
        // Any nonzero byte reads back as true. So 1 gives true, 0 gives false, and the value
        // written above always round-trips.
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Besides unmarshalling single instances, BarDetailBean uses this CREATOR to rebuild its image
     * and video lists.
     */
    public static final Creator<PicVideoBean> CREATOR = new Creator<PicVideoBean>() {
        @Override
        public PicVideoBean createFromParcel(Parcel source) {
            return new PicVideoBean(source);
        }

        @Override
        public PicVideoBean[] newArray(int size) {
            return new PicVideoBean[size];
        }
    };
}
