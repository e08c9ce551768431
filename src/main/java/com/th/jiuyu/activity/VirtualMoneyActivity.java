/*
 * Shows coin recharge packages in a three-column grid, plus the user's balance. initLayout creates
 * the presenter and requests both the package list and the user's pay info; rechargeLists fills
 * the adapter. onResume requests basic info each time, and its reply updates the balance text.
 * Tapping a package starts PayActivity with that package's money as text, a fixed order type and
 * the package id.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.adapter.RechargeListAdapter;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.RechargeListBean;
import com.th.jiuyu.mvp.presenter.VirtualMoneyPresenter;
import com.th.jiuyu.mvp.view.IVirtualMoneyView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 鱼币 recharge: the packages from app/yb/list; a chosen one is paid in PayActivity as order type 3
 * with its ybId. The user's 鱼币 count comes from basicInfo, read again on each resume.
 */
public class VirtualMoneyActivity extends BaseActivity<VirtualMoneyPresenter> implements IVirtualMoneyView {

    /**
     * Created in initLayout; initListener and rechargeLists assume it already exists.
     */
    private RechargeListAdapter adapter;
    private TextView tvYb;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_virtual_money;
    }

    @Override
    public void initLayout() {
        presenter = new VirtualMoneyPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("鱼币充值");
        initToolBar(toolbar, true);
        RecyclerView recyclerView = findViewById(R.id.recycler_recharge);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RechargeListAdapter();
        recyclerView.setAdapter(adapter);
        tvYb = findViewById(R.id.tv_yb);
        presenter.rechargeList();
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserInfo().getUserId());
        presenter.getUserPayInfo(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again whenever the screen resumes, so the balance is fetched
        // again after coming back from PayActivity.
        presenter.basicInfo(getUserInfo().getUserId());
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            // The adapter's current data is read at click time, so the position indexes the list
            // last given to setNewInstance.
            RechargeListBean bean = adapter.getData().get(position);
            // money is passed as its String.valueOf text rather than as a number.
            startActivity(new Intent(this, PayActivity.class)
                    .putExtra("money", String.valueOf(bean.getMoney()))
                    .putExtra("businessOrderType", 3)
                    .putExtra("ybId", bean.getId()));
        });
    }

    @Override
    public void rechargeLists(List<RechargeListBean> data) {
        adapter.setNewInstance(data);
    }

    @Override
    public void basicInfo(BasicInfoBean data) {
        // The balance is shown as it arrives, with the unit appended; for example, 120 becomes
        // "120鱼币".
        tvYb.setText(data.getYbBalance() + "鱼币");
    }

    @Override
    public void getUserPayInfo(UserPayInfoPayInfo data) {
    }
}
