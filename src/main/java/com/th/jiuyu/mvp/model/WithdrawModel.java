/*
 * Withdrawal requests: two withdrawal kinds from caller-built maps, sent unchanged, and the card
 * list for a user. Each chains doRxRequest, RxSchedulers.io_main and the caller's observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.activity.nearbyappoint.bean.CardList;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class WithdrawModel extends BaseModel {

    /**
     * 提现
     */
    public void withdrawal(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().withdrawal(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 汇潮提现
     */
    public void withdrawalHuichao(Map<String, Object> map, RxObserver<String> observer) {
        // Differs from withdrawal only in the request it calls; both take a map and deliver a
        // String.
        doRxRequest().withdrawalHuichao(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 获取卡信息
     *
     * @param userId
     * @param observer
     */
    public void getCardList(String userId, RxObserver<CardList> observer) {
        // Same request and CardList result as PaymentModel.getCardList.
        doRxRequest().getCardList(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
