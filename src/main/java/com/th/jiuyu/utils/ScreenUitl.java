/*
 * Returns the display's current width in pixels, read from the context's resources.
 */
package com.th.jiuyu.utils;

import android.content.Context;

public class ScreenUitl {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
