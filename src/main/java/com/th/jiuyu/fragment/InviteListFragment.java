/*
 * One invite-record list tab that loads lazily the first time its page is shown, and again on
 * pull-to-refresh. load sends the logged-in user's id and the tab type as a single request for up
 * to 100 records. inviteLists fills the list and also pushes the totals into the hosting
 * InviteActivity, so every tab refreshes the activity's header with its own reply.
 */
package com.th.jiuyu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.InviteActivity;
import com.th.jiuyu.adapter.InviteListAdapter;
import com.th.jiuyu.bean.InviteBean;
import com.th.jiuyu.bean.InviteListBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.InviteListPresenter;
import com.th.jiuyu.mvp.view.InviteView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of InviteActivity: 0 all, 1 already ordered, 2 not yet ordered.
 */
public class InviteListFragment extends LazyLoadFragment<InviteListPresenter> implements InviteView {

    private SwipeRefreshLayout swipeLayout;
    private InviteListAdapter adapter;
    private int type;

    public static InviteListFragment getInstance(int type) {
        InviteListFragment fragment = new InviteListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_invite_list;
    }

    @Override
    public void initLayout(View view) {
        presenter = new InviteListPresenter(this);
        // type defaults to 0 (all) when the fragment was created without arguments.
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        swipeLayout = view.findViewById(R.id.swipe_invite);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_invite);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InviteListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener(View view) {
        // Pull-to-refresh reruns the same single request, since there is no paging.
        swipeLayout.setOnRefreshListener(this::load);
    }

    @Override
    protected void lazyLoad() {
        load();
    }

    private void load() {
        UserInfoBean userInfo = getUserInfo();
        // With no logged-in user nothing is requested and the spinner is stopped.
        if (userInfo == null) {
            swipeLayout.setRefreshing(false);
            return;
        }
        swipeLayout.setRefreshing(true);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userInfo.getUserId());
        params.put("type", type);
        // Only page 1 is requested, with at most 100 records.
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        presenter.inviteRecord(params);
    }

    @Override
    public void inviteLists(InviteListBean data) {
        // The spinner is stopped first, so it never stays on even when the reply carries no data.
        swipeLayout.setRefreshing(false);
        if (data == null) return;
        // The instanceof check also fails when the fragment is detached and getActivity returns
        // null.
        if (getActivity() instanceof InviteActivity) {
            ((InviteActivity) getActivity()).setDate(data.getAllAmount(),
                    data.getIsExpensesCount(), data.getNotExpensesCount());
        }
        List<InviteBean> list = data.getUserInviteRecordList();
        // A null or empty record list shows the empty layout, while the totals above still update.
        if (list == null || list.isEmpty()) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.empty_view);
        } else {
            adapter.setNewInstance(list);
        }
    }

    @Override
    public void getDataFail() {
        // On failure only the spinner stops; the list keeps its previous content.
        swipeLayout.setRefreshing(false);
    }
}
