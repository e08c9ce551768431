/*
 * Callbacks delivering basic info, label lists, a followed user's id, and a friend check result as
 * a boxed Integer.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.LabelListBean;

import java.util.List;

public interface IBasicInfoView {
    void basicInfo(BasicInfoBean data);

    void followSuccess(int uesrId);

    void labelLists(List<LabelListBean> data);

    void checkMyFriends(Integer success);

}
