/*
 * Callbacks for a code having been sent and for an application succeeding or failing.
 */
package com.th.jiuyu.mvp.view;

public interface IApplyBusinessView {
    void sendCodeSuccess();

    void applySuccess();

    void applyFail();
}
