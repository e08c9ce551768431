/*
 * Loads the nearby-people list: the caller's map goes unchanged to getNearByList, then through
 * RxSchedulers.io_main, and the PeopleNearByBean reaches the given observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.PeopleNearByBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class PeopleNearbyModel extends BaseModel {

    public void getNearByList(Map<String, Object> map, RxObserver<PeopleNearByBean> observer) {
        doRxRequest().getNearByList(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
