/*
 * Quick-payment requests: signing order parameters, creating a quick-pay order, paying with a card
 * and querying an order number by a moneybag order id. Each method chains the request from
 * doRxRequest, the RxSchedulers.io_main transformer and the caller's observer, and all four match
 * the same-named methods in PaymentModel.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.OrderNumberBean;
import com.th.jiuyu.bean.QuickPayBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class QuickPaymentModel extends BaseModel {
    /**
     * 生成订单号签名
     *
     * @param map      参数
     * @param observer 返回
     */
    public void generateOrderNumber(Map<String, Object> map, RxObserver<OrderNumberBean> observer) {
        // Uses the signParams request; the map is sent unchanged and the reply is read as an
        // OrderNumberBean.
        doRxRequest().signParams(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 创建快捷支付订单
     */
    public void createQuickPayOrder(Map<String, Object> map, RxObserver<QuickPayBean> observer) {
        doRxRequest().createQuickPayOrder(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 快捷支付
     *
     * @param cardId   卡id
     * @param orderId  订单id
     * @param observer 返回
     */
    public void quickPay(String cardId, String orderId, RxObserver<String> observer) {
        doRxRequest().quickPay(cardId, orderId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 查询订单
     */
    public void getOrderNoByMoneybag(String moneyBagOrderId, RxObserver<BindCardModel.OrderNo> observer) {
        doRxRequest().getOrderNoByMoneybag(moneyBagOrderId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
