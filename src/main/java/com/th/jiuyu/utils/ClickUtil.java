/*
 * One static timestamp gates taps for every caller at once.
 */
package com.th.jiuyu.utils;

/**
 * Throttles repeated taps: at most one accepted tap per MIN_DELAY_TIME, shared app-wide.
 */
public class ClickUtil {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean canClick() {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first tap passes. After a tap at t, a tap at t+400 ms
        // is refused and does not move the window; a tap at t+1000 ms passes.
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
