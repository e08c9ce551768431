/*
 * The subscriber a screen passes to a request stream. It sits between the ResponModel envelope and
 * the screen, so a screen only writes onSuccess and onFail and never handles a Throwable itself.
 */
package com.th.jiuyu.net.callback;

import com.google.gson.JsonParseException;
import com.th.jiuyu.bean.ResponModel;
import com.th.jiuyu.utils.LoadingUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Unwraps the server envelope: code SUCCESS_CODE hands data to onSuccess, any other code goes to
 * onFail with the server's message. Network and parse errors go to onFail too. Each reply closes
 * the loading dialog first.
 */
public abstract class RxObserver<T> extends DisposableObserver<ResponModel<T>> {

    private static final int SUCCESS_CODE = 0;

    /**
     * Passed to onFail for every local failure from onError, so callers can tell a transport or
     * parse failure apart from an error code sent by the server.
     */
    private static final int ERROR_CODE = -1;

    @Override
    public void onNext(ResponModel<T> response) {
        LoadingUtils.closeDialog();
        if (response.getCode() == SUCCESS_CODE) {
            onSuccess(response.getData());
        } else {
            onFail(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingUtils.closeDialog();
        String msg;
        // The checks run in this order and the first match wins. For an HttpException the HTTP
        // status goes into the message, e.g. a 502 reply gives the server-error text ending in
        // (502).
        if (e instanceof HttpException) {
            msg = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException) {
            msg = "数据解析错误";
        } else {
            msg = "网络异常";
        }
        onFail(ERROR_CODE, msg);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFail(int errorCode, String errorMsg);
}
