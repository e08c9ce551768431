/*
 * Network calls behind the payment flows: signing order parameters, creating payment codes and
 * invoice QR codes, querying payment status and order numbers, and loading cards, user info and
 * basic info. Each method builds one request on the object from doRxRequest, applies the
 * RxSchedulers.io_main transformer and subscribes the caller's observer. No method keeps state or
 * returns a value, so the caller sees results and errors only through that observer. Several calls
 * repeat ones in QuickPaymentModel and WithdrawModel with the same arguments.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.activity.nearbyappoint.bean.CardList;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.OrderNumberBean;
import com.th.jiuyu.bean.QuickPayBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.bean.YunPayBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LocationUtil;

import java.util.Map;

public class PaymentModel extends BaseModel {
    /**
     * 生成订单号签名
     *
     * @param map      参数
     * @param observer 返回
     */
    public void generateOrderNumber(Map<String, Object> map, RxObserver<OrderNumberBean> observer) {
        // Goes to the signParams request, not a separate order-number one; the map is sent as
        // given and the reply is read as an OrderNumberBean.
        doRxRequest().signParams(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 创建汇潮 虚拟币付款码
     *
     * @param map      参数
     * @param observer 返回
     */
    public void createYunPayHuiChao(Map<String, Object> map, RxObserver<YunPayBean> observer) {
        doRxRequest().createYunPayHuiChao(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 发票支付结果
     */
    public void invoicePayStatus(Map<String, Object> map, RxObserver<Integer> observer) {
        doRxRequest().invoicePayStatus(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 查询订单
     */
    public void getOrderNoByMoneybag(String moneyBagOrderId, RxObserver<BindCardModel.OrderNo> observer) {
        // The reply type is the OrderNo nested in BindCardModel, the same type createInvoiceQRCode
        // delivers.
        doRxRequest().getOrderNoByMoneybag(moneyBagOrderId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 创建统一二维码
     */
    public void createInvoiceQRCode(Map<String, Object> map, RxObserver<BindCardModel.OrderNo> observer) {
        doRxRequest().createInvoiceQRCode(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 获取卡列表
     */
    public void getCardList(String userId, RxObserver<CardList> observer) {
        // Same getCardList request and CardList result as WithdrawModel.getCardList.
        doRxRequest().getCardList(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String uuid, RxObserver<UserInfoBean> observer) {
        doRxRequest().getUserInfo(uuid)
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
     * 获取个人信息
     *
     * @param id       userid
     * @param observer 返回
     */
    public void basicInfo(String id, RxObserver<BasicInfoBean> observer) {
        // Unlike VirtualMoneyModel.basicInfo, which sends null coordinates, this reads latitude
        // and longitude from the LocationUtil singleton at call time and sends them as text, so a
        // latitude of 31.25 goes out as "31.25"; getBDLocation is called once for each coordinate.
        doRxRequest().basicInfo(id, String.valueOf(LocationUtil.getInstance().getBDLocation().getLatitude()),
                String.valueOf(LocationUtil.getInstance().getBDLocation().getLongitude()))
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
