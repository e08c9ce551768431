/*
 * Callbacks for a successful status change and for a list of BeautyBean entries.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.BeautyBean;

import java.util.List;

public interface IChangeBeautyStatusView {

    void changeStatusSuccess();

    void beautyList(List<BeautyBean> data);
}
