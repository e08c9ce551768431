/*
 * Covers business setup: fetching business types for an area, submitting an application map and
 * updating department info. The caller builds the maps and they are forwarded unchanged. Results
 * reach the caller only through the observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.BusinessType;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

public class BusinessModel extends BaseModel {


    public void getDeptType(String area, RxObserver<List<BusinessType>> observer) {
        doRxRequest().getDeptType(area).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void applyBusiness(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().applyBusiness(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void updateDeptInfo(Map<String, Object> map, RxObserver<String> observer) {
        doRxRequest().updateDeptInfo(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }



}
