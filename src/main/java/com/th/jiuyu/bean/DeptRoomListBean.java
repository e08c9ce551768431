/*
 * Describes one room type and makes it Parcelable so it can be put in an Intent or Bundle. CREATOR
 * rebuilds an instance through the protected constructor, which must read the five fields in
 * exactly the order writeToParcel writes them.
 */
package com.th.jiuyu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room type of a bar: name, number of people, minimum price.
 */
public class DeptRoomListBean implements Parcelable {
    private int id;
    private String roomName;
    /**
     * numPeople and price are strings, so any counting or price math needs parsing first.
     */
    private String numPeople;
    private String price;
    private int priceType;

    public int getId() {
        return id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getNumPeople() {
        return numPeople;
    }

    public void setNumPeople(String numPeople) {
        this.numPeople = numPeople;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * priceType can be set but has no getter; it is still written to and read from the parcel.
     */
    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Writes id, roomName, numPeople, price, priceType in that order. Adding or moving a field
     * means changing the constructor at the same position, or every later value shifts; for
     * example writing an int before roomName would make the constructor read that int's bytes as
     * roomName.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.roomName);
        dest.writeString(this.numPeople);
        dest.writeString(this.price);
        dest.writeInt(this.priceType);
    }

    /**
     * The public no-arg constructor lets instances be built and filled through setters, separate
     * from the parcel path.
     */
    public DeptRoomListBean() {
    }

    /**
     * Reads in the same order writeToParcel writes; only CREATOR calls this.
     */
    protected DeptRoomListBean(Parcel in) {
        this.id = in.readInt();
        this.roomName = in.readString();
        this.numPeople = in.readString();
        this.price = in.readString();
        this.priceType = in.readInt();
    }

    /**
     * Parcelable requires this public static CREATOR field; without it, reading a DeptRoomListBean
     * from a parcel fails.
     */
    public static final Creator<DeptRoomListBean> CREATOR = new Creator<DeptRoomListBean>() {
        @Override
        public DeptRoomListBean createFromParcel(Parcel source) {
            return new DeptRoomListBean(source);
        }

        @Override
        public DeptRoomListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new DeptRoomListBean[size];
        }
    };
}
