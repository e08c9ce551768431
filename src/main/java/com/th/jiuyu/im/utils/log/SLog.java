/*
 * Logs at error level, and writes "null" when the message is null.
 */
package com.th.jiuyu.im.utils.log;

import android.util.Log;

public class SLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
