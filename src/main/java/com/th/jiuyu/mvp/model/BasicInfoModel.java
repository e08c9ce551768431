/*
 * Loads profile data and label lists, and handles follow, friend check and invitation requests.
 * Both basicInfo overloads attach the device location, read from the LocationUtil singleton, as
 * latitude and longitude strings, so they depend on LocationUtil holding a location when they are
 * called. The other methods pass their arguments straight through.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.LabelListBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LocationUtil;

import java.util.List;
import java.util.Map;

public class BasicInfoModel extends BaseModel {


    public void labelList(String userId, RxObserver<List<LabelListBean>> observer) {
        doRxRequest().labelList(userId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void basicInfo(String userId, RxObserver<BasicInfoBean> observer) {
        // Each coordinate is fetched with its own getBDLocation() call and turned into text with
        // String.valueOf. For example, a latitude of 31.23 is sent as "31.23".
        doRxRequest().basicInfo(userId,String.valueOf(LocationUtil.getInstance().getBDLocation().getLatitude()),String.valueOf(LocationUtil.getInstance().getBDLocation().getLongitude())).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void basicInfo(String userId, String targetId, RxObserver<BasicInfoBean> observer) {
        // Works like the one-argument form but also sends targetId, placed between userId and the
        // coordinates.
        doRxRequest().basicInfo(userId,targetId,String.valueOf(LocationUtil.getInstance().getBDLocation().getLatitude()),String.valueOf(LocationUtil.getInstance().getBDLocation().getLongitude())).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void follow(String targetId,String userId, int status, RxObserver<String> observer) {
        doRxRequest().follow(targetId,userId,status).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void checkMyFriends(String targetId, String userId, RxObserver<Integer> observer) {
        doRxRequest().checkMyFriends(targetId,userId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void inviteFriends(Map<String , Object> map, RxObserver<String> observer) {
        doRxRequest().inviteFriends(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

}
