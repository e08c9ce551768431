/*
 * Callbacks that deliver recharge options, basic account info and the user's pay info, each as its
 * own bean.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.RechargeListBean;

import java.util.List;

public interface IVirtualMoneyView {

    void rechargeLists(List<RechargeListBean> data);

    void basicInfo(BasicInfoBean data);

    void getUserPayInfo(UserPayInfoPayInfo data);
}
