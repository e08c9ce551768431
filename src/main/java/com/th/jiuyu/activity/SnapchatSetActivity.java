/*
 * Lets the user pick how long a burn-after-reading message stays viewable, then saves that choice
 * to the server and to the locally stored user profile. initLayout fills the list from
 * StringUtil.parseData and marks the row whose time equals the profile's lookTime. The item click
 * listener moves the single selection, which is kept in the adapter's currentIndex. The save
 * button sends userId and the selected time through LabelPresenter.updateBasicInfo. Only when
 * updateLabelSuccess is called back is the new time written into the stored user JSON, and then
 * the screen closes.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.TimeListAdapter;
import com.th.jiuyu.bean.LabelListBean;
import com.th.jiuyu.bean.TimeBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.LabelPresenter;
import com.th.jiuyu.mvp.view.ILabelView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ScreenUitl;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.ItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阅后即焚页面
 */
public class SnapchatSetActivity extends BaseActivity<LabelPresenter> implements ILabelView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView toolbarRight;
    @BindView(R.id.time_recyclerview)
    RecyclerView timeRlv;
    /**
     * Rows in the same order as the adapter shows them, so the adapter's currentIndex can be used
     * directly as an index into this list when saving.
     */
    private List<TimeBean> timeData;
    private TimeListAdapter timeListAdapter;



    @Override
    public void initLayout() {

        toolbarTitle.setText("阅后即焚");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("保存");
        initToolBar(toolbar, true);
        // The presenter must exist before the save button can be tapped, because onViewClicked
        // calls it without a null check.
        presenter = new LabelPresenter(this);
        timeRlv.setLayoutManager(new LinearLayoutManager(this));
        timeRlv.addItemDecoration(new ItemDecoration(this,ContextCompat.getColor(this, R.color.line_ededed),
                ScreenUitl.getScreenWidth(this),0.5f));
        timeListAdapter = new TimeListAdapter();
        // The list is kept in a field because onViewClicked and updateLabelSuccess both read the
        // selected time from it by position.
        timeData = StringUtil.parseData();
        timeRlv.setAdapter(timeListAdapter);
        timeListAdapter.setNewInstance(timeData);
        // Runs after setNewInstance so that notifyItemChanged targets rows that already exist in
        // the adapter.
        initCheck();
    }
    private void initCheck(){
        // Scans every row and does not stop at the first match, so if two rows carry the same time
        // the later one ends up selected; if none match, currentIndex keeps the adapter's starting
        // value.
        long lookTime = getUserInfo().getLookTime();
        for (int i = 0; i < timeData.size(); i++) {
            if (timeData.get(i).getTime() == lookTime) {
                timeListAdapter.currentIndex = i;
                timeListAdapter.notifyItemChanged(timeListAdapter.currentIndex);
            }
        }
    }
    @Override
    public void initListener() {
        timeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            int old = timeListAdapter.currentIndex;
            // Tapping the row that is already selected does nothing; otherwise both the old and
            // the new row are redrawn so that only one shows as checked.
            if (old != position) {
                timeListAdapter.currentIndex = position;
                timeListAdapter.notifyItemChanged(old);
                timeListAdapter.notifyItemChanged(timeListAdapter.currentIndex);
            }
        });
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        Map<String,Object> map = new HashMap<>();
        map.put("userId",getUserInfo().getUserId());
        // currentIndex must be a valid position in timeData when save is tapped, or get throws
        // IndexOutOfBoundsException.
        map.put("lookTime", timeData.get(timeListAdapter.currentIndex).getTime());
        showLoading();
        presenter.updateBasicInfo(map);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_snapchat_set;
    }

    @Override
    public void LabelList(LabelListBean labelBean) {

    }

    @Override
    public void updateLabelSuccess() {
        LoadingUtils.closeDialog();
        // The stored profile changes only after the server has confirmed, and it is rewritten
        // under the user_json key with the new lookTime.
        UserInfoBean userInfoBean = getUserInfo();
        userInfoBean.setLookTime(timeData.get(timeListAdapter.currentIndex).getTime());
        SPUtils.put("user_json",new Gson().toJson(userInfoBean));
        ToastUtil.showLong("设置成功");
        finish();
    }
}
