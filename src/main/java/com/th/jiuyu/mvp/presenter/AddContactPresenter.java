/*
 * Drives the add-contact screen: it looks users up by phone, sends friend requests, sends
 * invitations from a parameter map and requests an invitation list. Each call builds its own
 * observer and registers it with addDisposable before starting the model request, so every
 * in-flight call can be cleared together. Failure messages from the server are toasted even when
 * the view is detached, while view callbacks are skipped once onDestroy has nulled mvpView.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.mvp.model.AddContactModel;
import com.th.jiuyu.mvp.view.IAddContactView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddContactPresenter extends BasePresenter<IAddContactView> {

    private final AddContactModel model;

    public AddContactPresenter(IAddContactView mvpView) {
        super(mvpView);
        model = new AddContactModel();
    }

    public void searchUser(String phone) {
        RxObserver<List<UserInfoBean>> observer = new RxObserver<List<UserInfoBean>>() {
            @Override
            protected void onSuccess(List<UserInfoBean> data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.searchLists(data);
            }

            @Override
            protected void onFail(int code, String msg) {
                // Unlike success, the toast is shown whether or not the view is still attached,
                // and the view gets no failure callback.
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.searchUser(phone, observer);
    }

    public void addFriends(String phone, String remark) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.addFriendSuccess();
                // EVENT_REFRESH_FRIENDLIST is posted only after the view has been told, and only
                // while it is still attached. A reply after onDestroy posts nothing.
                EventBus.getDefault().post(new MessageEvent(Constants.EVENT_REFRESH_FRIENDLIST));
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
                // The server message is toasted first; addFriendFail is then called only if the
                // view is still attached.
                if (mvpView != null) {
                    mvpView.addFriendFail();
                }
            }
        };
        addDisposable(observer);
        model.addFriends(phone, remark, observer);
    }

    /**
     * Uses the same success callback as addFriends but posts no EVENT_REFRESH_FRIENDLIST event.
     */
    public void inviteFriends(Map<String, Object> map) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.addFriendSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }

            @Override
            public void onError(Throwable e) {
                // The raw exception message is toasted before super.onError runs; this is the only
                // observer in this class that overrides onError.
                ToastUtil.showLong(e.getMessage());
                super.onError(e);
            }
        };
        addDisposable(observer);
        model.inviteFriends(map, observer);
    }

    public void getInvitationList(String userId, int pageNum, int pageSize) {
        // Both callbacks are empty, so the reply is fetched but neither the view nor the user sees
        // its result; addDisposable only tracks the request.
        RxObserver<Object> observer = new RxObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
            }

            @Override
            protected void onFail(int code, String msg) {
            }
        };
        addDisposable(observer);
        model.getInvitationList(userId, pageNum, pageSize, observer);
    }
}
