/*
 * Lets the user pick people from a contact list, mirrors the picks in a horizontal strip, and on
 * confirm sends them through SelectPeoplePresenter for the action chosen by the groupType extra.
 * initLayout builds the request parameters and asks for the list. contactLists fills the contact
 * adapter, the select listener keeps the strip in step with each row's selected flag, and tapping
 * a strip entry undoes its pick. When a ReceiveWineOrderBean map is passed, the screen runs in
 * single mode and confirming forwards that order to the one chosen person.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.adapter.SelectContactsAdapter;
import com.th.jiuyu.adapter.SelectedPeopleAdapter;
import com.th.jiuyu.bean.DeptBean;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.mvp.presenter.SelectPeoplePresenter;
import com.th.jiuyu.mvp.view.ISelectPeopleView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.StickyItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectPeopleActivity extends BaseActivity<SelectPeoplePresenter> implements ISelectPeopleView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.select_recyclerview)
    RecyclerView selectRecyclerview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private SelectContactsAdapter contactsAdapter;
    private SelectedPeopleAdapter selectedPeopleAdapter;
    /**
     * Read from the intent, where -1 means the extra is absent. Only 1 and 3 lead to a confirm
     * action in onViewClicked.
     */
    private int groupType;
    /**
     * Order data passed in by the caller. When present it turns on single mode and receives the
     * waiterId on confirm.
     */
    private Map<String, Object> receiveWineOrderMap;
    /**
     * Built once in initLayout and reused unchanged by every pull-to-refresh.
     */
    private Map<String, Object> params = new HashMap<>();
    private int add_beauty;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_select_people;
    }

    @Override
    public void initLayout() {
        presenter = new SelectPeoplePresenter(this);
        add_beauty = getIntent().getIntExtra("add_beauty", -1);
        groupType = getIntent().getIntExtra("groupType", -1);
        params.put("userId", Integer.valueOf(getUserInfo().getUserId()));
        // Without a groupType extra, setup stops here: no list request is sent, and neither the
        // adapters nor the refresh listener are set up.
        if (groupType == -1) {
            return;
        }
        params.put("groupType", groupType);
        // Coordinates are sent as the strings stored in SPUtils, or "0" when none is stored.
        params.put("latitude", SPUtils.getString("latitude", "0"));
        params.put("longitude", SPUtils.getString("longitude", "0"));
        presenter.selectPeopleList(params, add_beauty);
        swipeRefreshLayout.setOnRefreshListener(this);
        selectRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedPeopleAdapter = new SelectedPeopleAdapter();
        selectRecyclerview.setAdapter(selectedPeopleAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new StickyItemDecoration());

        contactsAdapter = new SelectContactsAdapter(this, true);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ReceiveWineOrderBean")) {
            receiveWineOrderMap = (Map<String, Object>) getIntent().getSerializableExtra("ReceiveWineOrderBean");
        }
        if (receiveWineOrderMap != null) {
            single_mode = true;
            contactsAdapter.setSingleMode();
        }
        recyclerView.setAdapter(contactsAdapter);
    }

    /**
     * True only when an order map was passed; the strip then holds at most one person and ignores
     * taps.
     */
    private boolean single_mode;

    @Override
    public void initListener() {
        // In single mode the strip is replaced by just this bean. Otherwise the bean's isSelected
        // value decides whether it is added to or removed from the strip. Either way the OK label
        // then shows the strip size.
        contactsAdapter.setSelectListener((bean, selectCount) -> {
            if (single_mode) {
                List<PeopleBean> peopleBeans = new ArrayList<>();
                peopleBeans.add(bean);
                selectedPeopleAdapter.setNewInstance(peopleBeans);

            } else {
                if (bean.isSelected()) {
                    selectedPeopleAdapter.addData(bean);
                } else {
                    selectedPeopleAdapter.remove(bean);
                }
            }
            tvOk.setText("确定(" + selectedPeopleAdapter.getData().size() + ")");
        });
        // Tapping a strip entry in multi mode removes it. The first contact row with the same acId
        // then has its flag cleared, and only that row is redrawn.
        selectedPeopleAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (single_mode) {
                return;
            }
            PeopleBean obj = selectedPeopleAdapter.getData().get(position);
            selectedPeopleAdapter.remove(obj);
            List<PeopleBean> contactList = contactsAdapter.getDatas();
            for (int i = 0; i < contactList.size(); i++) {
                PeopleBean peopleBean = contactList.get(i);
                if (peopleBean.getAcId() == obj.getAcId()) {
                    peopleBean.setSelected(false);
                    contactsAdapter.notifyItemChanged(i);
                    break;
                }
            }
            tvOk.setText("确定(" + selectedPeopleAdapter.getData().size() + ")");
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                // Confirm does nothing while the strip is empty or no user info is available.
                List<PeopleBean> contactList = selectedPeopleAdapter.getData();
                if (contactList.size() == 0) {
                    return;
                }
                UserInfoBean userInfo = getUserInfo();
                if (userInfo == null)
                    return;
                switch (groupType) {
                    case 1:
                        // With an order map, the first strip entry's acId becomes waiterId and the
                        // order is forwarded. Otherwise the group operation gets the comma-joined
                        // acIds and the "index" extra, which defaults to 1.
                        if (receiveWineOrderMap != null) {
                            receiveWineOrderMap.put("waiterId", contactList.get(0).getAcId());
                            showLoading();
                            presenter.forwardWaiter(receiveWineOrderMap);
                        } else {
                            showLoading();
                            presenter.operateGroup(userInfo.getUserId(), getContents(contactList), getIntent().getIntExtra("index", 1));
                        }
                        break;
                    case 3:
                        // Group type 3 needs the DeptBean passed as "data"; without it, confirm is
                        // ignored.
                        DeptBean deptBean = getIntent().getParcelableExtra("data");
                        if (deptBean == null)
                            return;
                        DialogUtil.commonAletDialog(this, "确认向：" + getNames(contactList) + "\n发送“上班邀请”的通知吗？", new DialogUtil.DialogPositiveOnclick() {
                            @Override
                            public void positive() {
                                // A new local map that shadows the field, so these invitation
                                // fields never enter the params reused by refresh. The current
                                // user id is sent as both leaderId and userId.
                                Map<String, Object> params = new HashMap<>();
                                params.put("leaderId", getUserInfo().getUserId());
                                params.put("userId", getUserInfo().getUserId());
                                params.put("beautyIds", getContents(contactList));
                                params.put("applicationType", 11);
                                params.put("barName", deptBean.getDeptName());
                                params.put("barId", deptBean.getDeptId());
                                presenter.applyBeauty(params);
                            }
                        }).show();

                        break;
                }
                break;
        }
    }

    /**
     * Joins user names with commas and stops after the third, appending 等. Picks A, B, C, D give
     * "A,B,C等"; exactly three picks also end with 等, because the check is on index 2; two picks
     * give "A,B".
     */
    private static String getNames(List<PeopleBean> peopleBeans) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = false;
        for (int i = 0; i < peopleBeans.size(); i++) {
            PeopleBean peopleBean = peopleBeans.get(i);
            if (!isFirst) {
                isFirst = true;
            } else {
                stringBuilder.append(",");
            }
            stringBuilder.append(peopleBean.getUserName());
            if (i == 2) {
                stringBuilder.append("等");
                break;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Comma-joins every acId with no trailing separator, for example ids 7 and 12 give "7,12".
     */
    private static String getContents(List<PeopleBean> list) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = false;
        for (PeopleBean peopleBean : list) {
            if (!isFirst) {
                isFirst = true;
            } else {
                stringBuilder.append(",");
            }
            stringBuilder.append(peopleBean.getAcId());
        }
        return stringBuilder.toString();
    }

    @Override
    public void contactLists(List<PeopleBean> list) {
        // The spinner stops before the empty check, so it stops in both cases. A null or empty
        // reply shows a toast and keeps the current rows and picks.
        swipeRefreshLayout.setRefreshing(false);
        if (list == null || list.size() == 0) {
            ToastUtil.showShort("暂无数据");
            return;
        }
        contactsAdapter.setDatas(list);
        // The rows have just been replaced, so earlier picks are cleared from the strip and the
        // adapter's imgSelect is reset to null.
        if (selectedPeopleAdapter.getData().size() > 0) {
            selectedPeopleAdapter.getData().clear();
            selectedPeopleAdapter.notifyDataSetChanged();
            contactsAdapter.imgSelect = null;
        }
    }

    @Override
    public void getContactFail() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void operateGroupSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void applySuccess() {
        finish();
    }

    @Override
    public void forwardSuccess() {
        ToastUtil.showShort("转发成功");
        // Posts EVENT_FORWARD_WAITER on the default EventBus so subscribers can react before this
        // screen closes.
        EventBus.getDefault().post(new MessageEvent(Constants.EVENT_FORWARD_WAITER));
        finish();
    }

    @Override
    public void onRefresh() {
        // Repeats the first request with the same params and add_beauty; contactLists or
        // getContactFail then stops the spinner.
        swipeRefreshLayout.setRefreshing(true);
        presenter.selectPeopleList(params, add_beauty);
    }

    @Override
    public void applyFail() {

    }
}
