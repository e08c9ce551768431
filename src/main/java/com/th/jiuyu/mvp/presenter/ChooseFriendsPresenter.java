/*
 * Loads friend lists and adds friends to, or removes them from, a center list through
 * ChooseFriendsModel, reporting to IChooseFriendsView. Each request registers its RxObserver via
 * addDisposable before calling the model. The private sortByFirstChar and getFirstChar turn a list
 * of PeopleBean into an A-Z list with a header bean before each initial-letter group, then pass it
 * to contactLists.
 */
package com.th.jiuyu.mvp.presenter;

import android.text.TextUtils;

import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.bean.SelectPeopleListBean;
import com.th.jiuyu.bean.WechatFriendBean;
import com.th.jiuyu.im.utils.CharacterParser;
import com.th.jiuyu.mvp.model.ChooseFriendsModel;
import com.th.jiuyu.mvp.view.IChooseFriendsView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChooseFriendsPresenter extends BasePresenter<IChooseFriendsView> {

    private final ChooseFriendsModel model = new ChooseFriendsModel();

    public ChooseFriendsPresenter(IChooseFriendsView mvpView) {
        super(mvpView);
    }

    public void getFriends(Map<String, Object> map) {
        RxObserver<SelectPeopleListBean> rxObserver = new RxObserver<SelectPeopleListBean>() {
            @Override
            protected void onSuccess(SelectPeopleListBean models) {
                if (mvpView == null) {
                    return;
                }
                // A null or empty records list counts as failure, so the view gets getContactFail
                // rather than an empty contactLists.
                if (models.getRecords() != null && models.getRecords().size() > 0) {
                    mvpView.contactLists(models.getRecords());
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
        addDisposable(rxObserver);
        model.getFriends(map, rxObserver);
    }

    public void addToMyCenter(Map<String, Object> map) {
        RxObserver<String> rxObserver = new RxObserver<String>() {
            @Override
            protected void onSuccess(String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.addFriendSuc();
            }

            // Only the server message is shown and the view is not told about the failure. onError
            // adds nothing beyond the base handling.
            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort( msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addDisposable(rxObserver);
        model.addToMyCenter(map, rxObserver);
    }

    public void delToMyCenter(Map<String, Object> map) {
        RxObserver<String> rxObserver = new RxObserver<String>() {
            @Override
            protected void onSuccess(String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.delFriendSuc();
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort( msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addDisposable(rxObserver);
        model.delToMyCenter(map, rxObserver);
    }

    public void getCenterFriends(String id) {
        RxObserver<List<WechatFriendBean>> rxObserver = new RxObserver<List<WechatFriendBean>>() {
            @Override
            protected void onSuccess(List<WechatFriendBean> models) {
                // The loading dialog is closed before the null check, so it is dismissed even when
                // the view is gone. A server failure closes it too but reports nothing to the
                // view.
                LoadingUtils.closeDialog();
                if (mvpView == null) {
                    return;
                }
                mvpView.centerFriendLists(models);
            }

            @Override
            protected void onFail(int code, String msg) {
                LoadingUtils.closeDialog();

            }
        };
        addDisposable(rxObserver);
        model.getCenterFriendList(id, rxObserver);
    }


    //对好友列表进行排序按A-Z排序
    private void sortByFirstChar(List<PeopleBean> dataList) {
        // Sorts the caller's list in place by getFirstChar using String.compareTo. As a result,
        // '#' (character code 35) sorts ahead of any uppercase letter (codes 65 and up).
        Collections.sort(dataList, (o1, o2) -> {
            if (TextUtils.isEmpty(getFirstChar(o1))) {
                return -1;
            } else if (TextUtils.isEmpty(getFirstChar(o2))) {
                return 1;
            }
            return getFirstChar(o1).compareTo(getFirstChar(o2));
        });


        //处理分类标题,在每组首字母前插入一个标题bean
        List<PeopleBean> dataListTag = new ArrayList<>();
        // tmpTag holds the letter of the current group, and a header is inserted only when the
        // letter changes, which relies on the sort above. For example, beans with letters A, A, B
        // produce: header A, bean, bean, header B, bean.
        String tmpTag = "";
        String item = "";
        for (PeopleBean bean : dataList) {
            item = getFirstChar(bean);
            if (TextUtils.isEmpty(item)) {
                PeopleBean groupBean = new PeopleBean();
                groupBean.setUserName("#");
                groupBean.setCharType(1);
                dataListTag.add(groupBean);
                tmpTag = "#";
            } else if (!tmpTag.equals(item)) {
                // A header bean carries the letter as its userName and charType 1, which marks it
                // as a title rather than a person.
                PeopleBean groupBean = new PeopleBean();
                groupBean.setUserName(item);
                groupBean.setCharType(1);
                dataListTag.add(groupBean);
                tmpTag = item;
            }
            dataListTag.add(bean);

        }

        if(mvpView == null)
            return;
        mvpView.contactLists(dataListTag);
    }

    /**
     * 获取联系人名的第一个字母，先转换成汉语拼音，再取首字母
     */
    private String getFirstChar(PeopleBean bean) {
        // A null or empty name gives '#'. Otherwise the result is the first character of
        // CharacterParser's spelling of the name, uppercased.
        String charString = null;
        if (!TextUtils.isEmpty(bean.getUserName())) {
            charString = CharacterParser.getInstance().getSpelling(bean.getUserName()).substring(0, 1).toUpperCase();
        }
        if (TextUtils.isEmpty(charString)) {
            charString = "#";
        }
        return charString;
    }

}
