/*
 * Sends profile edits: updateLabel posts a user id with description and tag strings, and
 * updateBasicInfo posts a free-form map. Both apply RxSchedulers.io_main and report a String reply
 * to the caller's observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class LabelModel extends BaseModel {

    public void updateLabel(String userId, String desc, String tag, RxObserver<String> observer) {
        doRxRequest().updateLabel(userId, desc, tag)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public void updateBasicInfo(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().updateBasicInfo(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

}
