/*
 * Message requests: a paged message list by type, confirming a message from a map, and marking
 * messages read by type and an id string. Each chains doRxRequest, RxSchedulers.io_main and the
 * caller's observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.SystemMsgBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

public class SystemMsgModel extends BaseModel {

    /**
     * 系统消息列表
     *
     * @param type     消息类型1系统消息，5好友推送消息，6自己已读列表
     * @param pageNum  页码
     * @param pageSize 页数
     * @param observer observer
     */
    public void systemMsgList(int type, int pageNum, int pageSize, RxObserver<List<SystemMsgBean>> observer) {
        // pageNum and pageSize are sent without checks, so zero or negative values reach the
        // request as they are.
        doRxRequest().systemMsgList(type, pageNum, pageSize)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 消息确定
     *
     * @param map      map参数
     * @param observer 返回
     */
    public void msgConfirm(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().msgConfirm(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 消息标记已读
     */
    public void msgReadonly(int type, String infoIds, RxObserver<String> observer) {
        // infoIds is one String passed as given; this method does not join or split ids.
        doRxRequest().msgReadonly(type, infoIds)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }


}
