/*
 * Handles the photo album requests: paged listing, adding photos, two kinds of delete, and
 * updating a look value. The delete and look-update calls build their request maps here with fixed
 * keys, while listing and adding pass their arguments straight through. Each call subscribes the
 * caller's observer after the shared scheduler transformer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.PhotoListBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.HashMap;
import java.util.Map;

public class AlbumListModel extends BaseModel {

    public void photolist(String userId, int page, int pageSize, RxObserver<PhotoListBean> observer) {
        doRxRequest().photolist(userId,page,pageSize).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void addPhoto(String userId, String photoUrls, RxObserver<String> observer) {
        doRxRequest().addPhoto(userId,photoUrls).compose(RxSchedulers.io_main()).subscribe(observer);
    }


    public void delPhoto(long photoId, RxObserver<String> observer) {
        // The long photoId is boxed into a fresh map under the key photoId, so an id of 42 is sent
        // as the single entry photoId=42.
        Map<String,Object> map = new HashMap<>();
        map.put("photoId",photoId);
        doRxRequest().delPhoto(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void delLookedPhoto(long photoId, RxObserver<String> observer) {
        Map<String,Object> map = new HashMap<>();
        map.put("photoId",photoId);
        doRxRequest().delLookedPhoto(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void updatePhotoLooked(String userId, long photoId, long look, RxObserver<String> observer) {
        // All three values go into a fresh map under keys that match the parameter names. Because
        // HashMap accepts null values, a null userId is stored and sent as is.
        Map<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("photoId",photoId);
        map.put("look",look);
        doRxRequest().updatePhotoLooked(map).compose(RxSchedulers.io_main()).subscribe(observer);
    }

}
