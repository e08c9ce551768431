/*
 * Small text helpers for display: a blank check, numbers without trailing zeros, the user type
 * read from SPUtils, booking status labels and the fixed burn-after-reading choices parsed with
 * Gson into TimeBean objects.
 */
package com.th.jiuyu.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.th.jiuyu.bean.TimeBean;

import java.math.BigDecimal;
import java.util.List;

public class StringUtil {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(CharSequence str) {
        // trim drops spaces and control characters at both ends, so text such as a lone tab counts
        // as empty.
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * A number without trailing zeros ("18.0" gives "18", "2.50" gives "2.5"); text that is not a
     * number is returned as it is, and null or empty text gives "0".
     */
    public static String strFormat(String number) {
        if (isEmpty(number)) {
            return "0";
        }
        try {
            // stripTrailingZeros turns "100" into 1E+2, and toPlainString prints it back as "100";
            // the trim lets " 2.50 " parse.
            BigDecimal value = new BigDecimal(number.trim()).stripTrailingZeros();
            // Any zero value, such as "0.00" or "-0", prints as plain "0".
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * The logged-in user's type as stored under "userType": "1" 佳丽, "2" 商务, "0" ordinary.
     */
    public static String getUserType() {
        // The stored int is returned as text; an absent key gives "0".
        return String.valueOf(SPUtils.getInt("userType", 0));
    }

    /**
     * A user type from the server, "0" when absent.
     */
    public static String getUserType(String userType) {
        return isEmpty(userType) ? "0" : userType;
    }

    /**
     * Booking order status text.
     */
    public static String getStatus(int status) {
        // Codes 1 and 4 share one label, as do 2, 5 and 7; any other code gives an empty label.
        switch (status) {
            case 1:
                return "待确定";
            case 2:
            case 5:
            case 7:
                return "预约成功";
            case 3:
                return "已取消";
            case 4:
                return "待确定";
            case 6:
                return "已完成";
            case 8:
                return "已支付";
            case 9:
                return "已拒绝";
            default:
                return "";
        }
    }

    /**
     * The choices of the burn-after-reading time, in seconds.
     */
    public static List<TimeBean> parseData() {
        String json = "[{\"time\":0,\"timeStr\":\"关闭\"},{\"time\":5,\"timeStr\":\"5秒\"},"
                + "{\"time\":10,\"timeStr\":\"10秒\"},{\"time\":30,\"timeStr\":\"30秒\"},"
                + "{\"time\":60,\"timeStr\":\"1分钟\"}]";
        // The anonymous TypeToken subclass keeps the List<TimeBean> type that Gson needs; a new
        // list is built on every call.
        return new Gson().fromJson(json, new TypeToken<List<TimeBean>>() {
        }.getType());
    }
}
