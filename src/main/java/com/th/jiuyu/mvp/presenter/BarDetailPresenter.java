/*
 * Feeds the bar detail screen: it loads the bar's details and its comment list, toggles following,
 * checks whether the user may comment, and changes a beauty status. The detail and comment loads
 * report failure to the view for both onFail and onError; the other actions only toast or stay
 * silent on failure. Every observer is registered with addDisposable before the model is called.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.BarCommentListBean;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.mvp.model.BarDetailModel;
import com.th.jiuyu.mvp.view.IBarDetailView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class BarDetailPresenter extends BasePresenter<IBarDetailView> {

    private final BarDetailModel model;

    public BarDetailPresenter(IBarDetailView mvpView) {
        super(mvpView);
        model = new BarDetailModel();
    }

    public void barDetail(String shopId, String userId) {
        RxObserver<BarDetailBean> observer = new RxObserver<BarDetailBean>() {
            @Override
            protected void onSuccess(BarDetailBean data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.BarData(data);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getBarDataFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getBarDataFail();
            }
        };
        addDisposable(observer);
        model.barDetail(shopId, userId, observer);
    }

    /**
     * Whatever keys the caller puts in the map go to the model unchanged.
     */
    public void barCommnetLists(Map<String, Object> map) {
        RxObserver<BarCommentListBean> observer = new RxObserver<BarCommentListBean>() {
            @Override
            protected void onSuccess(BarCommentListBean data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.commentLists(data);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getCommentFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getCommentFail();
            }
        };
        addDisposable(observer);
        model.barCommnetLists(map, observer);
    }

    public void barFollow(String targetUserId, String userId, int status) {
        // status is the current follow state and is inverted before sending: 0 becomes 1, and any
        // other value, such as 1 or 2, becomes 0.
        int st = 0;
        if (status == 0) {
            st = 1;
        } else {
            st = 0;
        }
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                // followSuccess does not receive st; the view only learns that the toggle
                // succeeded.
                mvpView.followSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.barFollow(targetUserId, userId, st, observer);
    }

    public void checkCommentAuth(String shopId, String userId) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                // Success means the user may comment, so the view goes straight to startComment.
                mvpView.startComment();
            }

            @Override
            protected void onFail(int code, String msg) {
                // Only code 1 gets a toast telling the user to place an order before commenting;
                // any other failure code is ignored.
                if(code==1){
                    ToastUtil.showShort("下单后方可评论");
                }
            }
        };
        addDisposable(observer);
        model.checkCommentAuth(shopId, userId, observer);
    }


    public void changeBeautyStatus(Map<String, Object> map) {
        // optionType is read and unboxed with an int cast before the request, so the map must hold
        // it as an Integer. A missing key throws NullPointerException and any other type throws
        // ClassCastException, both before any request is made.
        int finalStatus = (int) map.get("optionType");
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                // The status captured before sending is echoed to the view whatever the reply body
                // says; for example, optionType 2 in the map gives changeBeautyStatus(2).
                mvpView.changeBeautyStatus(finalStatus);
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.changeBeautyStatus(map, observer);

    }
}
