/*
 * Holds an id and name pair that serves both as a picker option, through IPickerViewData, and as a
 * Parcelable. getPickerViewText supplies deptName as the text the picker shows. writeToParcel and
 * the Parcel constructor move both strings in the same order.
 */
package com.th.jiuyu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

public class DeptBean implements IPickerViewData, Parcelable {
    /**
     * The id is kept as a String, so it is compared and passed on as text rather than as a number.
     */
    private String deptId;
    private String deptName;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * The picker displays whatever this returns. A null deptName gives the picker a null label.
     */
    @Override
    public String getPickerViewText() {
        return deptName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * deptId is written before deptName, and the Parcel constructor reads them in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deptId);
        dest.writeString(this.deptName);
    }

    public DeptBean() {
    }

    /**
     * Reads deptId then deptName. Swapping these reads would swap the two values after a round
     * trip.
     */
    protected DeptBean(Parcel in) {
        this.deptId = in.readString();
        this.deptName = in.readString();
    }

    public static final Creator<DeptBean> CREATOR = new Creator<DeptBean>() {
        @Override
        public DeptBean createFromParcel(Parcel source) {
            return new DeptBean(source);
        }

        @Override
        public DeptBean[] newArray(int size) {
            return new DeptBean[size];
        }
    };
}
