/*
 * Shows and edits the friends list for the user's center through ChooseFriendsPresenter, reusing
 * the choose-friends layout with adapter.type set to 1. Every change path ends in load():
 * pull-to-refresh, any return from ChooseFriendsActivity, and a successful delete.
 * centerFriendLists stops the refresh spinner and replaces the whole list. The contact and add
 * callbacks of IChooseFriendsView are left empty here.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.th.jiuyu.R;
import com.th.jiuyu.adapter.CenterFriendAdapter;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.bean.WechatFriendBean;
import com.th.jiuyu.mvp.presenter.ChooseFriendsPresenter;
import com.th.jiuyu.mvp.view.IChooseFriendsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈: the friends who see my center. The delete icon takes one out; 添加 opens
 * ChooseFriendsActivity with them marked, and the list reloads on return.
 */
public class CenterFriendsActivity extends BaseActivity<ChooseFriendsPresenter> implements IChooseFriendsView {
    /**
     * Created with the activity, so initLayout and initListener can both configure it without a
     * null check.
     */
    private final CenterFriendAdapter adapter = new CenterFriendAdapter();
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_choose_friends;
    }

    @Override
    public void initLayout() {
        presenter = new ChooseFriendsPresenter(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText("朋友圈");
        initToolBar(findViewById(R.id.toolbar), true);
        TextView add = findViewById(R.id.tv_right);
        add.setVisibility(View.VISIBLE);
        add.setText("添加");
        // type 1 switches the shared adapter into this screen's mode, which includes the delete
        // icon handled below.
        adapter.type = 1;
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The first load runs during initLayout. The refresh listener is attached afterwards in
        // initListener.
        load();
    }

    private void load() {
        presenter.getCenterFriends(getUserInfo().getUserId());
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this::load);
        findViewById(R.id.tv_right).setOnClickListener(v -> startActivityForResult(new Intent(this, ChooseFriendsActivity.class)
                .putExtra("data", new ArrayList<>(adapter.getData())), 0));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.img_friend_del) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", getUserInfo().getUserId());
                // friendIds is sent as bracketed text holding one id. For example, the friend with
                // userId 42 gives "[42]". The list is reloaded only after delFriendSuc.
                map.put("friendIds", "[" + adapter.getData().get(position).getUserId() + "]");
                presenter.delToMyCenter(map);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so returning from the picker without a
        // change still refreshes.
        load();
    }

    @Override
    public void centerFriendLists(List<WechatFriendBean> data) {
        // Stops the spinner whether the load came from a swipe or not; for a non-swipe load this
        // has no visible effect.
        swipeRefreshLayout.setRefreshing(false);
        adapter.setNewInstance(data);
    }

    @Override
    public void delFriendSuc() {
        load();
    }

    @Override
    public void contactLists(List<PeopleBean> data) {
    }

    @Override
    public void getContactFail() {
    }

    @Override
    public void addFriendSuc() {
    }
}
