/*
 * Turns a distance in metres into a short display label.
 */
package com.th.jiuyu.utils;

import java.util.Locale;

/**
 * Formats a distance given in metres: under 1 km as whole metres, otherwise as km with one decimal.
 */
public class DistanceUtil {

    public static String formatDistance(double meters) {
        if (meters < 1000) {
            // Truncates, so 999.9 gives 999m; from 1000 upward the km branch is used, e.g. 1234
            // gives 1.2km.
            return (int) meters + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }

    public static String formatDistance(String meters) {
        try {
            return formatDistance(Double.parseDouble(meters));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }
}
