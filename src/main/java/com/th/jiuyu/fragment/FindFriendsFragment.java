/*
 * Shows the find-friends screen. Tapping the search row opens user search. Tapping the contacts
 * entry asks for permission to read contacts, reads them on a worker thread and opens
 * AddContactFriendActivity with the result. FindFriendsFragment_ViewBinding fills searchLayout and
 * routes clicks on both entries to onViewClicked, and the WeChat entry does nothing when tapped.
 */
package com.th.jiuyu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.AddContactFriendActivity;
import com.th.jiuyu.activity.SearchUserActivity;
import com.th.jiuyu.bean.ContactBean;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.ContactUtils;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;

/**
 * <寻找好友>
 */
public class FindFriendsFragment extends BaseFragment {

    /**
     * Assigned by FindFriendsFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    @Override
    public int setContentLayout() {
        return R.layout.fragment_findfriends;
    }

    @Override
    public void initLayout(View view) {

    }

    @Override
    public void initListener(View view) {
        searchLayout.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), SearchUserActivity.class));
        });
    }

    /**
     * Both entries reach this method through debounced listeners in the binding class, and the
     * view id picks the branch.
     */
    @OnClick({R.id.tv_contact, R.id.tv_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact:
                // The permission request is made again on every tap, and the subscriber receives a
                // single granted flag for READ_CONTACTS.
                new RxPermissions(this)
                        .request(Manifest.permission.READ_CONTACTS)
                        .subscribe(granted -> {
                            if (granted) {// 权限申请通过
                                // This check runs only after permission is granted, so a rejected
                                // tap returns before any loading dialog appears.
                                if (!ClickUtil.canClick()) return;
                                showLoading();
                                // Contacts are read on a worker thread while the loading dialog
                                // shows; the result is handled back on the main thread.
                                Activity activity = getActivity();
                                new Thread(() -> {
                                    ArrayList<ContactBean> list = ContactUtils.getAllContacts(activity);
                                    activity.runOnUiThread(() -> {
                                        LoadingUtils.closeDialog();
                                        // A null or empty contact list ends in a toast, and the
                                        // next screen is not opened.
                                        if (list == null || list.size() == 0) {
                                            ToastUtil.showShort("通讯录为空");
                                            return;
                                        }
                                        Intent intent = new Intent(activity, AddContactFriendActivity.class);
                                        // An ArrayList goes through the Serializable overload of
                                        // putExtra, under the "data" key.
                                        intent.putExtra("data", list);
                                        activity.startActivity(intent);
                                    });
                                }).start();

                            } else {
                                ToastUtil.showShort("缺少访问通讯录权限");
                            }
                        });
                break;
            case R.id.tv_wechat:

                break;
        }
    }
}
