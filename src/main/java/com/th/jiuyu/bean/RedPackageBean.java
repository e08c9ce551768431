/*
 * Holds an int id, a text field, an int received flag, and count and type values kept as strings,
 * exposed through plain getters and setters.
 */
package com.th.jiuyu.bean;

public class RedPackageBean {

    private int redPId;
    private String luckWord;
    /**
     * An int rather than a boolean, so callers compare it against specific values. The default is
     * 0.
     */
    private int isReceived;
    /**
     * Kept as a String, so numeric use requires parsing, and it may be null.
     */
    private String giftNumber;
    private String type;

    public int getRedPId() {
        return redPId;
    }

    public void setRedPId(int redPId) {
        this.redPId = redPId;
    }

    public String getLuckWord() {
        return luckWord;
    }

    public void setLuckWord(String luckWord) {
        this.luckWord = luckWord;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
