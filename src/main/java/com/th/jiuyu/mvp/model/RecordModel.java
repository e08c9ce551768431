/*
 * Loads consumption records from a caller-built map and the consumption type list, each through
 * doRxRequest, RxSchedulers.io_main and the caller's observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.ConsumptionTypeBean;
import com.th.jiuyu.bean.RecordListBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class RecordModel extends BaseModel {

    public void recordList(Map<String, Object> map, RxObserver<RecordListBean> observer) {
        // recordList goes to the consumptionList request with the map unchanged.
        doRxRequest().consumptionList(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 消费标签列表
     *
     * @param observer observer
     */
    public void consumptionType(RxObserver<ConsumptionTypeBean> observer) {
        doRxRequest().consumptionType()
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
