/*
 * Two callbacks reporting whether an application succeeded or failed, with no data passed.
 */
package com.th.jiuyu.mvp.view;

public interface IApplyBeautyView {

    void applySuccess();

    void applyFail();
}
