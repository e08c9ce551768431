/*
 * Callback reporting either a resulting path or an error message.
 */
package com.th.jiuyu;

public interface VideoImageListener {

    void onSuccess(String path);

    void onError(String msg);

}
