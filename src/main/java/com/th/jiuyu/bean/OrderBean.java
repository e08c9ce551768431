/*
 * Describes one room booking order and makes it Parcelable, so it can be passed through an Intent
 * or Bundle. writeToParcel writes all 22 fields and the protected constructor reads them back in
 * the same order, with the confirming leader nested as a Parcelable and the booked beauties as a
 * list. Only status has a setter, so an order shown on screen can take a new status in place while
 * every other field stays as it arrived.
 */
package com.th.jiuyu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A room booking order. confirmUserInfo is the business leader who confirms it; beautyUserInfo
 * lists the beauties booked with it.
 */
public class OrderBean implements Parcelable {
    private int id;
    private String orderNo;
    /**
     * status can be changed through setStatus without rebuilding the order; no values are
     * interpreted here.
     */
    private int status;
    private int deptId;
    private String deptName;
    private String deptImg;
    /**
     * deptDelFlag is kept as an int; nothing in this class reads its value.
     */
    private int deptDelFlag;
    private int roomId;
    private String roomName;
    /**
     * roomNumber, roomCount and roomNo are three separate strings with no link between them.
     */
    private String roomNumber;
    private String roomCount;
    private String roomNo;
    private int number;
    private String arrivalTime;
    private String contacts;
    private String mobile;
    private int sex;
    private String activityInfo;
    private int confirmUserId;
    private LeaderBean confirmUserInfo;
    private List<BeautyBean> beautyUserInfo;
    /**
     * beautyAmount is a double and is parceled with writeDouble, so its value comes back bit for
     * bit.
     */
    private double beautyAmount;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptImg() {
        return deptImg;
    }

    public int getDeptDelFlag() {
        return deptDelFlag;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public int getNumber() {
        return number;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getContacts() {
        return contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public int getConfirmUserId() {
        return confirmUserId;
    }

    public LeaderBean getConfirmUserInfo() {
        return confirmUserInfo;
    }

    public List<BeautyBean> getBeautyUserInfo() {
        return beautyUserInfo;
    }

    public double getBeautyAmount() {
        return beautyAmount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, including in the nested LeaderBean.
        return 0;
    }

    /**
     * Field order here is the contract with the constructor below. If a value were inserted
     * between status and deptId only here, the constructor would read that value into deptId and
     * every later field would shift by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.orderNo);
        dest.writeInt(this.status);
        dest.writeInt(this.deptId);
        dest.writeString(this.deptName);
        dest.writeString(this.deptImg);
        dest.writeInt(this.deptDelFlag);
        dest.writeInt(this.roomId);
        dest.writeString(this.roomName);
        dest.writeString(this.roomNumber);
        dest.writeString(this.roomCount);
        dest.writeString(this.roomNo);
        dest.writeInt(this.number);
        dest.writeString(this.arrivalTime);
        dest.writeString(this.contacts);
        dest.writeString(this.mobile);
        dest.writeInt(this.sex);
        dest.writeString(this.activityInfo);
        dest.writeInt(this.confirmUserId);
        // writeParcelable also writes the class name, so the reader can rebuild a LeaderBean; a
        // null confirmUserInfo is written and read back as null.
        dest.writeParcelable(this.confirmUserInfo, flags);
        // The list goes through the generic value path, each BeautyBean via its Serializable form.
        dest.writeList(this.beautyUserInfo);
        dest.writeDouble(this.beautyAmount);
    }

    /**
     * The public no-arg constructor lets an order be built apart from the parcel path.
     */
    public OrderBean() {
    }

    /**
     * readArrayList returns a raw ArrayList, so assigning it to List<BeautyBean> needs the
     * unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    protected OrderBean(Parcel in) {
        this.id = in.readInt();
        this.orderNo = in.readString();
        this.status = in.readInt();
        this.deptId = in.readInt();
        this.deptName = in.readString();
        this.deptImg = in.readString();
        this.deptDelFlag = in.readInt();
        this.roomId = in.readInt();
        this.roomName = in.readString();
        this.roomNumber = in.readString();
        this.roomCount = in.readString();
        this.roomNo = in.readString();
        this.number = in.readInt();
        this.arrivalTime = in.readString();
        this.contacts = in.readString();
        this.mobile = in.readString();
        this.sex = in.readInt();
        this.activityInfo = in.readString();
        this.confirmUserId = in.readInt();
        // LeaderBean's class loader lets the class name written by writeParcelable resolve back to
        // LeaderBean.
        this.confirmUserInfo = in.readParcelable(LeaderBean.class.getClassLoader());
        // BeautyBean's class loader is passed so list entries resolve back to BeautyBean.
        this.beautyUserInfo = in.readArrayList(BeautyBean.class.getClassLoader());
        // beautyAmount is read last because it was written last.
        this.beautyAmount = in.readDouble();
    }

    /**
     * Parcelable requires this public static CREATOR; reading an OrderBean from a parcel fails
     * without it.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
