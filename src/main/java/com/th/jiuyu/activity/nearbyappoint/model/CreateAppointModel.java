/*
 * Sends appointment create, update and type-configuration requests through the request service
 * that BaseModel provides. Each request is composed with RxSchedulers.io_main and delivered to the
 * caller's RxObserver. Subscribing happens inside each method, so each call starts its request.
 */
package com.th.jiuyu.activity.nearbyappoint.model;

import com.th.jiuyu.activity.nearbyappoint.bean.AppointTypeBean;
import com.th.jiuyu.mvp.model.BaseModel;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

public class CreateAppointModel extends BaseModel {

  /**
   * 新增约会
   */
  public void addAppoint(Map<String, Object> param, RxObserver<String> rxObserver) {
    // The param map goes to the request unchanged, and the observer receives the result as a
    // String.
    doRxRequest().appointmentCreate(param)
      .compose(RxSchedulers.io_main())
      .subscribe(rxObserver);
  }

  /**
   * 更新约会
   */
  public void updateAppoint(Map<String, Object> param, RxObserver<String> rxObserver) {
    doRxRequest().appointmentUpdate(param)
      .compose(RxSchedulers.io_main())
      .subscribe(rxObserver);
  }

  /**
   * 获取约会类型配置
   */
  public void getTypeConfig(Map<String, Object> param, RxObserver<List<AppointTypeBean>> observer) {
    // The observer receives the available appointment types as a list of AppointTypeBean.
    doRxRequest().appointmentType(param)
      .compose(RxSchedulers.io_main())
      .subscribe(observer);
  }
}
