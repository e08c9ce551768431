/*
 * Callbacks across a payment flow: raw String pay data, AliMapBean order data, a created
 * QuickPayBean order, a card list, user and basic info, and the no-data signals paySuccess,
 * quickPaySuccess and payProcess.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.activity.nearbyappoint.bean.CardList;
import com.th.jiuyu.bean.AliMapBean;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.QuickPayBean;
import com.th.jiuyu.bean.UserInfoBean;

public interface IPaymentView {

    void yunPayHuiChaoBean(String data);

    void orderData(AliMapBean data);

    void createOrder(QuickPayBean data);

    void paySuccess();

    void quickPaySuccess();

    void getCardList(CardList data);

    void getUserInfo(UserInfoBean data);

    void basicInfo(BasicInfoBean data);

    void payProcess();
}
