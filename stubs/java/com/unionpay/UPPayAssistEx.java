// Stand-in for the UnionPay payment SDK: a billing stand-in that never pays. startPay answers the calling
// activity's onActivityResult (posted on the main thread, request code 10) with the "pay_result" extra
// "cancel", so the app's non-success path runs.
// Test-only hooks: setNextPayResult(String) makes the next startPay answer that value instead ("success",
// "fail", "cancel"), once; getLastOrderInfo() returns the order info (tn) of the last startPay.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    private static final int REQUEST_CODE = 10;

    private static String nextPayResult;
    private static String lastOrderInfo;

    public static void setNextPayResult(String result) {
        nextPayResult = result;
    }

    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    public static int startPay(final Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        lastOrderInfo = orderInfo;
        final String result = nextPayResult != null ? nextPayResult : "cancel";
        nextPayResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("pay_result", result);
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    // Unlike the real SDK, no payment screen opens: onActivityResult is called
                    // directly on the activity, so no other activity comes in front of it.
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot deliver the pay result", e);
                }
            }
        });
        return 0;
    }
}
