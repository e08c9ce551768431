/*
 * Callbacks for a sent code and for completed certification, neither carrying data.
 */
package com.th.jiuyu.mvp.view;

public interface ICertificationView {

    void sendCodeSuccess();

    void certificationSuccess();
}
