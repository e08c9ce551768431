/*
 * Holds one received order's contact, room, arrival time, head count and BeautyBean list behind
 * getters only. The class itself never assigns a field, so each stays null, or 0 for number,
 * unless something outside these getters fills it.
 */
package com.th.jiuyu.bean;

import java.util.List;

/**
 * The order carried by an order message.
 */
public class ReceiveOrderBean {
    private String arrivalTime;
    private String contacts;
    private String mobile;
    private int number;
    private List<BeautyBean> orderBeautyList;
    private String orderNo;
    private String roomName;
    private String roomNo;
    /**
     * arrivalTime and arrivalTimeStamp are both kept as strings; nothing here converts one or
     * checks it against the other.
     */
    private String arrivalTimeStamp;
    private String orderId;
    private String userName;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getContacts() {
        return contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public int getNumber() {
        return number;
    }

    public List<BeautyBean> getOrderBeautyList() {
        return orderBeautyList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getArrivalTimeStamp() {
        return arrivalTimeStamp;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserName() {
        return userName;
    }
}
