/*
 * Wraps an already built view as the whole content of a dialog shown with the given theme
 * resource.
 */
package com.th.jiuyu.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog showing the given view in the given style.
 */
public class RedPackageDialog extends Dialog {

    public RedPackageDialog(Context context, View view, int themeResId) {
        super(context, themeResId);
        setContentView(view);
    }
}
