/*
 * Home screen requests: each method builds one call on the object from doRxRequest, applies the
 * RxSchedulers.io_main transformer and subscribes the caller's observer, which alone receives the
 * result or error.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.AppUpdateBean;
import com.th.jiuyu.bean.BarRecordBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

public class HomeModel extends BaseModel {
    /**
     * 首页数据
     *
     * @param map      map
     * @param observer observer
     */
    public void barList(Map<String, Object> map, RxObserver<BarRecordBean> observer) {
        doRxRequest().barList(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * 版本更新
     *
     * @param observer observer
     */
    public void checkUpdate(DisposableObserver<AppUpdateBean> observer) {
        // Nothing is kept here after subscribe, so the DisposableObserver the caller passes in is
        // the only handle for disposing this update check.
        doRxRequest().checkUpdate().compose(RxSchedulers.io_main()).subscribe(observer);
    }
}
