/*
 * Shows a two-column grid of beauty entries for the bar and leader passed in the intent, lets the
 * user open an entry's home page, and returns the selected entries to the caller. initLayout sends
 * the list request through ChangeBeautyStatusPresenter, which answers through beautyList. The
 * adapter keeps the selection that the confirm button reads.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.BeautyListAdapter;
import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.mvp.presenter.ChangeBeautyStatusPresenter;
import com.th.jiuyu.mvp.view.IChangeBeautyStatusView;
import com.th.jiuyu.utils.ScaleUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectBeautyActivity extends BaseActivity<ChangeBeautyStatusPresenter> implements IChangeBeautyStatusView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private BeautyListAdapter beautyListAdapter;

    @Override
    public void initLayout() {
        presenter = new ChangeBeautyStatusPresenter(this);
        toolbarTitle.setText("选择佳丽");
        initToolBar(toolbar, true);

        // The leaderId extra is sent as the user id; a missing extra reaches the presenter as
        // null.
        String barID = getIntent().getStringExtra("barId");
        String userId = getIntent().getStringExtra("leaderId");
        presenter.beautyList(userId, barID, 2);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, ScaleUtil.dp2px(this, 10), true));
        beautyListAdapter = new BeautyListAdapter();
        recyclerview.setAdapter(beautyListAdapter);
    }

    @Override
    public void initListener() {
        // Tapping a card opens HomePageActivity with that entry's user id, turned into a string by
        // concatenation.
        beautyListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BeautyBean beautyBean = beautyListAdapter.getData().get(position);
            HomePageActivity.start(this, 2, beautyBean.getUserId() + "");
        });
    }

    @Override
    public void changeStatusSuccess() {

    }


    @Override
    public void beautyList(List<BeautyBean> list) {
        // A null or empty reply only shows a toast and leaves the grid's current contents in
        // place.
        if (list == null || list.size() == 0) {
            ToastUtil.showShort("暂无数据");
            return;
        }
        beautyListAdapter.setNewInstance(list);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_select_beauty;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Nothing is returned until at least one entry is selected. The list goes back as a
        // Serializable extra under "data" with result code -1, which equals Activity.RESULT_OK, so
        // the caller reads it with getSerializableExtra.
        ArrayList<BeautyBean> selectBeautyLists = beautyListAdapter.selectBeautyLists;
        if (selectBeautyLists != null && selectBeautyLists.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("data", selectBeautyLists);
            setResult(-1, intent);
            finish();
        } else {
            ToastUtil.showShort("请选择");
        }

    }
}
