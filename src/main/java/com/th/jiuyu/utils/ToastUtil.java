/*
 * Shows short or long toasts from text or string resources with the App context, so no activity is
 * referenced.
 */
package com.th.jiuyu.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.th.jiuyu.application.App;

/**
 * Toasts with the application context; calls from other threads are posted to the main thread.
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so posted toasts run on the UI thread whichever thread loaded this
     * class.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(App.instance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(App.instance().getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        // Only a caller already on the main thread shows the toast directly; any other thread
        // hands it to the main-thread handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.instance(), text, duration).show();
        } else {
            handler.post(() -> Toast.makeText(App.instance(), text, duration).show());
        }
    }
}
