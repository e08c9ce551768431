/*
 * Holds one appointment as delivered to the list callbacks of AppointModel, from the nearby and
 * my-appointment requests, and later handed to IAppointView.dataLists. The class is read-only: it
 * declares only getters, and the presenter passes the objects through without changing them.
 */
package com.th.jiuyu.fragment.appointment.bean;

import com.th.jiuyu.activity.nearbyappoint.bean.Attachments;

import java.util.List;

/**
 * An appointment. status is "VALID" or "CLOSED"; type holds the type codes, comma separated.
 */
public class AppointBean {
    private String id;
    private int userId;
    private String userName;
    private String headImg;
    private int gender;
    private int age;
    private int height;
    private String liveCity;
    private int canVip;
    private String vipExpirationTime;
    private String type;
    private String typeDesc;
    private String introduction;
    private String status;
    private String addressDetail;
    /**
     * Coordinates and distance are primitives, so a record that never has them set reads 0.0, not
     * null.
     */
    private double latitude;
    private double longitude;
    private double distance;
    private String modifiedTime;
    /**
     * Has no initializer, so it stays null unless set; check it before iterating.
     */
    private List<Attachments> attachments;

    public String getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public int getCanVip() {
        return canVip;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public String getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getStatus() {
        return status;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }
}
