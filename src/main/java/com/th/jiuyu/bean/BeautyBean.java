/*
 * Describes one beauty for lists and bookings, Serializable so it can travel inside OrderBean,
 * LeaderBean and ReceiveOrderBean lists.
 */
package com.th.jiuyu.bean;

import java.io.Serializable;

public class BeautyBean implements Serializable {
    /**
     * userId is an int here, unlike the String userId in BasicInfoBean and DynamicBean.
     */
    private int userId;
    /**
     * selected is the only mutable field besides none; it is serialized with the rest, so a copied
     * instance keeps its selection.
     */
    private boolean selected;
    private String headImg;
    private String userName;
    private int height;
    private String serviceContent;
    private int workState;

    public int getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserName() {
        return userName;
    }

    public int getHeight() {
        return height;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public int getWorkState() {
        return workState;
    }
}
