/*
 * Loads the friends of the logged-in user into a picker list and keeps the chosen ids in tap
 * order. The create button joins those ids with commas and asks GroupPresenter to create the
 * group, with a loading dialog showing. On success it closes the dialog and starts a thread that
 * refreshes the joined groups and then broadcasts. It sets the result and finishes without waiting
 * for that thread.
 */
package com.th.jiuyu.huanxin.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.adapter.PickContactAdapter;
import com.th.jiuyu.bean.CreateGroupBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.huanxin.domain.EaseUser;
import com.th.jiuyu.mvp.presenter.GroupPresenter;
import com.th.jiuyu.mvp.view.IGroupView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks friends for a new group chat (tap a row to select or unselect it), then creates the group
 * (app/my/createGroupMessage), fetches the joined groups and announces the change to the group list
 * ("action_group_changed"), and returns RESULT_OK.
 */
public class GroupPickContactsActivity extends BaseActivity<GroupPresenter> implements IGroupView {

    private PickContactAdapter adapter;
    /**
     * Never holds duplicates, because toggle removes an id before it would add it; picks "a" then
     * "b" are sent as "a,b".
     */
    private final List<String> selectedIds = new ArrayList<>();
    private TextView tvSelected;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_group_pick_contacts;
    }

    @Override
    public void initLayout() {
        presenter = new GroupPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("发起群聊");
        initToolBar(toolbar, true);
        tvSelected = findViewById(R.id.tv_pick_selected);
        RecyclerView recyclerView = findViewById(R.id.recycler_pick_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PickContactAdapter();
        recyclerView.setAdapter(adapter);
        UserInfoBean userInfo = getUserInfo();
        // Without a logged-in user no friends are requested and the list stays empty.
        if (userInfo != null) {
            presenter.getFriends(userInfo.getUserId());
        }
    }

    @Override
    public void initListener() {
        // A click on a child view of a row counts the same as a click on the row.
        adapter.setOnItemClickListener((a, view, position) -> toggle(position));
        adapter.setOnItemChildClickListener((a, view, position) -> toggle(position));
        findViewById(R.id.btn_pick_create).setOnClickListener(v -> {
            UserInfoBean userInfo = getUserInfo();
            if (userInfo == null) return;
            if (selectedIds.isEmpty()) {
                ToastUtil.showShort("请选择群成员");
                return;
            }
            // The dialog opened here is closed in createGroupSuccess.
            showLoading();
            presenter.createGroup(userInfo.getUserId(), TextUtils.join(",", selectedIds));
        });
    }

    /**
     * Positions index the adapter data directly, with no header rows. If the id is already
     * selected, remove returns true and the id is deselected; otherwise it is added. With [a]
     * selected, tapping a empties the list, and the label shows 0.
     */
    private void toggle(int position) {
        String id = adapter.getData().get(position).getUserId();
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        tvSelected.setText("已选 " + selectedIds.size() + " 人");
    }

    @Override
    public void contactLists(List<EaseUser> data) {
        adapter.setNewInstance(data);
    }

    @Override
    public void getContactFail() {
    }

    @Override
    public void createGroupSuccess(CreateGroupBean data) {
        LoadingUtils.closeDialog();
        // Taken on the UI thread with the application context, so the thread below refers to
        // nothing from the activity that finishes right after.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(getApplicationContext());
        // getJoinedGroupsFromServer blocks on a network call, so it runs on its own thread. The
        // broadcast comes after the catch and is sent even when the fetch throws.
        new Thread(() -> {
            try {
                EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            broadcasts.sendBroadcast(new Intent("action_group_changed"));
        }).start();
        // Runs at once, so the caller gets RESULT_OK before the group refresh and its broadcast
        // have finished.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void pullPeopleSuccess() {
    }

    @Override
    public void exitGroupSuccess() {
    }
}
