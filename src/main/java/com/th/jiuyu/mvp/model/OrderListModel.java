package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.OrderBean;
import com.th.jiuyu.bean.OrderListBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

/**
 * Order list, detail, cancel and delete requests. Ids are ints for orderDetail but Strings for
 * cancel and delete, so convert at the call site.
 */
public class OrderListModel extends BaseModel {

    /**
     * 订单列表(用户点击到店后显示的列表)
     *
     * @param map      map
     * @param observer observer
     */
    public void orderList(Map<String, Object> map, RxObserver<OrderListBean> observer) {
        // Same result type as businessOrderList but a different request; the two are not
        // interchangeable.
        doRxRequest().orderList(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 用户个人中心，订单详情
     *
     * @param userId   userid
     * @param orderId  oedrid
     * @param observer observer
     */
    public void orderDetail(int userId, int orderId, RxObserver<OrderBean> observer) {
        doRxRequest().orderDetail(userId, orderId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 预订订单
     *
     * @param map      map
     * @param observer observer
     */
    public void businessOrderList(Map<String, Object> map, RxObserver<OrderListBean> observer) {
        doRxRequest().businessOrderList(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 订单取消
     *
     * @param id       订单id
     * @param status   状态
     * @param observer 返回
     */
    public void orderCancel(String id, String status, RxObserver<String> observer) {
        doRxRequest().orderCancel(id, status)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 订单删除
     *
     * @param id           id
     * @param opsStaus     删除标识
     * @param rxObserver observer
     */
    public void orderDelete(String id, String opsStaus, RxObserver<String> rxObserver) {
        // opsStaus is forwarded unchanged as the delete flag; no value is checked here.
        doRxRequest().orderDelete(id, opsStaus)
                .compose(RxSchedulers.io_main())
                .subscribe(rxObserver);
    }
}
