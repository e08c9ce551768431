/*
 * publishContent here sends the caller's map to the putBarreviews request, applies
 * RxSchedulers.io_main and passes the String reply to the observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class PublishBarCommentModel extends BaseModel {

    public void publishContent(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().putBarreviews(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
