/*
 * Fetches the invite records: the caller's map goes unchanged to inviteRecord,
 * RxSchedulers.io_main is applied, and the InviteListBean reaches the given observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.InviteListBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class InviteListModel extends BaseModel {

    public void inviteRecord(Map<String, Object> map, RxObserver<InviteListBean> observer){
        doRxRequest().inviteRecord(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
