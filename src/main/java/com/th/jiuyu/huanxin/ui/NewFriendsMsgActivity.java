/*
 * Lists pending friend requests for the logged-in user and lets each one be agreed to. Rows are
 * read from the friend table on a worker thread and shown on the UI thread, or an empty view
 * appears. Each agree tap queues a runnable that records its row and then calls addFriends. Each
 * server answer uses up the oldest queued tap. On success the row's status is set to 1, in the
 * database and in memory, and the row's buttons are updated.
 */
package com.th.jiuyu.huanxin.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.adapter.NewFriendsMsgAdapter;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.im.common.ThreadManager;
import com.th.jiuyu.im.db.DbManager;
import com.th.jiuyu.im.db.dao.FriendDao;
import com.th.jiuyu.im.db.model.FriendInfo;
import com.th.jiuyu.mvp.presenter.AddContactPresenter;
import com.th.jiuyu.mvp.view.IAddContactView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Friend requests received over IM (stored by MainActivity in the friend table). Agree adds the
 * friend on the server (app/my/addFriends); refuse is handled by the adapter.
 */
public class NewFriendsMsgActivity extends BaseActivity<AddContactPresenter> implements IAddContactView {

    private NewFriendsMsgAdapter adapter;
    private FriendDao friendDao;
    /**
     * Row being completed by the current success; a queued runnable sets it just before it is
     * used, and it is cleared afterwards.
     */
    private FriendInfo pendingInfo;
    private TextView pendingAgree;
    private TextView pendingRefuse;
    /**
     * One entry per addFriends call, first in first out, so answers must arrive in the order the
     * requests were sent. After taps on A and B the queue holds [A, B], and the first success
     * completes A.
     */
    private final Deque<Runnable> pendingRequests = new ArrayDeque<>();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_new_friends_msg;
    }

    @Override
    public void initLayout() {
        presenter = new AddContactPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("新的朋友");
        initToolBar(toolbar, true);
        friendDao = DbManager.getInstance(this).getFriendDao();
        RecyclerView recyclerView = findViewById(R.id.recycler_new_friends);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewFriendsMsgAdapter(friendDao, ThreadManager.getInstance());
        recyclerView.setAdapter(adapter);
        UserInfoBean userInfo = getUserInfo();
        // getFriendDao is null until DbManager.openDb has run; in that case nothing is loaded.
        if (userInfo == null || friendDao == null) return;
        String myId = userInfo.getUserId();
        // The query runs off the main thread, because the Room builder in DbManager does not allow
        // main-thread queries.
        ThreadManager.getInstance().runOnWorkThread(() -> {
            List<FriendInfo> list = friendDao.getFriendInfoById(myId);
            ThreadManager.getInstance().runOnUIThread(() -> {
                if (list == null || list.isEmpty()) {
                    adapter.setEmptyView(R.layout.empty_view);
                } else {
                    adapter.setNewInstance(list);
                }
            });
        });
    }

    @Override
    public void initListener() {
        adapter.setAgreeListener((friendInfo, tvAgree, tvRefuse) -> {
            UserInfoBean userInfo = getUserInfo();
            // With no user nothing is queued or sent, which keeps the queue and the requests in
            // step.
            if (userInfo == null) return;
            pendingRequests.add(() -> {
                pendingInfo = friendInfo;
                pendingAgree = tvAgree;
                pendingRefuse = tvRefuse;
            });
            presenter.addFriends(userInfo.getUserId(), friendInfo.getSourceUserId());
        });
    }

    @Override
    public void addFriendSuccess() {
        // On an empty queue poll returns null, pendingInfo stays null, and the method returns
        // without changes.
        Runnable next = pendingRequests.poll();
        if (next != null) next.run();
        if (pendingInfo == null) return;
        String sourceUserId = pendingInfo.getSourceUserId();
        // The status is written on a worker thread; the list query only selects status 0, so the
        // agreed request is not listed when the screen next opens.
        ThreadManager.getInstance().runOnWorkThread(() -> friendDao.updateStatus(sourceUserId, 1));
        pendingAgree.setText("已同意");
        pendingAgree.setEnabled(false);
        pendingRefuse.setVisibility(View.GONE);
        // The in-memory row is updated too, so the shown item matches the database without a
        // reload.
        pendingInfo.setStatus(1);
        pendingInfo = null;
    }

    @Override
    public void addFriendFail() {
        // Removes the oldest tap without touching its row, so that request can be agreed to again.
        pendingRequests.poll();
    }

    @Override
    public void searchLists(List<UserInfoBean> data) {
    }
}
