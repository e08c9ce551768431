package com.th.jiuyu.bean;

public class WineCategoryBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
