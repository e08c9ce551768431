/*
 * Sends the caller's map to the publishContent request with the RxSchedulers.io_main transformer;
 * the observer receives a DynamicBean.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class PublishModel extends BaseModel {

    public void publishContent(Map<String, Object> map, RxObserver<DynamicBean> observer) {
        doRxRequest().publishContent(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
