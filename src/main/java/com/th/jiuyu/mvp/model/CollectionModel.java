/*
 * Lists a user's collected items between a begin time and an end time, and deletes a collected
 * item by id.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.CollectionListBean;
import com.th.jiuyu.bean.ResponModel;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

public class CollectionModel extends BaseModel {


    public void applyCollection(String userId, String createTimeEnd, String createTimeBegin, RxObserver<CollectionListBean> rxObserver) {
        // createTimeEnd is passed before createTimeBegin, in the same order as this method's own
        // parameters, so callers must keep the two from being swapped.
        doRxRequest().getCollectionList(userId, createTimeEnd, createTimeBegin).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }

    public void deleteCollects(String userId, String collectId, RxObserver<ResponModel> observer) {
        doRxRequest().deleteCollects(userId,collectId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

}
