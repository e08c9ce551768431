/*
 * Extends BaseModel with a getMyPayQRCode entry point that takes a user id and an observer.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.net.callback.RxObserver;

public class CollectionCodeModel extends BaseModel {


    public void getMyPayQRCode(String userId, RxObserver<String> rxObserver) {
    }



}
