/*
 * Backs the group-chat screens: loading friends as EaseUser entries, creating a group, adding
 * members and leaving a group. Each method builds an RxObserver, registers it with addDisposable
 * and hands it to ContactListModel, the model class ContactListPresenter also uses. getFriends
 * copies only userId, userName and headImg from each PeopleBean into a new EaseUser. The other
 * calls report success through IGroupView and show a toast on failure.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.CreateGroupBean;
import com.th.jiuyu.bean.FriendListsBean;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.huanxin.domain.EaseUser;
import com.th.jiuyu.mvp.model.ContactListModel;
import com.th.jiuyu.mvp.view.IGroupView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupPresenter extends BasePresenter<IGroupView> {
    private final ContactListModel model = new ContactListModel();

    public GroupPresenter(IGroupView view) {
        super(view);
    }

    /**
     * 获取所有的联系人
     */
    public void getFriends(String userId) {
        RxObserver observer = new RxObserver<FriendListsBean>() {

            @Override
            protected void onSuccess(FriendListsBean data) {
                if (mvpView == null) {
                    return;
                }
                List<EaseUser> users = new ArrayList<>();
                // A missing friend list still produces a contactLists call with an empty list, not
                // getContactFail.
                if (data.getDataFriends() != null) {
                    for (PeopleBean friend : data.getDataFriends()) {
                        EaseUser user = new EaseUser();
                        user.setUserId(friend.getUserId());
                        user.setUserName(friend.getUserName());
                        user.setHeadImg(friend.getHeadImg());
                        users.add(user);
                    }
                }
                mvpView.contactLists(users);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getContactFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getContactFail();
            }
        };
        addDisposable(observer);
        model.getFriends(userId, observer);
    }

    /**
     * 创建群聊
     */
    public void createGroup(String userIds, String userList) {
        RxObserver observer = new RxObserver<CreateGroupBean>() {
            @Override
            protected void onSuccess(CreateGroupBean data) {
                if (mvpView == null) {
                    return;
                }
                // The whole CreateGroupBean is handed to the view unchanged.
                mvpView.createGroupSuccess(data);
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.createGroup(userIds, userList, observer);
    }

    /**
     * Forwards mobileList, userId and toPin unchanged. Success is reported as pullPeopleSuccess,
     * and a failure toasts the server message.
     */
    public void groupPullPeople(String mobileList,String userId,String toPin){
        RxObserver observer = new RxObserver<String>(){

            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.pullPeopleSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.groupPullPeople(mobileList, userId, toPin, observer);
    }

    /**
     * Success is reported through the same pullPeopleSuccess callback as groupPullPeople.
     */
    public void exitGroup(String roomId, String userId){
        RxObserver observer = new RxObserver<String>(){

            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.pullPeopleSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                // Shows a fixed message instead of the server's msg, whatever the failure code.
                ToastUtil.showShort("解散群聊失败");
            }
        };
        addDisposable(observer);
        model.exitGroup(roomId, userId, observer);
    }
}
