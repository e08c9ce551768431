/*
 * Loads the friend list for an account through the model, sorts it by the uppercased first letter
 * of each name's spelling, and inserts a header entry with char type 1 before each letter group.
 * It then hands the flat list to the view. Failures and errors call the view's failure callback,
 * and every view call is skipped once the view is null.
 */
package com.th.jiuyu.mvp.presenter;

import android.text.TextUtils;

import com.th.jiuyu.bean.FriendListsBean;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.im.utils.CharacterParser;
import com.th.jiuyu.mvp.model.SelectContactsModel;
import com.th.jiuyu.mvp.view.ISelectContactView;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectContactsPresenter extends BasePresenter<ISelectContactView> {

    private final SelectContactsModel model;

    public SelectContactsPresenter(ISelectContactView view) {
        super(view);
        model = new SelectContactsModel();
    }

    /**
     * 获取通讯录好友
     */
    public void getFriends(String account) {
        RxObserver<FriendListsBean> observer = new RxObserver<FriendListsBean>() {
            @Override
            protected void onSuccess(FriendListsBean list) {
                // A null or empty friend list ends here without any view callback, so the view
                // gets neither a list nor a failure.
                if (list.getDataFriends()!=null&&list.getDataFriends().size()>0){
                    List<PeopleBean> contacts=list.getDataFriends();
                    sortByFirstChar(contacts);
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
        model.getFriends(account, observer);
    }

    /**
     * 根据首字母排列
     */
    private void sortByFirstChar(List<PeopleBean> data) {
        // Sorting by the first-letter string puts the "#" group ahead of the letters, because '#'
        // orders before 'A' in string comparison.
        Collections.sort(data, (lhs, rhs) -> {
            if (TextUtils.isEmpty(getFirstChar(lhs))){
                return -1;
            }
            if (TextUtils.isEmpty(getFirstChar(rhs))){
                return 1;
            }
            return getFirstChar(lhs).compareTo(getFirstChar(rhs));
        });

        List<PeopleBean> list = new ArrayList<>();

        String firstName = "";

        // Because the data is sorted, equal first letters sit next to each other, so a header is
        // added only when the letter changes; names spelled Bo, An, Al give [A header, An, Al, B
        // header, Bo].
        for (PeopleBean contacts : data) {
            String firstChar = getFirstChar(contacts);

            if (TextUtils.isEmpty(firstChar)) {
                PeopleBean cc = new PeopleBean();
                cc.setUserName("#");
                cc.setCharType(1);
                list.add(cc);

                firstName = "#";
            } else if (!firstName.equals(firstChar)) {
                PeopleBean cc = new PeopleBean();
                cc.setUserName(firstChar);
                cc.setCharType(1);

                list.add(cc);
                firstName = firstChar;
            }
            // Each contact follows its header, so the view's list mixes header entries and real
            // contacts.
            list.add(contacts);
        }

        if (mvpView == null) {
            return;
        }
        mvpView.contactLists(list);
    }

    /**
     * 取名字拼音首字母，取不到时返回 "#"
     */
    private String getFirstChar(PeopleBean contacts) {
        String userName = contacts.getUserName();
        String spelling;
        if (!TextUtils.isEmpty(userName)) {
            // Only the first character of the spelling is kept, uppercased, so a spelling such as
            // "zhang" becomes "Z".
            spelling =
                    CharacterParser.getInstance().getSpelling(userName).substring(0, 1).toUpperCase();
        } else {
            spelling = null;
        }
        // Null or empty names fall back to "#", so sorting and grouping always get a non-empty
        // key.
        return TextUtils.isEmpty(spelling) ? "#" : spelling;
    }
}
