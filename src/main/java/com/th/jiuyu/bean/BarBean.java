/*
 * Holds one bar's list data as plain fields with only getters, so an instance never changes once
 * built. Counts and the id are ints, while price and mileage are kept as strings and need parsing
 * before any arithmetic.
 */
package com.th.jiuyu.bean;

/**
 * A bar in the home list.
 */
public class BarBean {
    private String deptTags;
    private String grade;
    private String deptName;
    private int hotPoint;
    private String img;
    private String mileage;
    private String nameSkills;
    private String price;
    /**
     * totalComment and hotPoint read 0 when no value was ever assigned, and that cannot be told
     * apart from a real zero.
     */
    private int totalComment;
    private int id;

    public String getDeptTags() {
        return deptTags;
    }

    public String getGrade() {
        return grade;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getHotPoint() {
        return hotPoint;
    }

    public String getImg() {
        return img;
    }

    public String getMileage() {
        return mileage;
    }

    public String getNameSkills() {
        return nameSkills;
    }

    public String getPrice() {
        return price;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public int getId() {
        return id;
    }
}
