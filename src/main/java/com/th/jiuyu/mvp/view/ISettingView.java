/*
 * The single callback a settings view receives for logging out.
 */
package com.th.jiuyu.mvp.view;

public interface ISettingView {

    void loginOut();
}
