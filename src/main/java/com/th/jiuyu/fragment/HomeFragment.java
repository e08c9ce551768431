/*
 * Home tab with a paged list of bars near the stored location. loadBars records the requested page
 * and sends the request; barLists, the presenter's callback, copies that number into page only on
 * success, so a failed load-more leaves page unchanged and the next attempt asks for the same
 * page. Page 1 replaces the list, later pages append, and a page shorter than PAGE_SIZE ends
 * load-more. Tapping a bar opens BarDetailActivity with its id.
 */
package com.th.jiuyu.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.BarDetailActivity;
import com.th.jiuyu.adapter.BarListAdapter;
import com.th.jiuyu.bean.AppUpdateBean;
import com.th.jiuyu.bean.BarBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.HomePresenter;
import com.th.jiuyu.mvp.view.IHomeView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab: the bar list, paged, and the app update check once per creation.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeView {

    private static final int PAGE_SIZE = 10;

    private SwipeRefreshLayout swipeLayout;
    private BarListAdapter adapter;
    /**
     * page is the last page received; requestedPage is the page most recently asked for.
     */
    private int page = 1;
    private int requestedPage = 1;

    @Override
    public int setContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initLayout(View view) {
        // Created first, because loadBars and checkUpdate below both use it.
        presenter = new HomePresenter(this);
        swipeLayout = view.findViewById(R.id.swipe_home);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BarListAdapter();
        recyclerView.setAdapter(adapter);
        // initLayout runs on every view creation, so returning from the back stack reloads page 1
        // and checks for updates again.
        loadBars(1);
        presenter.checkUpdate();
    }

    @Override
    public void initListener(View view) {
        swipeLayout.setOnRefreshListener(() -> loadBars(1));
        // Asks for one past the last page received: after pages 1 and 2 have arrived, it requests
        // page 3.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadBars(page + 1));
        adapter.setOnItemClickListener((a, v, position) -> {
            BarBean bean = adapter.getData().get(position);
            // The id is sent as a String extra, so the detail screen must read it as a string.
            startActivity(new Intent(getActivity(), BarDetailActivity.class)
                    .putExtra("id", String.valueOf(bean.getId())));
        });
    }

    private void loadBars(int pageNum) {
        // Only the latest request is remembered; the next reply is filed under this page number.
        requestedPage = pageNum;
        Map<String, Object> params = new HashMap<>();
        UserInfoBean userInfo = getUserInfo();
        // userId is left out of the request when nobody is logged in.
        if (userInfo != null) {
            params.put("userId", userInfo.getUserId());
        }
        params.put("latitude", SPUtils.getString("latitude"));
        params.put("longitude", SPUtils.getString("longitude"));
        params.put("pageNum", pageNum);
        params.put("pageSize", PAGE_SIZE);
        presenter.barList(params);
    }

    @Override
    public void barLists(List<BarBean> data) {
        // The page is committed only here, on success; getDataFail leaves page alone so the same
        // page is retried.
        page = requestedPage;
        swipeLayout.setRefreshing(false);
        if (page == 1) {
            if (data == null || data.isEmpty()) {
                // An empty first page clears the list and shows the empty layout.
                adapter.setNewInstance(null);
                adapter.setEmptyView(R.layout.empty_view);
            } else {
                adapter.setNewInstance(data);
            }
        } else if (data != null) {
            adapter.addData(data);
        }
        // Fewer than PAGE_SIZE items means there are no more pages: with 10 per page, a reply of 7
        // calls loadMoreEnd, while a reply of 10 calls loadMoreComplete and allows another load.
        if (data == null || data.size() < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getDataFail() {
        swipeLayout.setRefreshing(false);
        // loadMoreFail lets the user retry the load-more, and page was not advanced.
        adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Offers the update only when the published version is newer than the installed one.
     */
    @Override
    public void checkUpdate(AppUpdateBean data) {
        // Ignored once detached from the activity, since the package lookup needs it.
        if (data == null || getActivity() == null) return;
        long installed = 0;
        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // If the lookup fails, installed stays 0, so any published version above 0 brings up
            // the dialog.
            installed = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example, published 12 against installed 11 shows the update dialog, while 11 against
        // 11 does not.
        if (data.getVersionCode() > installed) {
            DialogUtil.updateApp(data);
        }
    }
}
