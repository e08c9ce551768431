/*
 * Sends a caller-built feedback map to the addFeedBack endpoint and reports the String result to
 * the observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class FeedBackModel extends BaseModel {

    public void addFeedBack(Map<String,Object> map, RxObserver<String> observer) {
        doRxRequest().addFeedBack(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }



}
