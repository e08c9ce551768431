/*
 * Backs chat features: sending and listing gifts, checking received gifts, managing collected
 * items and reading payment info. Most methods hand their map or ids straight to ApiServer.
 * collectIt and updateCollect first turn the map into a JSON RequestBody with BaseModel.getBody.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.bean.GiftBean;
import com.th.jiuyu.bean.ReceiveBean;
import com.th.jiuyu.bean.ResponModel;
import com.th.jiuyu.bean.SendGiftSuccessBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ChatModel extends BaseModel {


    public void sendGift(Map<String, Object> map, RxObserver<SendGiftSuccessBean> observer) {
        doRxRequest().sendGift(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void giftList(int type, RxObserver<List<GiftBean>> observer) {
        doRxRequest().giftList(type).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void receiveGifts(String fromUserId, String toUserId, RxObserver<ReceiveBean> observer) {
        doRxRequest().receiveGifts(fromUserId, toUserId).compose(RxSchedulers.io_main()).subscribe(observer);
    }



    public void collectIt(Map<String, Object> map, RxObserver<Object> observer) {
        // The map is serialized up front, so the endpoint receives a JSON body rather than the raw
        // map, with keys and values written by Gson's default rules.
        RequestBody body = getBody(map);
        doRxRequest().collectIt(body).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void updateCollect(Map<String, Object> map, RxObserver<Object> observer) {
        RequestBody body = getBody(map);
        doRxRequest().updateCollect(body).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * Uses the same endpoint as CollectionModel.deleteCollects and likewise delivers a
     * ResponModel.
     */
    public void deleteCollects(String userId, String collectId, RxObserver<ResponModel> observer) {
        doRxRequest().deleteCollects(userId,collectId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void getUserPayInfo(Map<String, Object> map, RxObserver<UserPayInfoPayInfo> observer) {
        doRxRequest().getUserPayInfo(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }



}
