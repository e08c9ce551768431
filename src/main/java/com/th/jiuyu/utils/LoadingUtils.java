/*
 * Shows and closes a single static loading dialog shared with RxObserver. Each showDialog first
 * closes the previous dialog, and closeDialog may be called any number of times.
 */
package com.th.jiuyu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.th.jiuyu.R;

/**
 * One loading dialog at a time: a spinner over a short message.
 */
public class LoadingUtils {
    private static final String DEFAULT_MSG = "加载中...";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The dialog currently shown, or null; only one exists at a time.
     */
    private static Dialog dialog;

    public static void showDialog(Context context, String msg) {
        // This form makes the dialog cancelable with the back key.
        showDialog(context, msg, true);
    }

    public static void showDialog(Context context, boolean cancelable) {
        showDialog(context, DEFAULT_MSG, cancelable);
    }

    public static void showDialog(Context context, String msg, boolean cancelable) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        closeDialog();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp in pixels, e.g. 60 px at density 3, with half of that placed above the message.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setPadding(0, padding / 2, 0, 0);
        layout.addView(text);

        dialog = new Dialog(context, R.style.LoadingStyle);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // A touch outside never closes the dialog; cancelable governs only the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Safe to call from any thread and when no dialog is showing.
     */
    public static void closeDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the close is re-posted to the main looper because a dialog may
            // only be dismissed on the UI thread.
            handler.post(LoadingUtils::closeDialog);
            return;
        }
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
                // the window of a destroyed activity is already gone
            }
            // Cleared even when dismiss failed, so the next show starts fresh.
            dialog = null;
        }
    }
}
