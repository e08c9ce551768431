/*
 * Provides two calls for the business application flow. One requests a verification code through
 * sendmsg with area, phone and type. The other submits a caller-built map to applyLeader.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class ApplyBusinessModel extends BaseModel {

    public void sendVerCode(String area, String phone, String type, RxObserver<String> rxObserver) {
        doRxRequest().sendmsg(area, phone, type).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }

    public void applyLeader(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().applyLeader(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }



}
