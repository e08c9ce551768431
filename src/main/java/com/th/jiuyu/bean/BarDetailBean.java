/*
 * Holds one detail record (ids, names, address and contact strings, hours, price, rating,
 * coordinates and nested lists of leaders, business dates, rooms, images and videos) and lets it
 * pass between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel
 * in one fixed sequence. The protected Parcel constructor, reached through CREATOR, reads them
 * back in exactly that sequence. Nested lists are written with writeTypedList and rebuilt with
 * each element type's own CREATOR, so those element classes have to stay Parcelable. The getters
 * and setters expose the same fields with no checks or conversion.
 */
package com.th.jiuyu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every field is mutable. Object fields stay null and primitives stay 0 until a setter or the
 * Parcel constructor assigns them.
 */
public class BarDetailBean implements Parcelable {
    private int deptId;
    private int parentId;
    private String deptName;
    private String addressing;
    private String city;
    private String people;
    private String imgdesc;
    private String img;
    private String phone;
    private String number;
    private String des;
    private int status;
    /**
     * Stored as a double and sent with writeDouble/readDouble. Changing the type means changing
     * both calls together, or every later field is misread.
     */
    private double mileage;//距离
    private String heat;
    private int type;
    private int merchantType;
    /**
     * Sent as an int in the same slot as type and merchantType, so it never carries a fractional
     * or null value.
     */
    private int commentNumber;//评论数量
    private String startTime;
    private String endTime;
    private String businessDays;
    private String skills;
    private String nameSkills;
    /**
     * price and priceType are plain ints that this class stores and copies but never interprets.
     */
    private int price;
    private int priceType;
    private String deptTags;//标签
    private int deptType;
    private String deptParentTypeName;//父级类型名
    private String imgDescThumbnail;
    private String positionImg;
    /**
     * Kept as an int rather than a boolean, so any value other than the expected flags survives a
     * Parcel round trip unchanged.
     */
    private int follow;//关注
    private int hasMyMerchant;
    private String userType;//用户类型
    /**
     * May be null. writeTypedList writes a length of -1 for a null list, and createTypedArrayList
     * then returns null. A null list therefore comes back null, while an empty list comes back as
     * an empty ArrayList.
     */
    private List<LeaderBean> leaderList;
    private List<DeptBussinessDateListBean> deptBussinessDateList;
    private List<DeptRoomListBean> deptRoomList;
    /**
     * deptImgList and deptVideoList share the PicVideoBean type and CREATOR. Swapping their write
     * or read order would silently exchange the two lists instead of failing.
     */
    private List<PicVideoBean> deptImgList;
    private List<PicVideoBean> deptVideoList;
    private String deptTypeName;
    private int hotPoint;//热度
    /**
     * Stored as a float and sent with writeFloat/readFloat. It keeps float precision, so a grade
     * such as 4.7 is not held exactly.
     */
    private float grade;//评分
    /**
     * Longitude and latitude are strings, so any caller that needs numbers must parse them and
     * handle a null or malformed value itself.
     */
    private String longitude;
    private String latitude;
    /**
     * Sent with writeStringList and rebuilt by createStringArrayList, which returns null when a
     * null list was written.
     */
    private List<String> netFriend;
    private int deptParentType;//父级类型id

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getAddressing() {
        return addressing;
    }

