/*
 * Forwards a caller-built parameter map to the applyBeauty endpoint unchanged and reports the
 * String result to the given observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class ApplyBeautyModel extends BaseModel {


    public void applyBeauty(Map<String,Object> map, RxObserver<String> observer) {
        doRxRequest().applyBeauty(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }



}
