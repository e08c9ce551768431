/*
 * Read-only pair of a numeric time and its text form.
 */
package com.th.jiuyu.bean;

public class TimeBean {
    private long time;
    private String timeStr;

    public long getTime() {
        return time;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
