/*
 * Passes the text on to ToastUtil.showShort for a short toast.
 */
package com.th.jiuyu.im.utils;

import com.th.jiuyu.utils.ToastUtil;

public class ToastUtils {

    public static void showToast(String text) {
        ToastUtil.showShort(text);
    }
}
