/*
 * Shows a three-column grid of beauties fetched for the leader and bar ids passed in the intent,
 * and lets the user pick one and change its status. The adapter's currentIndex holds the single
 * selection, with -1 meaning none. The add button opens a status dialog. The dialog's map gets
 * identifying fields and goes to the presenter. On success the screen returns RESULT_OK and
 * closes. Tapping a grid item opens that user's home page.
 */
package com.th.jiuyu.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.adapter.ChangeBeautyStatusAdapter;
import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.mvp.presenter.ChangeBeautyStatusPresenter;
import com.th.jiuyu.mvp.view.IChangeBeautyStatusView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 佳丽状态管理
 */
public class ChangeBeautyStatusActivity extends BaseActivity<ChangeBeautyStatusPresenter> implements IChangeBeautyStatusView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private ChangeBeautyStatusAdapter beautyStatusAdapter;
    /**
     * Both ids come from intent extras; leaderId must be a numeric string because it is parsed
     * with Integer.valueOf when a status is submitted.
     */
    private String barId;

    private String leaderId;

    @Override
    public void initLayout() {
        presenter = new ChangeBeautyStatusPresenter(this);
        toolbarTitle.setText("选择佳丽");
        initToolBar(toolbar,true);
        barId = getIntent().getStringExtra("barId");
        leaderId = getIntent().getStringExtra("leaderId");
        presenter.beautyList(leaderId,barId,2);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3, RecyclerView.VERTICAL,false));
        beautyStatusAdapter = new ChangeBeautyStatusAdapter();
        recyclerView.setAdapter(beautyStatusAdapter);
    }

    @Override
    public void initListener() {
        // Opens HomePageActivity for the tapped item's user id, converted to a string.
        beautyStatusAdapter.setOnItemClickListener((adapter, view, position) ->
                HomePageActivity.start(this,2,beautyStatusAdapter.getData().get(position).getUserId()+""));
        beautyStatusAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.img_select:
                    // Tapping the selected item again does nothing; otherwise the old and new rows
                    // are redrawn. Example: currentIndex 1, tap position 4, so currentIndex
                    // becomes 4 and rows 1 and 4 refresh. The old row is skipped when it was -1.
                    if(beautyStatusAdapter.currentIndex != position){
                        int temIndex = beautyStatusAdapter.currentIndex;
                        beautyStatusAdapter.currentIndex = position;
                        if(temIndex != -1){
                            beautyStatusAdapter.notifyItemChanged(temIndex);
                        }
                        beautyStatusAdapter.notifyItemChanged(position);
                    }
                    break;
            }
        });
    }

    @Override
    public void changeStatusSuccess() {
        // RESULT_OK tells the calling screen that a status change was made.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_change_beauty_status;
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        int currentIndex = beautyStatusAdapter.currentIndex;
        // -1 means nothing is selected, so the dialog is not opened.
        if(currentIndex == -1){
            ToastUtil.showShort("请选择佳丽");
            return;
        }
        // The bean is read before the dialog opens, so the submitted beauty is the one selected at
        // the moment of the tap.
        BeautyBean beautyBean = beautyStatusAdapter.getData().get(currentIndex);
        DialogUtil.statusManageDialog(this, false, new DialogUtil.DialogOnStatusListener() {
            @Override
            public void onStatusSelect(Map<String, Object> map) {
                // The dialog fills the status fields, and the code adds the ids. leaderId is sent
                // twice: as an Integer under leaderId and as the raw string under userId.
                // Integer.valueOf throws NumberFormatException if the extra is null or not
                // numeric.
                map.put("userType",2);
                map.put("leaderId",Integer.valueOf(leaderId));
                map.put("beautyId",beautyBean.getUserId());
                map.put("userId",leaderId);
                map.put("barId",barId);
                showLoading();
                presenter.changeBeautyStatus(map);
            }
        });
    }

    @Override
    public void beautyList(List<BeautyBean> data) {
        // A null or empty result only shows a toast and leaves the grid as it was.
        if(data == null || data.size() == 0){
            ToastUtil.showShort("您的名下没有佳丽");
            return;
        }
        beautyStatusAdapter.setNewInstance(data);
    }
}
