/*
 * Describes a business leader and makes it Parcelable, so OrderBean can nest it. writeToParcel and
 * the protected constructor must keep the same field order; CREATOR is how Parcel rebuilds it.
 */
package com.th.jiuyu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A business leader of a bar with the beauties under them. beautyList is parceled as a list of
 * Serializable BeautyBean, and a null list stays null.
 */
public class LeaderBean implements Parcelable {
    private String userId;
    private List<BeautyBean> beautyList;
    private String headImg;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public List<BeautyBean> getBeautyList() {
        return beautyList;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        // writeList writes the list as a generic value list, each BeautyBean going through its
        // Serializable form.
        dest.writeList(this.beautyList);
        dest.writeString(this.headImg);
        dest.writeString(this.userName);
    }

    /**
     * The public no-arg constructor lets a leader be built apart from the parcel path.
     */
    public LeaderBean() {
    }

    /**
     * readArrayList returns a raw ArrayList, so assigning it to List<BeautyBean> needs the
     * unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    protected LeaderBean(Parcel in) {
        this.userId = in.readString();
        // BeautyBean's class loader is passed so the list entries can be resolved back to
        // BeautyBean when read.
        this.beautyList = in.readArrayList(BeautyBean.class.getClassLoader());
        this.headImg = in.readString();
        this.userName = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; readParcelable in OrderBean relies on it.
     */
    public static final Creator<LeaderBean> CREATOR = new Creator<LeaderBean>() {
        @Override
        public LeaderBean createFromParcel(Parcel source) {
            return new LeaderBean(source);
        }

        @Override
        public LeaderBean[] newArray(int size) {
            return new LeaderBean[size];
        }
    };
}
