/*
 * Formats dates for the server and derives an age and a star sign from a birthday, all in the
 * device's default time zone.
 */
package com.th.jiuyu.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * yyyy-MM-dd, as birthdays are sent to the server.
     */
    public static String getTime(Date date) {
        // A new formatter is made on each call because SimpleDateFormat keeps state and is not
        // meant to be shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * yyyy-MM, the month a bill filter starts from.
     */
    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    /**
     * Full years from the birthday to today.
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            // One year is taken off while this year's birthday is still ahead, e.g. a year
            // difference of 24 with the birthday next month gives 23. A future birthday ends at 0
            // through Math.max.
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * For each month, the day from which the later of its two signs applies. CONSTELLATIONS
     * repeats its first sign at the end, so December days on or after the edge reach index 12.
     */
    private static final int[] CONSTELLATION_EDGE = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * @param month 1 to 12
     */
    public static String constellation(int month, int day) {
        int index = month;
        // month must be 1 to 12, or the arrays throw. E.g. month 1, day 10 is below 20 and gives
        // index 0; month 3, day 25 is not below 21 and gives index 3.
        if (day < CONSTELLATION_EDGE[month - 1]) {
            index = month - 1;
        }
        return CONSTELLATIONS[index];
    }
}
