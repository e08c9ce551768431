/*
 * Requests around selecting people: a result list from a map, changing a member's state in a
 * group, applying with a map, and forwarding to a listed staff member. Each chains doRxRequest,
 * RxSchedulers.io_main and the caller's observer, and the maps go out unchanged.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.SelectPeopleListBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class SelectPeopleModel extends BaseModel {

    /**
     * 抢陪人员结果查询
     */
    public void selectPeopleList(Map<String, Object> map, RxObserver<SelectPeopleListBean> observer) {
        doRxRequest().selectPeopleList(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 操作群成员
     */
    public void operateGroup(String groupId, String userId, int status, RxObserver<String> observer) {
        // status is passed as an int with no check here, so its allowed values are set by the
        // request side.
        doRxRequest().operateGroup(groupId, userId, status)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 申请陪聊
     *
     * @param map      map
     * @param observer rxbser
     */
    public void applyBeauty(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().applyBeauty(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 抢陪详情转接列表员工
     */
    public void forwardWaiter(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().forwardWaiter(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }


}
