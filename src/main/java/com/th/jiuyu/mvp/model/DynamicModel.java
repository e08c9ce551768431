/*
 * Handles the feed: paged content lists, likes, follows, comment lists, comments and publishing.
 * Content can be requested either with positional paging arguments or with a caller-built map, and
 * both overloads deliver a ContentListBean.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.bean.CommentListBean;
import com.th.jiuyu.bean.ContentListBean;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class DynamicModel extends BaseModel {

    /**
     * lastId, rangeType and type are forwarded unchanged as ints.
     */
    public void getContentList(String userId, int lastId, int rangeType, int type, RxObserver<ContentListBean> rxObserver) {
        doRxRequest().getContentList(userId, lastId, rangeType, type).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }
    public void getContentList(Map<String,Object> map, RxObserver<ContentListBean> rxObserver) {
        doRxRequest().getContentList(map).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }

    /**
     * contentId is an int here, while getCommentList and sendComment take contentId as a String.
     */
    public void dynamicLike(String userId, int status, int contentId, RxObserver<String> rxObserver) {
        doRxRequest().dynamicLike(userId, status, contentId).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }

    public void follow(String targetId, String userId, int status, RxObserver<String> rxObserver) {
        doRxRequest().follow(targetId, userId, status).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }

    public void getCommentList(String userId, String contentId, String commentId, int rangeType, RxObserver<CommentListBean> rxObserver) {
        // Calls the ApiServer method spelled getCommentlist; commentId and rangeType are forwarded
        // unchanged.
        doRxRequest().getCommentlist(userId, contentId, commentId, rangeType).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }

    public void sendComment(int status, String userId, String contentId, RxObserver<String> rxObserver) {
        doRxRequest().sendComment(status, userId, contentId).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }

    /**
     * The observer receives a DynamicBean for the published content.
     */
    public void publishContent(Map<String,Object> map, RxObserver<DynamicBean> rxObserver) {
        doRxRequest().publishContent(map).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }



}
