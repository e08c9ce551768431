/*
 * Describes one product entry with its prices, number, unit, images, category and store ids, plus
 * the int fields delFlag, status, selectNum and ItemViewType. All fifteen fields are written to a
 * Parcel in writeToParcel and read back in the same order by the constructor used by CREATOR, so
 * values set on an instance survive being passed through a Parcel.
 */
package com.th.jiuyu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WineBean implements Parcelable {

    private String projectId;
    private String title;
    /**
     * price, eiscountPrice and number are Strings, so callers must parse them before any
     * arithmetic; a null or non-numeric value is stored as given.
     */
    private String price;
    private String eiscountPrice;
    private String number;
    private String unit;
    private String briefPictureThumbnail;
    private String briefPicture;
    private String categoryId;
    private String categoryTitle;
    private String storeId;
    /**
     * delFlag and status start at 1 only for objects made with the no-argument constructor; the
     * Parcel constructor overwrites both with whatever values were written.
     */
    private int delFlag = 1;
    private int status = 1;

    /**
     * selectNum and ItemViewType are written to the Parcel like the other fields, so their values
     * carry over when the object is parcelled.
     */
    private int selectNum;
    private int ItemViewType;

    public int getItemViewType() {
        return ItemViewType;
    }

    /**
     * The parameter differs from the capitalised field name by case, so the plain assignment
     * targets the field without needing this.
     */
    public void setItemViewType(int itemViewType) {
        ItemViewType = itemViewType;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBriefPictureThumbnail() {
        return briefPictureThumbnail;
    }

    public void setBriefPictureThumbnail(String briefPictureThumbnail) {
        this.briefPictureThumbnail = briefPictureThumbnail;
    }

    public String getBriefPicture() {
        return briefPicture;
    }

    public void setBriefPicture(String briefPicture) {
        this.briefPicture = briefPicture;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }


    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEiscountPrice() {
        return eiscountPrice;
    }

    public void setEiscountPrice(String eiscountPrice) {
        this.eiscountPrice = eiscountPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eleven Strings first and then the four ints, in declaration order; flags are
     * ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.eiscountPrice);
        dest.writeString(this.number);
        dest.writeString(this.unit);
        dest.writeString(this.briefPictureThumbnail);
        dest.writeString(this.briefPicture);
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryTitle);
        dest.writeString(this.storeId);
        dest.writeInt(this.delFlag);
        dest.writeInt(this.status);
        dest.writeInt(this.selectNum);
        dest.writeInt(this.ItemViewType);
    }

    /**
     * Leaves every String null, selectNum and ItemViewType at 0, and delFlag and status at 1.
     */
    public WineBean() {
    }

    /**
     * Field initialisers run before this body, so delFlag and status are set to 1 and then
     * replaced by the values read. A new field must be written and read at the same position in
     * both methods, for example right after storeId in each.
     */
    protected WineBean(Parcel in) {
        this.projectId = in.readString();
        this.title = in.readString();
        this.price = in.readString();
        this.eiscountPrice = in.readString();
        this.number = in.readString();
        this.unit = in.readString();
        this.briefPictureThumbnail = in.readString();
        this.briefPicture = in.readString();
        this.categoryId = in.readString();
        this.categoryTitle = in.readString();
        this.storeId = in.readString();
        this.delFlag = in.readInt();
        this.status = in.readInt();
        this.selectNum = in.readInt();
        this.ItemViewType = in.readInt();
    }

    /**
     * Used by Android to rebuild WineBean objects, and arrays of them, when reading from a Parcel.
     */
    public static final Parcelable.Creator<WineBean> CREATOR = new Parcelable.Creator<WineBean>() {
        public WineBean createFromParcel(Parcel source) {
            return new WineBean(source);
        }

        public WineBean[] newArray(int size) {
            return new WineBean[size];
        }
    };
}
