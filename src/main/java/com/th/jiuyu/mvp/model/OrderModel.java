/*
 * Order booking requests: creating and modifying an order from a caller-built map, and loading the
 * date list and leader list for a business user id. Each method chains doRxRequest, the
 * RxSchedulers.io_main transformer and the caller's observer, and returns nothing, so results and
 * errors arrive only through that observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.DeptBussinessDateListBean;
import com.th.jiuyu.bean.LeaderBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

public class OrderModel extends BaseModel {

    /**
     * 订单创建
     *
     * @param map      订单参数
     * @param observer 返回
     */
    public void orderCreate(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().orderCreate(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 订单修改
     */
    public void orderModify(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().orderModify(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 获取时间可选列表
     */
    public void dateList(int businessUserId, RxObserver<List<DeptBussinessDateListBean>> observer) {
        // Both list calls take only the business user id, and the observer gets the whole list in
        // one reply.
        doRxRequest().dateList(businessUserId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 获取leader列表
     */
    public void leaderList(int businessUserId, RxObserver<List<LeaderBean>> observer) {
        doRxRequest().leaderList(businessUserId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
