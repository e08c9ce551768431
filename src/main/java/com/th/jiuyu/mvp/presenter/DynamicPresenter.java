/*
 * Fetches video and post feeds, publishes posts, and sends like, follow, comment-list and comment
 * requests for the current user. The feed and publish methods create their own RxObserver,
 * register it, and report to IDynamicView through mvpView. The four user actions instead take an
 * observer from the caller and read the cached user JSON stored in SPUtils under "user_json". They
 * parse it with Gson into UserInfoBean and pass its userId to DynamicModel. When no user JSON is
 * stored, they return without any request or callback.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.CommentListBean;
import com.th.jiuyu.bean.ContentListBean;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.model.DynamicModel;
import com.th.jiuyu.mvp.view.IDynamicView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LocalJsonUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class DynamicPresenter extends BasePresenter<IDynamicView> {
    private final DynamicModel model = new DynamicModel();

    /**
     * Builds a presenter with no view attached. The observer-taking methods below never read
     * mvpView, so they can be called on such an instance.
     */
    public DynamicPresenter() {
    }

    public DynamicPresenter(IDynamicView view) {
        super(view);
    }

    /**
     * 获取视频列表
     */
    public void getVideoList(Map<String, Object> params) {
        // Writes the stored coordinates into the caller's own map, and a missing value is sent as
        // an empty string. The request goes to the same getContentList call as getDynamicList and
        // differs only by these two keys.
        params.put("longitude", SPUtils.getString("longitude", ""));
        params.put("latitude", SPUtils.getString("latitude", ""));
        RxObserver observer = new RxObserver<ContentListBean>() {

            @Override
            protected void onSuccess(ContentListBean data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.dataLists(data.getRecords());
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        model.getContentList(params, observer);
    }

    /**
     * 获取动态内容列表
     */
    public void getDynamicList(Map<String, Object> params) {
        RxObserver observer = new RxObserver<ContentListBean>() {

            @Override
            protected void onSuccess(ContentListBean data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.dataLists(data.getRecords());
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        model.getContentList(params, observer);
    }

    /**
     * 点赞/取消点赞
     */
    public void dynamicLike(int id, int type, RxObserver<String> observer) {
        // With no stored user there is no request, and the caller's observer is never called.
        String userInfoJson = SPUtils.getString("user_json");
        if (StringUtil.isEmpty(userInfoJson)) {
            return;
        }
        UserInfoBean userInfoBean = LocalJsonUtils.parseJsonWithGson(userInfoJson, UserInfoBean.class);
        // A null observer is not registered but is still passed on to the model.
        if (observer != null) {
            addDisposable(observer);
        }
        model.dynamicLike(userInfoBean.getUserId(), id, type, observer);
    }

    /**
     * 关注/取消关注
     */
    public void follow(String init, int type, RxObserver<String> observer) {
        String userInfoJson = SPUtils.getString("user_json");
        if (StringUtil.isEmpty(userInfoJson)) {
            return;
        }
        UserInfoBean userInfoBean = LocalJsonUtils.parseJsonWithGson(userInfoJson, UserInfoBean.class);
        if (observer != null) {
            addDisposable(observer);
        }
        model.follow(userInfoBean.getUserId(), init, type, observer);
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(String init, String dynamicCommentsId, int type, RxObserver<CommentListBean> observer) {
        // Uses the same user lookup as dynamicLike, and forwards init, dynamicCommentsId and type
        // unchanged after the user id.
        String userInfoJson = SPUtils.getString("user_json");
        if (StringUtil.isEmpty(userInfoJson)) {
            return;
        }
        UserInfoBean userInfoBean = LocalJsonUtils.parseJsonWithGson(userInfoJson, UserInfoBean.class);
        if (observer != null) {
            addDisposable(observer);
        }
        model.getCommentList(userInfoBean.getUserId(), init, dynamicCommentsId, type, observer);
    }

    /**
     * 发布评论
     */
    public void sendComment(int type, String init, RxObserver<String> observer) {
        String userInfoJson = SPUtils.getString("user_json");
        if (StringUtil.isEmpty(userInfoJson)) {
            return;
        }
        UserInfoBean userInfoBean = LocalJsonUtils.parseJsonWithGson(userInfoJson, UserInfoBean.class);
        if (observer != null) {
            addDisposable(observer);
        }
        // The argument order differs from the other model calls here: type comes before the user
        // id.
        model.sendComment(type, userInfoBean.getUserId(), init, observer);
    }

    /**
     * 发表内容
     */
    public void publishMsg(Map<String, Object> params) {
        // A server failure both calls publishFail and toasts the message, while a transport error
        // only calls publishFail.
        RxObserver observer = new RxObserver<DynamicBean>() {

            @Override
            protected void onSuccess(DynamicBean data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.publishSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.publishFail();
                ToastUtil.showShort(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.publishFail();
            }
        };
        addDisposable(observer);
        model.publishContent(params, observer);
    }

}
