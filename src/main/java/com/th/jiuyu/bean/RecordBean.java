/*
 * Holds one transaction record; only descs and type can be changed after construction.
 */
package com.th.jiuyu.bean;

/**
 * A transaction record. type 1 marks a month title row.
 */
public class RecordBean {
    private String descs;
    private String userPhone;
    /**
     * money is a String, so sums over records need parsing.
     */
    private String money;
    /**
     * rechargeType is separate from type; setting type never changes it.
     */
    private int rechargeType;
    private String time;
    private int type;

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getMoney() {
        return money;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    /**
     * Lets any record be turned into a title row; plain records keep the default 0.
     */
    public void setType(int type) {
        this.type = type;
    }
}
