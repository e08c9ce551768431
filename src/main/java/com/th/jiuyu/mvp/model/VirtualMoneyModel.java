/*
 * Loads the recharge options, basic user info and user payment info, each through doRxRequest,
 * RxSchedulers.io_main and the caller's observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.RechargeListBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

public class VirtualMoneyModel extends BaseModel {
    public void rechargeList(RxObserver<List<RechargeListBean>> observer) {
        // Always asks with the fixed argument 2; the caller cannot choose it.
        doRxRequest().rechargeList(2)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public void basicInfo(String userId, RxObserver<BasicInfoBean> observer) {
        // Sends null for both coordinates, unlike PaymentModel.basicInfo, which sends the current
        // location.
        doRxRequest().basicInfo(userId, null, null)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 获取用户支付信息
     */
    public void getUserPayInfo(Map<String, Object> map, RxObserver<UserPayInfoPayInfo> observer) {
        doRxRequest().getUserPayInfo(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

}
