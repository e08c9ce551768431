/*
 * Loads the VIP package list and creates a VIP order, each through doRxRequest,
 * RxSchedulers.io_main and the caller's observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.activity.invoice.bean.PrePayBean;
import com.th.jiuyu.bean.RechargeVipBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;

public class RechargeVipModel extends BaseModel {
    public void getVipIMList(RxObserver<List<RechargeVipBean>> observer) {
        doRxRequest().getVipIMList()
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * The observer comes first here, and the method calls createVipOrder with the id and VIP type;
     * the reply is read as a PrePayBean.
     */
    public void createVipIm(RxObserver<PrePayBean> observer, long id, String vipType) {
        doRxRequest().createVipOrder(id, vipType)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
