/*
 * Carries the fifteen fields of one system message record and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together. The no-argument constructor and the setters build an instance directly; until
 * set, every int field is zero and every String is null.
 */
package com.th.jiuyu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemMsgBean implements Parcelable {
    private int id;
    private int toUser;
    private int fromUser;
    private String beautyName;
    private String leaderName;
    private int beautyId;
    private int leaderId;
    private String msgHead;
    private String barName;
    private int applicationType;
    private String serviceContent;
    private int useState;
    private int workState;
    /**
     * Both timestamps are kept as plain Strings, and nothing here parses or checks their format.
     */
    private String updateTime;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getToUser() {
        return toUser;
    }

    public void setToUser(int toUser) {
        this.toUser = toUser;
    }

    public int getFromUser() {
        return fromUser;
    }

    public void setFromUser(int fromUser) {
        this.fromUser = fromUser;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public int getBeautyId() {
        return beautyId;
    }

    public void setBeautyId(int beautyId) {
        this.beautyId = beautyId;
    }

    public int getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(int leaderId) {
        this.leaderId = leaderId;
    }

    public String getMsgHead() {
        return msgHead;
    }

    public void setMsgHead(String msgHead) {
        this.msgHead = msgHead;
    }

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public int getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(int applicationType) {
        this.applicationType = applicationType;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public int getUseState() {
        return useState;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    public int getWorkState() {
        return workState;
    }

    public void setWorkState(int workState) {
        this.workState = workState;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints and Strings in declaration order and ignores flags; writeString accepts null, so
     * an unset String field comes back as null after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.toUser);
        dest.writeInt(this.fromUser);
        dest.writeString(this.beautyName);
        dest.writeString(this.leaderName);
        dest.writeInt(this.beautyId);
        dest.writeInt(this.leaderId);
        dest.writeString(this.msgHead);
        dest.writeString(this.barName);
        dest.writeInt(this.applicationType);
        dest.writeString(this.serviceContent);
        dest.writeInt(this.useState);
        dest.writeInt(this.workState);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
    }

    /**
     * Needed for building instances through the setters, since the only other constructor takes a
     * Parcel.
     */
    public SystemMsgBean() {
    }

    /**
     * Each read must match the type and position of the write in writeToParcel. Swapping two int
     * reads, such as beautyId and leaderId, would silently exchange their values. Reading a String
     * where an int was written would misalign every field after it.
     */
    protected SystemMsgBean(Parcel in) {
        this.id = in.readInt();
        this.toUser = in.readInt();
        this.fromUser = in.readInt();
        this.beautyName = in.readString();
        this.leaderName = in.readString();
        this.beautyId = in.readInt();
        this.leaderId = in.readInt();
        this.msgHead = in.readString();
        this.barName = in.readString();
        this.applicationType = in.readInt();
        this.serviceContent = in.readString();
        this.useState = in.readInt();
        this.workState = in.readInt();
        this.updateTime = in.readString();
        this.createTime = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; createFromParcel
     * delegates to the protected constructor and newArray returns an array of null slots of the
     * requested size.
     */
    public static final Creator<SystemMsgBean> CREATOR = new Creator<SystemMsgBean>() {
        public SystemMsgBean createFromParcel(Parcel source) {
            return new SystemMsgBean(source);
        }

        public SystemMsgBean[] newArray(int size) {
            return new SystemMsgBean[size];
        }
    };
}
