/*
 * Holds the drinks order carried by a wine order message. Only status has a setter, so a handled
 * order can take a new status in place while every other field stays as received.
 */
package com.th.jiuyu.bean;

import java.util.List;

/**
 * The drinks order carried by a wine order message.
 */
public class ReceiveWineOrderBean {
    private int status;
    /**
     * orderId is a String while deptId is an int.
     */
    private String orderId;
    private String remark;
    private String orderNo;
    /**
     * The product list is null rather than empty when the message carried none.
     */
    private List<ProdWineBean> prodDetailResponseDtos;
    private String contacts;
    private String mobile;
    private String roomNo;
    private String userName;
    private int deptId;

    public int getStatus() {
        return status;
    }

    /**
     * Replaces the stored status; no values are checked or interpreted here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public List<ProdWineBean> getProdDetailResponseDtos() {
        return prodDetailResponseDtos;
    }

    public String getContacts() {
        return contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getUserName() {
        return userName;
    }

    public int getDeptId() {
        return deptId;
    }
}