    public void setAddressing(String addressing) {
        this.addressing = addressing;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getImgdesc() {
        return imgdesc;
    }

    public void setImgdesc(String imgdesc) {
        this.imgdesc = imgdesc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBusinessDays() {
        return businessDays;
    }

    public void setBusinessDays(String businessDays) {
        this.businessDays = businessDays;
    }

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getNameSkills() {
        return nameSkills;
    }

    public void setNameSkills(String nameSkills) {
        this.nameSkills = nameSkills;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getDeptTags() {
        return deptTags;
    }

    public void setDeptTags(String deptTags) {
        this.deptTags = deptTags;
    }

    public int getDeptType() {
        return deptType;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public String getDeptParentTypeName() {
        return deptParentTypeName;
    }

    public void setDeptParentTypeName(String deptParentTypeName) {
        this.deptParentTypeName = deptParentTypeName;
    }

    public String getImgDescThumbnail() {
        return imgDescThumbnail;
    }

    public void setImgDescThumbnail(String imgDescThumbnail) {
        this.imgDescThumbnail = imgDescThumbnail;
    }

    public String getPositionImg() {
        return positionImg;
    }

    public void setPositionImg(String positionImg) {
        this.positionImg = positionImg;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getHasMyMerchant() {
        return hasMyMerchant;
    }

    public void setHasMyMerchant(int hasMyMerchant) {
        this.hasMyMerchant = hasMyMerchant;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public List<LeaderBean> getLeaderList() {
        return leaderList;
    }

    public void setLeaderList(List<LeaderBean> leaderList) {
        this.leaderList = leaderList;
    }

    public List<DeptBussinessDateListBean> getDeptBussinessDateList() {
        return deptBussinessDateList;
    }

    public void setDeptBussinessDateList(List<DeptBussinessDateListBean> deptBussinessDateList) {
        this.deptBussinessDateList = deptBussinessDateList;
    }

    public List<DeptRoomListBean> getDeptRoomList() {
        return deptRoomList;
    }

    public void setDeptRoomList(List<DeptRoomListBean> deptRoomList) {
        this.deptRoomList = deptRoomList;
    }

    public List<PicVideoBean> getDeptImgList() {
        return deptImgList;
    }

    public void setDeptImgList(List<PicVideoBean> deptImgList) {
        this.deptImgList = deptImgList;
    }

    public List<PicVideoBean> getDeptVideoList() {
        return deptVideoList;
    }

    public void setDeptVideoList(List<PicVideoBean> deptVideoList) {
        this.deptVideoList = deptVideoList;
    }

    public String getDeptTypeName() {
        return deptTypeName;
    }

    public void setDeptTypeName(String deptTypeName) {
        this.deptTypeName = deptTypeName;
    }

    public int getHotPoint() {
        return hotPoint;
    }

    public void setHotPoint(int hotPoint) {
        this.hotPoint = hotPoint;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public List<String> getNetFriend() {
        return netFriend;
    }

    public void setNetFriend(List<String> netFriend) {
        this.netFriend = netFriend;
    }

    public int getDeptParentType() {
        return deptParentType;
    }

    public void setDeptParentType(int deptParentType) {
        this.deptParentType = deptParentType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence here is the Parcel layout. The n-th write must match the n-th read in the
     * Parcel constructor. If one writeInt is added before deptName without a matching readInt,
     * readString would consume those int bytes, and every field after it would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deptId);
        dest.writeInt(this.parentId);
        dest.writeString(this.deptName);
        dest.writeString(this.addressing);
        dest.writeString(this.city);
        dest.writeString(this.people);
        dest.writeString(this.imgdesc);
        dest.writeString(this.img);
        dest.writeString(this.phone);
        dest.writeString(this.number);
        dest.writeString(this.des);
        dest.writeInt(this.status);
        // A double takes 8 bytes in the Parcel, and readDouble at the same position is the only
        // read that consumes it correctly.
        dest.writeDouble(this.mileage);
        dest.writeString(this.heat);
        dest.writeInt(this.type);
        dest.writeInt(this.merchantType);
        dest.writeInt(this.commentNumber);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.businessDays);
        dest.writeString(this.skills);
        dest.writeString(this.nameSkills);
        dest.writeInt(this.price);
        dest.writeInt(this.priceType);
        dest.writeString(this.deptTags);
        dest.writeInt(this.deptType);
        dest.writeString(this.deptParentTypeName);
        dest.writeString(this.imgDescThumbnail);
        dest.writeString(this.positionImg);
        dest.writeInt(this.follow);
        dest.writeInt(this.hasMyMerchant);
        dest.writeString(this.userType);
        // Each typed list is written as a length followed by its elements' own writeToParcel
        // output, so element classes control their share of the layout.
        dest.writeTypedList(this.leaderList);
        dest.writeTypedList(this.deptBussinessDateList);
        dest.writeTypedList(this.deptRoomList);
        dest.writeTypedList(this.deptImgList);
        dest.writeTypedList(this.deptVideoList);
        dest.writeString(this.deptTypeName);
        dest.writeInt(this.hotPoint);
        dest.writeFloat(this.grade);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        // The string list is written after latitude and before deptParentType, which keeps it in
        // the same position that the constructor reads.
        dest.writeStringList(this.netFriend);
        dest.writeInt(this.deptParentType);
    }

    /**
     * The empty constructor lets code build an instance and fill it through setters, independently
     * of any Parcel.
     */
    public BarDetailBean() {
    }

    /**
     * Rebuilds an instance by reading fields in the order writeToParcel wrote them. Any field
     * added to the class needs a read here at the matching position.
     */
    protected BarDetailBean(Parcel in) {
        this.deptId = in.readInt();
        this.parentId = in.readInt();
        this.deptName = in.readString();
        this.addressing = in.readString();
        this.city = in.readString();
        this.people = in.readString();
        this.imgdesc = in.readString();
        this.img = in.readString();
        this.phone = in.readString();
        this.number = in.readString();
        this.des = in.readString();
        this.status = in.readInt();
        this.mileage = in.readDouble();
        this.heat = in.readString();
        this.type = in.readInt();
        this.merchantType = in.readInt();
        this.commentNumber = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.businessDays = in.readString();
        this.skills = in.readString();
        this.nameSkills = in.readString();
        this.price = in.readInt();
        this.priceType = in.readInt();
        this.deptTags = in.readString();
        this.deptType = in.readInt();
        this.deptParentTypeName = in.readString();
        this.imgDescThumbnail = in.readString();
        this.positionImg = in.readString();
        this.follow = in.readInt();
        this.hasMyMerchant = in.readInt();
        this.userType = in.readString();
        // Each nested list is rebuilt through its element class's CREATOR, so those classes must
        // expose one.
        this.leaderList = in.createTypedArrayList(LeaderBean.CREATOR);
        this.deptBussinessDateList = in.createTypedArrayList(DeptBussinessDateListBean.CREATOR);
        this.deptRoomList = in.createTypedArrayList(DeptRoomListBean.CREATOR);
        this.deptImgList = in.createTypedArrayList(PicVideoBean.CREATOR);
        this.deptVideoList = in.createTypedArrayList(PicVideoBean.CREATOR);
        this.deptTypeName = in.readString();
        this.hotPoint = in.readInt();
        this.grade = in.readFloat();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.netFriend = in.createStringArrayList();
        this.deptParentType = in.readInt();
    }

    /**
     * Android unmarshalling looks up this public static final field named CREATOR to rebuild
     * instances and arrays.
     */
    public static final Creator<BarDetailBean> CREATOR = new Creator<BarDetailBean>() {
        @Override
        public BarDetailBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields in write order.
            return new BarDetailBean(source);
        }

        @Override
        public BarDetailBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The caller fills
            // them.
            return new BarDetailBean[size];
        }
    };
}
