/*
 * Lets the user apply to work as a 佳丽 under a chosen leader. The leader list arrives as the
 * serializable extra "data" and fills LeaderListAdapter. Tapping a row or any of its child views
 * stores that position in adapter.currentIndex and redraws the list. Submit sends userId, barId
 * and the chosen leader's userId through ApplyBeautyPresenter, behind a loading dialog that
 * applySuccess or applyFail closes. Only applySuccess shows a message and closes the screen.
 */
package com.th.jiuyu.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.jiuyu.R;
import com.th.jiuyu.adapter.LeaderListAdapter;
import com.th.jiuyu.bean.LeaderBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.ApplyBeautyPresenter;
import com.th.jiuyu.mvp.view.IApplyBeautyView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies to work as a 佳丽 at the bar "barId" under one of its 商务 (the "data" leader list).
 */
public class ApplyBeautyActivity extends BaseActivity<ApplyBeautyPresenter> implements IApplyBeautyView {

    /**
     * The selection lives in the adapter's public currentIndex, which the submit button reads
     * back.
     */
    private LeaderListAdapter adapter;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_apply_beauty;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initLayout() {
        presenter = new ApplyBeautyPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("申请佳丽");
        initToolBar(toolbar, true);
        RecyclerView recyclerView = findViewById(R.id.recycler_apply_leader);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeaderListAdapter();
        recyclerView.setAdapter(adapter);
        // The extra must be a List of LeaderBean. The cast is unchecked, so a wrong element type
        // fails only when an item is read.
        adapter.setNewInstance((List<LeaderBean>) getIntent().getSerializableExtra("data"));
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((a, view, position) -> select(position));
        adapter.setOnItemChildClickListener((a, view, position) -> select(position));
        findViewById(R.id.btn_apply_beauty).setOnClickListener(v -> {
            // A currentIndex of -1 means no leader has been picked, so nothing is sent.
            if (adapter.currentIndex == -1) {
                ToastUtil.showShort("请选择商务");
                return;
            }
            UserInfoBean userInfo = getUserInfo();
            // Without a stored user the tap does nothing and shows no message.
            if (userInfo == null) return;
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userInfo.getUserId());
            map.put("barId", getIntent().getStringExtra("barId"));
            // The position from the last tap picks the leader. For example, tapping the third row
            // sends the userId of getData().get(2).
            map.put("leaderId", adapter.getData().get(adapter.currentIndex).getUserId());
            showLoading();
            presenter.applyBeauty(map);
        });
    }

    private void select(int position) {
        adapter.currentIndex = position;
        // Redraws every row, not only the tapped one, so the adapter can render all rows against
        // the new currentIndex.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void applySuccess() {
        LoadingUtils.closeDialog();
        ToastUtil.showShort("申请已提交，请等待审核");
        finish();
    }

    @Override
    public void applyFail() {
        LoadingUtils.closeDialog();
    }
}
