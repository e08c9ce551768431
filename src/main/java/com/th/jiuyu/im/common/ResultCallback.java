/*
 * Generic asynchronous callback: success carries a typed result, failure only an int code.
 */
package com.th.jiuyu.im.common;

/**
 * Result of an asynchronous IM operation.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFail(int errorCode);
}
