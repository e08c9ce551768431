/*
 * Requests gift records with a caller-built filter map and passes the GiftRecordsBean result to
 * the observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.GiftRecordsBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class GiftListsModel extends BaseModel {


    public void getGiftList(Map<String, Object> map, RxObserver<GiftRecordsBean> observer) {
        doRxRequest().getGiftList(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }



}
