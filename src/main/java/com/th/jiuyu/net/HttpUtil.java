/*
 * Holds HttpCallback, the result listener of a paged request; its onError and onFinish do nothing
 * unless overridden.
 */
package com.th.jiuyu.net;

import java.util.List;

public class HttpUtil {

    /**
     * Result of one page request: onSuccess or onError, then onFinish.
     */
    public abstract static class HttpCallback {

        public abstract void onSuccess(int code, List list);

        public void onError() {
        }

        public void onFinish() {
        }
    }
}
