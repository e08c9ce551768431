/*
 * Requests one page of a follow list, delivered as a PeopleNearByBean, with target, targetId, type
 * and page passed through unchanged.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.PeopleNearByBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

public class FollowModel extends BaseModel {


    public void followList(int target, String targetId, int type, int page, RxObserver<PeopleNearByBean> rxObserver) {
        doRxRequest().followList(target, targetId, type, page).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }


}
