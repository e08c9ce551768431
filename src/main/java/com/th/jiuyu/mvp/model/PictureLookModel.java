/*
 * Sends the caller's map through the lookedPhoto request with RxSchedulers.io_main; the String
 * reply or error reaches the given observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class PictureLookModel extends BaseModel {
    public void lookedPhoto(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().lookedPhoto(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
