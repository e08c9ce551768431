/*
 * Sends a department activity update for the given department id and hands the String result to
 * the caller's observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

public class ActivityInfoModel extends BaseModel {


    public void updateDeptActivity(String deptId, RxObserver<String> observer) {
        doRxRequest().updateDeptActivity(deptId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

}
