/*
 * Static wrappers over android.util.Log, so callers log without passing a tag.
 */
package com.th.jiuyu.utils;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public class AbLogUtil {

    private static final String TAG = "jiuyu";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
