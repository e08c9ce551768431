/*
 * Lists the phone contacts passed in the intent so the user can befriend or invite them. On setup
 * the contacts' phones are joined into one comma-separated string and sent with the current user
 * id through the presenter. dataLists then merges the reply with the local list: returned entries
 * come first, and the local contacts the reply did not match follow them. Tapping an item's child
 * view either sends a chat friend request or opens an SMS invitation, depending on the entry's
 * phone status.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hyphenate.chat.EMClient;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.AddContactFAdapter;
import com.th.jiuyu.bean.ContactBean;
import com.th.jiuyu.mvp.presenter.AddContactFriendPresenter;
import com.th.jiuyu.mvp.view.IContactFriendView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddContactFriendActivity extends BaseActivity<AddContactFriendPresenter> implements IContactFriendView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private AddContactFAdapter addContactFAdapter;
    /**
     * Local contacts from the intent extra "data". dataLists removes matched entries from this
     * list, so after a reply it holds only the contacts whose phone the reply did not contain.
     */
    private ArrayList<ContactBean> allContacts;

    @Override
    public int setContentLayout() {
        return R.layout.activity_add_contact_friend;
    }

    @Override
    public void initLayout() {
        toolbarTitle.setText("添加通讯录好友");
        initToolBar(toolbar, true);
        presenter = new AddContactFriendPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addContactFAdapter = new AddContactFAdapter();
        mRecyclerView.setAdapter(addContactFAdapter);

        swipeLayout.setRefreshing(false);
        // Pull-to-refresh is turned off because the list is filled once, from the intent and one
        // presenter call.
        swipeLayout.setEnabled(false);
        // The extra must hold an ArrayList of ContactBean, because getPhones iterates it directly.
        allContacts = (ArrayList<ContactBean>) getIntent().getSerializableExtra("data");
        String phones = getPhones(allContacts);
        presenter.checkPhones(phones, getUserInfo().getUserId());
    }

    /**
     * Joins the phones with commas and no trailing separator, using i as a first-item flag. For
     * example, phones a, b and c give "a,b,c", and an empty list gives "".
     */
    private String getPhones(ArrayList<ContactBean> allContacts) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (ContactBean bean : allContacts) {
            if (i != 0) {
                builder.append(",");
            } else {
                i = 1;
            }
            builder.append(bean.getPhone());
        }
        return builder.toString();
    }


    @Override
    public void initListener() {
        addContactFAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContactBean contactBean = addContactFAdapter.getData().get(position);
                // Phone status 2 sends a friend request to the entry's user id. Every other status
                // opens an SMS invitation to the entry's phone.
                if (contactBean.getPhonestatus() == 2) {
                    addContact(contactBean.getUserId() + "");
                } else {
                    startSMS(contactBean);

                }
            }
        });

    }

    /**
     * 添加为联系人
     */
    public void addContact(final String userId) {
        showLoading();
        // The chat SDK call runs on a new thread. Both outcomes switch back with runOnUiThread to
        // close the loading dialog and show a toast.
        new Thread(new Runnable() {
            public void run() {

                try {
                    // The string stored under "user_json" is passed as the request's reason text.
                    String reason = SPUtils.getString("user_json");
                    //参数为要添加的好友的username和添加理由
                    EMClient.getInstance().contactManager().addContact(userId, reason);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            LoadingUtils.closeDialog();
                            ToastUtil.showLong(R.string.send_successful);
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            LoadingUtils.closeDialog();
                            ToastUtil.showLong(R.string.Request_add_buddy_failure);
                        }
                    });
                }
            }
        }).start();

    }

    private void startSMS(ContactBean contactBean) {
        Uri uri = Uri.parse("smsto:" + contactBean.getPhone());
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", "快来久鱼一起玩吧");
        startActivity(intent);
    }

    @Override
    public void dataLists(List<ContactBean> lists) {
        List<ContactBean> contactBeanList = new ArrayList<>();
        if (lists != null && lists.size() > 0) {

            for (ContactBean bean : lists) {
                if (bean != null && !StringUtil.isEmpty(bean.getPhone())) {
                    contactBeanList.add(bean);
                }
            }

            // If no returned entry has a phone, the adapter keeps its current data, and the local
            // list is appended to it.
            if (contactBeanList.size() > 0) {
                addContactFAdapter.setNewInstance(contactBeanList);
            }

            //移除服务器返回的
            for (ContactBean rbean : contactBeanList) {
                String rphone = rbean.getPhone();
                for (ContactBean dataBean : allContacts) {
                    String dphone = dataBean.getPhone();
                    if (!StringUtil.isEmpty(dphone) && rphone.equals(dphone)) {
                        allContacts.remove(dataBean);
                        break;
                    }
                }
            }
            //剩余的没在服务器上注册的user
            addContactFAdapter.addData(allContacts);
        } else {
            // A null or empty reply shows every local contact unchanged.
            addContactFAdapter.setNewInstance(allContacts);
        }
    }

    @Override
    public void findFail() {

    }
}
