/*
 * Adds or removes business images by turning an OperatePicBean into JSON before the request.
 */
package com.th.jiuyu.mvp.model;

import com.google.gson.Gson;
import com.th.jiuyu.bean.OperatePicBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

public class BusinessPicUploadModel extends BaseModel {


    public void updateDeptImg(OperatePicBean bean, RxObserver<String> observer) {
        // The bean goes to the API as one JSON string argument rather than through
        // BaseModel.getBody, so no RequestBody is built here.
        String json = new Gson().toJson(bean);
        doRxRequest().updateDeptImg(json).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void delDeptImg(OperatePicBean bean, RxObserver<String> observer) {
        String json = new Gson().toJson(bean);
        doRxRequest().delDeptImg(json).compose(RxSchedulers.io_main()).subscribe(observer);
    }


}
