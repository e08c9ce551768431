/*
 * Turns each appointment operation into one request whose results reach only the observer the
 * caller passes in. Every method does the same three steps: it takes the request from
 * doRxRequest(), applies RxSchedulers.io_main() and subscribes the observer. Nothing is returned,
 * so AppointPresenter hears of success and failure only through its RxObserver.
 */
package com.th.jiuyu.fragment.appointment.model;

import com.th.jiuyu.activity.nearbyappoint.bean.AppointTypeBean;
import com.th.jiuyu.fragment.appointment.bean.AppointBean;
import com.th.jiuyu.mvp.model.BaseModel;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

public class AppointModel extends BaseModel {

    /**
     * 附近约单
     */
    public void getNearByList(Map<String, Object> param, RxObserver<List<AppointBean>> observer) {
        doRxRequest().appointmentList(param)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 我的发布
     */
    public void getMyAppointList(Map<String, Object> param, RxObserver<List<AppointBean>> observer) {
        doRxRequest().appointmentMyList(param)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * The type list comes back as AppointTypeBean, not AppointBean, so it reaches the view through
     * typeDataLists.
     */
    public void getTypeConfig(Map<String, Object> param, RxObserver<List<AppointTypeBean>> observer) {
        doRxRequest().appointmentType(param)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * Update and delete return an untyped body, and the observers here ignore its contents.
     */
    public void updateAppoint(Map<String, Object> param, RxObserver<Object> observer) {
        doRxRequest().appointmentUpdate(param)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public void deleteAppoint(Map<String, Object> param, RxObserver<Object> observer) {
        doRxRequest().appointmentDelete(param)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
