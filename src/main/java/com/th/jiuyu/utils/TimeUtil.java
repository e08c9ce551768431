/*
 * Parses the server's date-time text and turns times into short Chinese texts: whether a time is
 * still ahead, how long ago a time was, and a duration split into days, hours and minutes.
 * compareDate builds on StringToDate, which returns null instead of throwing.
 */
package com.th.jiuyu.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * The server's date-time format, e.g. vipExpirationTime and releaseTime.
     */
    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * True when the given server time is still in the future, e.g. a VIP expiry not yet reached.
     * Empty or unparsable input counts as expired.
     */
    public static boolean compareDate(String date) {
        Date d = StringToDate(date);
        return d != null && d.getTime() > System.currentTimeMillis();
    }

    public static Date StringToDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // A new SimpleDateFormat is made per call because that class is not thread-safe; the
            // text is read in the device's default time zone.
            return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * How long ago the date was, e.g. "刚刚", "5分钟前", "3天前". Null gives "".
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative diff that passes no threshold, so it reads "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        long month = 30 * day;
        // Months count as 30 days and a year as 360 days, so 400 days ago shows "1年前" and 45 days
        // ago "1个月前".
        long year = 12 * month;
        // The comparisons are strict: exactly 60 seconds ago is still "刚刚", 61 seconds is "1分钟前".
        if (diff > year) {
            return diff / year + "年前";
        }
        if (diff > month) {
            return diff / month + "个月前";
        }
        if (diff > day) {
            return diff / day + "天前";
        }
        if (diff > hour) {
            return diff / hour + "小时前";
        }
        if (diff > minute) {
            return diff / minute + "分钟前";
        }
        return "刚刚";
    }

    /**
     * A duration in milliseconds as days, hours and minutes, leaving out zero parts, e.g. "30天".
     */
    public static String formatDuring(long mss) {
        // Example: 90,061,000 ms is 1 day, 1 hour and 1 minute, giving "1天1小时1分钟"; leftover
        // seconds are dropped.
        long days = mss / (1000L * 60 * 60 * 24);
        long hours = (mss % (1000L * 60 * 60 * 24)) / (1000L * 60 * 60);
        long minutes = (mss % (1000L * 60 * 60)) / (1000L * 60);
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        // The length check keeps a duration under one minute from giving empty text, so it reads
        // "0分钟"; exactly 2 hours gives "2小时".
        if (minutes > 0 || sb.length() == 0) {
            sb.append(minutes).append("分钟");
        }
        return sb.toString();
    }
}
