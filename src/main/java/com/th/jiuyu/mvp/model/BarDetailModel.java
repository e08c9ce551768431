/*
 * Groups the bar page requests: detail lookup, comment listing, follow toggling, a comment
 * permission check and a beauty status change. Each method forwards its arguments unchanged to the
 * ApiServer call of the same name and subscribes the caller's observer after the shared scheduler
 * transformer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.BarCommentListBean;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class BarDetailModel extends BaseModel {

    public void barDetail(String barId, String userId, RxObserver<BarDetailBean> observer) {
        doRxRequest().barDetail(barId,userId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void barCommnetLists(Map<String,Object> map, RxObserver<BarCommentListBean> observer) {
        doRxRequest().barCommnetLists(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void barFollow(String userId, String barId, int status, RxObserver<String> observer) {
        doRxRequest().barFollow(userId,barId,status).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void checkCommentAuth(String userId, String barId, RxObserver<String> observer) {
        doRxRequest().checkCommentAuth(userId,barId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * Makes the same request as ChangeBeautyStatusModel.changeBeautyStatus: both send a
     * caller-built map to the changeBeautyStatus endpoint.
     */
    public void changeBeautyStatus(Map<String,Object> map, RxObserver<String> observer) {
        doRxRequest().changeBeautyStatus(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

}
