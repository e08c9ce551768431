package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.UnReadCountBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

public class MainModel extends BaseModel {

    /**
     * 未读数量
     *
     * @param isRead   是否已读
     * @param page     第几页
     * @param observer 返回
     */
    public void unReadCount(int isRead, int page, RxObserver<UnReadCountBean> observer) {
        // isRead and page are sent unchecked; zero or negative values go through as is.
        doRxRequest().unReadCount(isRead, page)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 上传地理位置
     *
     * @param userId
     * @param latitude
     * @param longitude
     * @param observer
     */
    public void updateLocation(String userId, String latitude, String longitude, RxObserver<String> observer) {
        // Coordinates are Strings here, so the caller chooses the formatting, e.g. "31.23" rather
        // than a double.
        doRxRequest().updateLocation(userId, latitude, longitude)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
