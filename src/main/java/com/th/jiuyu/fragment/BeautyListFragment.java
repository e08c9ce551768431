/*
 * Shows one group of contacts in a pull-to-refresh list, picking the group from the integer passed
 * to newInstance. The first lazy load creates the presenter, fills a shared params map from the
 * stored user and location, and asks for friends. The presenter answers through contactLists or
 * getContactFail, and both stop the refresh spinner. A tap either opens SelectPeopleActivity under
 * request 100, whose OK result reloads with the same params, or asks for departments. The returned
 * departments fill an options picker, and the chosen one opens the people screen under request
 * 101.
 */
package com.th.jiuyu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.SearchUserActivity;
import com.th.jiuyu.activity.SelectPeopleActivity;
import com.th.jiuyu.adapter.SelectContactsAdapter;
import com.th.jiuyu.bean.DeptBean;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.ContactListPresenter;
import com.th.jiuyu.mvp.view.IContactListView;
import com.th.jiuyu.utils.OptionsPickerHelper;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.StickyItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeautyListFragment extends LazyLoadFragment<ContactListPresenter> implements IContactListView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.img_add_beauty)
    ImageView img_add;
    @BindView(R.id.tv_add_beauty)
    TextView tv_add;

    /**
     * Group type read from the "type" argument. It decides which add controls are shown, which
     * extras go to the people screen, and the groupType sent with every friends request.
     */
    private int index;
    private UserInfoBean userInfo;
    private SelectContactsAdapter contactsAdapter;

    /**
     * Filled once in lazyLoad and reused unchanged by onRefresh and by the request-100 result.
     * Every reload therefore sends the same user, group and the location stored at first load.
     */
    private Map<String, Object> params = new HashMap<>();

    /**
     * The type is kept in the arguments Bundle so it survives fragment re-creation; initLayout
     * reads it back.
     */
    public static BeautyListFragment newInstance(int type) {
        BeautyListFragment fragment = new BeautyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initLayout(View view) {
        index = getArguments().getInt("type");
        // Type 4 keeps the add controls but swaps their icon and label. Type 2 hides them along
        // with group. Any other type leaves the layout as inflated.
        if (index == 4) {
            group.setVisibility(View.GONE);
            img_add.setImageResource(R.drawable.add_guests);
            tv_add.setText("添加客人");
        } else if (index == 2) {
            group.setVisibility(View.GONE);
            img_add.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        // The presenter is only created here, so the click, result and refresh handlers that call
        // it need lazyLoad to have run first.
        presenter = new ContactListPresenter(this);
        userInfo = getUserInfo();
        if (userInfo != null) {
            // userId goes in through Integer.valueOf, while latitude and longitude go in as the
            // strings saved in SPUtils. If there is no user, nothing is put and no request is
            // sent.
            params.put("userId", Integer.valueOf(userInfo.getUserId()));
            params.put("groupType", index);
            params.put("latitude", SPUtils.getString("latitude"));
            params.put("longitude", SPUtils.getString("longitude"));
            presenter.getFriends(params);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new StickyItemDecoration());
        // This adapter, built with false as its second argument, is the one contactLists fills.
        contactsAdapter = new SelectContactsAdapter(getActivity(), false);
        recyclerView.setAdapter(contactsAdapter);
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_beauty_list;
    }

    @OnClick({R.id.img_add_beauty, R.id.tv_add_beauty, R.id.img_request_beauty, R.id.tv_request, R.id.search_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add_beauty:
            case R.id.tv_add_beauty:
                // Only types 3 and 4 open the people screen, and the two differ only in add_beauty
                // (1 versus 0). For any other type the tap does nothing.
                if (index == 3) {
                    startActivityForResult(new Intent(getActivity(), SelectPeopleActivity.class)
                            .putExtra("groupType", 1).putExtra("add_beauty", 1)
                            .putExtra("index",index), 100);
                } else if (index == 4) {
                    startActivityForResult(new Intent(getActivity(), SelectPeopleActivity.class)
                            .putExtra("groupType", 1).putExtra("add_beauty", 0)
                            .putExtra("index",index), 100);
                }

                break;
            case R.id.img_request_beauty:
            case R.id.tv_request:
                showLoading();
                // Looks up departments for the current user; the answer comes back through
                // getDeptList.
                presenter.getDeptByLeader(userInfo.getUserId());
                break;
            case R.id.search_layout:
                startActivity(new Intent(getActivity(), SearchUserActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 reloads the list. Request 101 from the department path
        // is not handled here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                presenter.getFriends(params);
            }
        }
    }

    @Override
    public void contactLists(List<PeopleBean> contactListInfos) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty reply only shows a toast and leaves the adapter's previous rows in
        // place.
        if (contactListInfos == null || contactListInfos.size() == 0) {
            ToastUtil.showShort("赞无数据");
        } else {
            contactsAdapter.setDatas(contactListInfos);
        }
    }

    @Override
    public void getContactFail() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getDeptList(List<DeptBean> deptBeanList) {
        if (null != deptBeanList && deptBeanList.size() != 0) {
            // Built only when the list has items. options1 is the index picked in the first column
            // and is used directly as a position in deptBeanList.
            OptionsPickerView pickerView = OptionsPickerHelper.build(getActivity(), "商户", (options1, options2, options3, v) -> {
                DeptBean deptBean = deptBeanList.get(options1);
                // Sends groupType 3 with the chosen DeptBean as the "data" extra, under request
                // 101.
                startActivityForResult(new Intent(getActivity(), SelectPeopleActivity.class)
                        .putExtra("groupType", 3)
                        .putExtra("data", deptBean), 101);
            });
            pickerView.setPicker(deptBeanList);
            pickerView.show();
        }
    }

    @Override
    public void deleteFriendSuccess(int friendId) {

    }

    @Override
    public void onRefresh() {
        // Turns the spinner on itself and then reloads with the params map built in lazyLoad.
        swipeRefreshLayout.setRefreshing(true);
        if (userInfo != null) {
            presenter.getFriends(params);
        }
    }
}
