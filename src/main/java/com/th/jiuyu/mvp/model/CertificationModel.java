/*
 * Submits certification data as a caller-built map and requests a verification code through
 * sendCertificationMsg. Each result goes to the given observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class CertificationModel extends BaseModel {


    public void certification(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().certification(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void sendVerCode(String areaCode, String mobile,String type, RxObserver<String> rxObserver) {
        doRxRequest().sendCertificationMsg(areaCode, mobile,type).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }
}
