/*
 * Supplies a profile screen with its label list, a friend check, basic info for the current user
 * or another user, follow toggling and invitations. Each request is registered with addDisposable
 * before the model call, and results reach the view only while it is attached. Failures of the
 * loading calls are ignored, while follow and invite failures are shown as toasts.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.LabelListBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.model.BasicInfoModel;
import com.th.jiuyu.mvp.view.IBasicInfoView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LocalJsonUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class BasicInfoPresenter extends BasePresenter<IBasicInfoView> {

    private final BasicInfoModel model;

    public BasicInfoPresenter(IBasicInfoView mvpView) {
        super(mvpView);
        model = new BasicInfoModel();
    }


    public void labelList(String userId) {
        RxObserver<List<LabelListBean>> observer = new RxObserver<List<LabelListBean>>() {
            @Override
            protected void onSuccess(List<LabelListBean> data) {
                if(mvpView ==null){
                    return;
                }
                mvpView.labelLists(data);
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        };
        addDisposable(observer);
        model.labelList(userId, observer);

    }

    public void checkMyFriends(String targetUserId, String userId) {
        RxObserver<Integer> observer = new RxObserver<Integer>() {
            @Override
            protected void onSuccess(Integer data) {
                if(mvpView ==null){
                    return;
                }
                // The Integer from the server is passed through uninterpreted; its meaning is left
                // to the view.
                mvpView.checkMyFriends(data);
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        };
        addDisposable(observer);
        model.checkMyFriends(targetUserId, userId, observer);
    }

    public void basicInfo(String param) {
        RxObserver<BasicInfoBean> observer = new RxObserver<BasicInfoBean>() {
            @Override
            protected void onSuccess(BasicInfoBean data) {
                if(mvpView ==null){
                    return;
                }
                mvpView.basicInfo(data);
                // Only this one-argument overload caches userType in SPUtils, and only while the
                // view is attached, because the early return skips it; the two-argument overload
                // never caches it.
                SPUtils.put("userType",data.getUserType());
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        };
        addDisposable(observer);
        model.basicInfo(param, observer);
    }

    public void basicInfo(String param, String userId) {
        RxObserver<BasicInfoBean> observer = new RxObserver<BasicInfoBean>() {
            @Override
            protected void onSuccess(BasicInfoBean data) {
                if(mvpView ==null){
                    return;
                }
                mvpView.basicInfo(data);
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        };
        addDisposable(observer);
        model.basicInfo(param, userId, observer);
    }

    public void follow(String targetId, int getIsFollow) {
        // Inverts the current follow state before sending: 0 becomes 1 and any other value becomes
        // 0, and the same st is echoed to followSuccess.
        int st = getIsFollow == 0 ? 1 :0;
        // The acting user's id comes from the JSON cached under user_json; if that is empty, the
        // method returns before any request or feedback.
        String userJson = SPUtils.getString("user_json");
        if (StringUtil.isEmpty(userJson)) {
            return;
        }
        UserInfoBean userInfoBean = LocalJsonUtils.parseJsonWithGson(userJson, UserInfoBean.class);
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if(mvpView ==null){
                    return;
                }
                mvpView.followSuccess(st);
            }

            @Override
            protected void onFail(int code, String msg) {
                // Every follow failure shows the same fixed toast; the server's code and msg are
                // not used.
                ToastUtil.showShort("失败");
            }
        };
        addDisposable(observer);
        model.follow(userInfoBean.getUserId(), targetId, st, observer);
    }

    public void inviteFriends(Map<String,Object> map) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                // Success shows a fixed confirmation toast and never calls the view, so the view
                // is not told that the invite went out.
                ToastUtil.showLong("邀请已发送");
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }

            @Override
            public void onError(Throwable e) {
                // The exception message is toasted before super.onError runs.
                ToastUtil.showLong(e.getMessage());
                super.onError(e);
            }
        };
        addDisposable(observer);
        model.inviteFriends(map, observer);
    }
}
