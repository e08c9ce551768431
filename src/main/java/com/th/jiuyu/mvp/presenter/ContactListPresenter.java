/*
 * Loads contact lists for a contact view and turns them into an alphabetical list with letter
 * header rows; it also loads departments and deletes friends. Each public method builds an
 * RxObserver, registers it through addDisposable, then hands it to ContactListModel. The callbacks
 * report back through mvpView and return early whenever it is null. Both friend loaders pass a
 * non-empty result to sortByFirstChar, which sorts by the uppercase first letter of each name's
 * spelling and inserts a header row before each new letter. An empty or missing list is reported
 * as getContactFail.
 */
package com.th.jiuyu.mvp.presenter;

import android.text.TextUtils;

import com.th.jiuyu.bean.DeptBean;
import com.th.jiuyu.bean.FriendListsBean;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.bean.SelectPeopleListBean;
import com.th.jiuyu.im.utils.CharacterParser;
import com.th.jiuyu.mvp.model.ContactListModel;
import com.th.jiuyu.mvp.view.IContactListView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ContactListPresenter extends BasePresenter<IContactListView> {
    /**
     * One model instance serves every request this presenter makes.
     */
    private final ContactListModel model = new ContactListModel();

    public ContactListPresenter(IContactListView view) {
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
                // An empty or null friend list goes to getContactFail, the same callback a network
                // failure uses, so the view gets the same signal for both.
                if (data.getDataFriends() != null && data.getDataFriends().size() > 0){
                    sortByFirstChar(data.getDataFriends());
                }else {
                    mvpView.getContactFail();
                }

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
                // The base RxObserver error handling runs before the view check, so it still
                // happens when the view is gone.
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
     * 获取所有的联系人
     */
    public void getFriends(Map<String, Object> params) {
        RxObserver observer = new RxObserver<SelectPeopleListBean>() {

            @Override
            protected void onSuccess(SelectPeopleListBean data) {
                if (mvpView == null) {
                    return;
                }
                // Same rule as the user-id loader: only a non-empty records list is sorted and
                // shown.
                if (data.getRecords() != null && data.getRecords().size() > 0){
                    sortByFirstChar(data.getRecords());
                }else {
                    mvpView.getContactFail();
                }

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
        model.getFriends(params, observer);
    }

    /**
     * 获取所有的部门
     */
    public void getDeptByLeader(String mobile) {
        RxObserver<List<DeptBean>> observer = new RxObserver<List<DeptBean>>() {
            @Override
            protected void onSuccess(List<DeptBean> deptBeans) {
                if (mvpView != null) {
                    mvpView.getDeptList(deptBeans);
                }
            }

            // A failure only shows the server message. The view gets no callback, and onError is
            // left to RxObserver's own handling.
            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.getDeptByLeader(mobile, observer);
    }

    /**
     * 根据姓名排序
     */
    private void sortByFirstChar(List<PeopleBean> dataList) {
        // Sorts the caller's list in place by the letter from getFirstChar. '#' is below 'A' in
        // String.compareTo, so entries keyed '#' come before lettered ones.
        Collections.sort(dataList, (o1, o2) -> {
            if (TextUtils.isEmpty(getFirstChar(o1))) {
                return -1;
            } else if (TextUtils.isEmpty(getFirstChar(o2))) {
                return 1;
            } else {
                return getFirstChar(o1).compareTo(getFirstChar(o2));
            }
        });
        // Starts as an empty string so the first entry always gets a header. Example: sorted
        // initials A, A, B give [A header, a1, a2, B header, b1]. Each header is a new PeopleBean
        // whose userName is the letter and whose charType is 1.
        String firstChar = "";
        List<PeopleBean> contactList = new ArrayList<>();
        for (PeopleBean bean : dataList) {
            String tempFirstChar = getFirstChar(bean);
            if (TextUtils.isEmpty(tempFirstChar)) {
                PeopleBean contactsBasicInfo0 = new PeopleBean();
                contactsBasicInfo0.setUserName("#");
                contactsBasicInfo0.setCharType(1);
                contactList.add(contactsBasicInfo0);
                firstChar = "#";
            } else if (!firstChar.equals(tempFirstChar)) {
                PeopleBean contactsBasicInfo = new PeopleBean();
                contactsBasicInfo.setUserName(tempFirstChar);
                contactsBasicInfo.setCharType(1);
                contactList.add(contactsBasicInfo);
                firstChar = tempFirstChar;
            }
            contactList.add(bean);
        }
        // The grouped list is built before this check, so a view that has gone away just drops the
        // result.
        if (mvpView == null) {
            return;
        }
        mvpView.contactLists(contactList);
    }

    /**
     * Returns one uppercase character from CharacterParser's spelling of userName; for example, a
     * spelling of "li" gives "L". A null or empty name yields "#".
     */
    private String getFirstChar(PeopleBean contactsBasicInfo) {
        String firstChar = null;
        String userName = contactsBasicInfo.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            firstChar = CharacterParser.getInstance().getSpelling(userName).substring(0, 1).toUpperCase();
        }
        return TextUtils.isEmpty(firstChar) ? "#" : firstChar;
    }

    /**
     * 刪除好友
     */
    public void delFriends(String userId, String userFriendId, int position) {
        // position is not sent to the server. It is handed back unchanged in deleteFriendSuccess
        // so the view knows which row was removed. A failure only toasts the server message.
        RxObserver observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                if (mvpView == null) {
                    return;
                }
                mvpView.deleteFriendSuccess(position);
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.delFriends(userId, userFriendId, observer);
    }
}
