/*
 * Callbacks for code sending, card binding and a generic result, each failure carrying an error
 * code and message.
 */
package com.th.jiuyu.mvp.view;

public interface IBindCardView {
    void sendCodeSuccess();

    void sendCodeFail(int code, String msg);

    void bindCardSuccess();

    void bindCardFail(int code, String msg);

    void success(String data);

    void fail(int code, String msg);
}
