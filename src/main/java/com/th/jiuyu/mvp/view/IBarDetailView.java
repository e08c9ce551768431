/*
 * Callbacks for bar detail data and comment pages with their failures, a follow, starting a
 * comment, and a beauty status int code.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.BarCommentListBean;
import com.th.jiuyu.bean.BarDetailBean;

public interface IBarDetailView {

    void BarData(BarDetailBean data);

    void getBarDataFail();

    void followSuccess();

    void commentLists(BarCommentListBean data);

    void getCommentFail();

    void startComment();

    void changeBeautyStatus(int code);
}
