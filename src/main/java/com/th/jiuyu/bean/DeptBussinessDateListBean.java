/*
 * Describes one dated entry (state, weekday, date and a list of TimeDtoListBean slots) and moves
 * it between Android components as a Parcelable. writeToParcel writes the int, the two strings and
 * the typed list in order. The protected Parcel constructor reads them back in that order through
 * CREATOR.
 */
package com.th.jiuyu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeptBussinessDateListBean implements Parcelable {
    /**
     * An int flag copied as is. The class never interprets its value.
     */
    private int state;
    private String weekDay;
    private String date;
    /**
     * May be null. A null list is written as length -1 and comes back as null from
     * createTypedArrayList, while an empty list comes back empty.
     */
    private List<TimeDtoListBean> timeDtoList;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<TimeDtoListBean> getTimeDtoList() {
        return timeDtoList;
    }

    public void setTimeDtoList(List<TimeDtoListBean> timeDtoList) {
        this.timeDtoList = timeDtoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order state, weekDay, date, timeDtoList is the Parcel layout. The constructor has to
     * read in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeString(this.weekDay);
        dest.writeString(this.date);
        dest.writeTypedList(this.timeDtoList);
    }

    public DeptBussinessDateListBean() {
    }

    protected DeptBussinessDateListBean(Parcel in) {
        this.state = in.readInt();
        this.weekDay = in.readString();
        this.date = in.readString();
        // Each time slot is rebuilt through TimeDtoListBean's CREATOR, so that class must remain
        // Parcelable.
        this.timeDtoList = in.createTypedArrayList(TimeDtoListBean.CREATOR);
    }

    public static final Creator<DeptBussinessDateListBean> CREATOR = new Creator<DeptBussinessDateListBean>() {
        @Override
        public DeptBussinessDateListBean createFromParcel(Parcel source) {
            return new DeptBussinessDateListBean(source);
        }

        @Override
        public DeptBussinessDateListBean[] newArray(int size) {
            return new DeptBussinessDateListBean[size];
        }
    };
}
