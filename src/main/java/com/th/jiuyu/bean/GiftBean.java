/*
 * Holds one gift record as read-only fields, with the id as an int and every other value as a
 * String.
 */
package com.th.jiuyu.bean;

public class GiftBean {
    private String giftImg;
    /**
     * giftnumber and giftNumber are distinct fields with separate getters and hold independent
     * values.
     */
    private String giftnumber;
    private String createDate;
    private String descs;
    private String giftName;
    private String giftNumber;
    private String type;
    private String userName;
    private int id;

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftnumber() {
        return giftnumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescs() {
        return descs;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public int getId() {
        return id;
    }
}
