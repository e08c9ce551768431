/*
 * Fetches a BeautyBean list filtered by applyUserId, userId and an int status, and posts status
 * changes through a caller-built map. Both results reach the caller only through the observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.List;
import java.util.Map;

public class ChangeBeautyStatusModel extends BaseModel {


    public void changeBeautyStatus(Map<String,Object> map, RxObserver<String> observer) {
        doRxRequest().changeBeautyStatus(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void beautyList(String applyUserId,String userId,int status, RxObserver<List<BeautyBean>> observer) {
        doRxRequest().beautyList(applyUserId,userId,status).compose(RxSchedulers.io_main()).subscribe(observer);
    }

}
