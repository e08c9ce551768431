/*
 * Handles people selection. It loads a contact list and shows it grouped by first letter, and it
 * also sends three one-shot requests whose results map to single view callbacks: operateGroup,
 * applyBeauty and forwardWaiter. Each public method builds an RxObserver, registers it with
 * addDisposable, then calls SelectPeopleModel. selectPeopleList feeds non-empty records to
 * sortByFirstChar, which sorts in place, optionally drops gender-1 users, and inserts a header
 * item (charType 1) before each new key. It then calls contactLists. getFirstChar provides both
 * the sort key and the grouping key.
 */
package com.th.jiuyu.mvp.presenter;

import android.text.TextUtils;

import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.bean.SelectPeopleListBean;
import com.th.jiuyu.im.utils.CharacterParser;
import com.th.jiuyu.mvp.model.SelectPeopleModel;
import com.th.jiuyu.mvp.view.ISelectPeopleView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SelectPeoplePresenter extends BasePresenter<ISelectPeopleView> {

    private final SelectPeopleModel model;

    public SelectPeoplePresenter(ISelectPeopleView view) {
        super(view);
        model = new SelectPeopleModel();
    }

    /**
     * 获取通讯录列表
     * @param type 1: 过滤 gender 为 1 的用户
     */
    public void selectPeopleList(Map<String, Object> map,int type) {
        // type is captured by the anonymous observer and passed through to sortByFirstChar as the
        // gender filter.
        RxObserver<SelectPeopleListBean> observer = new RxObserver<SelectPeopleListBean>() {
            @Override
            protected void onSuccess(SelectPeopleListBean list) {
                if (mvpView == null) {
                    return;
                }
                // An empty or missing records list is reported as getContactFail, the same as a
                // failed request.
                if (list.getRecords() != null && list.getRecords().size() > 0) {
                    sortByFirstChar(type,list.getRecords());
                } else {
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
        model.selectPeopleList(map, observer);
    }


    /**
     * 群聊操作
     *
     */
    public void operateGroup(String cid, String uid, int isDeleted) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String list) {
                if (mvpView == null) {
                    return;
                }

                mvpView.operateGroupSuccess();
            }

            // Failure only toasts the server msg and calls no view method; the String response on
            // success is likewise ignored.
            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.operateGroup(cid, uid, isDeleted, observer);
    }

    /**申请女神*/
    public void applyBeauty(Map<String, Object> map){
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String list) {
                if (mvpView == null) {
                    return;
                }
                // The confirmation toast is shown only when a view is present, just before
                // applySuccess.
                ToastUtil.showShort("已发送，请等待佳丽确认");
                mvpView.applySuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                ToastUtil.showShort(msg);
                mvpView.applyFail();
            }

            @Override
            public void onError(Throwable e) {
                // Thrown errors call applyFail without a toast, while onFail shows the server's
                // msg first.
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.applyFail();
            }
        };
        addDisposable(observer);
        model.applyBeauty(map, observer);
    }

    /**
     * 根据首字母排列
     * @param filterGender  过滤条件   1: 过滤 gender 为 1 的用户
     * */
    private void sortByFirstChar(final int filterGender,List<PeopleBean> data) {
        // The sort covers the whole list, including users the gender filter will later drop, and
        // it mutates the caller's records list. "#" sorts ahead of letters under plain string
        // comparison.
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

        // Starts empty; since getFirstChar never returns an empty string, the first kept contact
        // always opens a header.
        String firstName = "";

        for (PeopleBean contacts : data) {
            // Filtering runs before the header check, so a key whose users are all dropped gets no
            // header. With filter 1 and sorted users keyed A (gender 1), A (gender 2), B (gender
            // 1), the output is header A followed by the gender-2 user only.
            if (filterGender == 1 && contacts.getGender() == 1){
                continue;
            }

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
            list.add(contacts);
        }

        // If every user is filtered out, contactLists still receives an empty list.
        if (mvpView == null) {
            return;
        }
        mvpView.contactLists(list);
    }

    /**
     * 取名字拼音首字母，取不到时返回 "#"
     */
    private String getFirstChar(PeopleBean contacts) {
        // Returns "#" for a null or empty name or an empty spelling. Otherwise it returns the
        // first character of CharacterParser's spelling, upper-cased, which keeps the sort and the
        // grouping keys identical.
        String userName = contacts.getUserName();
        String spelling;
        if (!TextUtils.isEmpty(userName)) {
            spelling =
                    CharacterParser.getInstance().getSpelling(userName).substring(0, 1).toUpperCase();
        } else {
            spelling = null;
        }
        return TextUtils.isEmpty(spelling) ? "#" : spelling;
    }

    /**
     * 转交接待师
     */
    public void forwardWaiter(Map<String, Object> map){
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String list) {
                if (mvpView == null) {
                    return;
                }

                mvpView.forwardSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                // Success only calls forwardSuccess; failure only toasts the server msg without
                // touching the view.
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.forwardWaiter(map, observer);
    }
}
