/*
 * Builds the request body for updating a bar's activity info; it has only setters, so once filled
 * its values are read back only by code that reads the fields directly.
 */
package com.th.jiuyu.bean;

import java.util.List;

/**
 * Body of the bar activity info update.
 */
public class OperateActivityInfoBean {
    private int deptId;
    /**
     * The given list is stored as is, not copied, so later changes to that list show up here.
     */
    private List<DeptRoomListBean> deptRoomList;
    private String deptTags;
    /**
     * price is a String while priceType is an int.
     */
    private String price;
    private int priceType;
    private int userId;

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public void setDeptRoomList(List<DeptRoomListBean> deptRoomList) {
        this.deptRoomList = deptRoomList;
    }

    public void setDeptTags(String deptTags) {
        this.deptTags = deptTags;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
