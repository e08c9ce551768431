/*
 * Lists the user's friends and lets them tick entries to save as a friend group. The load request
 * carries userId, groupType 1 and the stored latitude and longitude, and pull-to-refresh reuses
 * the same request. Selected ids are kept as strings in usreIdList, which the adapter reads
 * through the same list reference. Ids passed in the "data" extra are preselected after each load.
 * Save joins the ids into a bracketed string for addToMyCenter. On success the screen returns
 * RESULT_OK.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.ChooseFriendsAdapter;
import com.th.jiuyu.bean.PeopleBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.bean.WechatFriendBean;
import com.th.jiuyu.mvp.presenter.ChooseFriendsPresenter;
import com.th.jiuyu.mvp.view.IChooseFriendsView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ScreenUitl;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.ItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseFriendsActivity extends BaseActivity<ChooseFriendsPresenter> implements IChooseFriendsView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView toolbarRight;
    private ChooseFriendsAdapter mAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView friendRlv;

    /**
     * Built once in initLayout and reused unchanged by every refresh.
     */
    private Map<String, Object> params = new HashMap<>();
    private UserInfoBean userInfo;
    /**
     * Selected ids as strings, in tap order; the adapter's selectIdList points to this same list.
     */
    private List<String> usreIdList = new ArrayList<>();
    private List<WechatFriendBean> wechatFriendData;

    @Override
    public void initLayout() {
        toolbarTitle.setText("选择朋友圈");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("保存");
        initToolBar(toolbar,true);
        // getSerializableExtra returns null when the extra is absent, so every later use checks
        // for null.
        wechatFriendData = (List<WechatFriendBean>) getIntent().getSerializableExtra("data");

        presenter = new ChooseFriendsPresenter(this);
        userInfo = getUserInfo();
        // Without user info no request is sent, and refresh also does nothing.
        if(userInfo != null){
            // Integer.valueOf throws NumberFormatException if the stored user id is not numeric.
            params.put("userId",Integer.valueOf(userInfo.getUserId()));
            params.put("groupType",1);
            params.put("latitude", SPUtils.getString("latitude"));
            params.put("longitude", SPUtils.getString("longitude"));
            presenter.getFriends(params);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        friendRlv.setLayoutManager(new LinearLayoutManager(this));
        friendRlv.addItemDecoration(new ItemDecoration(this, ContextCompat.getColor(this, R.color.line_ededed), ScreenUitl.getScreenWidth(this), .5f));
        mAdapter = new ChooseFriendsAdapter();
        friendRlv.setAdapter(mAdapter);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_choose_friends;
    }

    @Override
    public void initListener() {

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                switch (view.getId()) {
                    case R.id.img_select:
                        PeopleBean peopleBean = mAdapter.getData().get(i);
                        // The tapped view already has id img_select, and View.findViewById returns
                        // the view itself when the id matches, so this is the same view. Its
                        // selected flag is the toggle state.
                        ImageView viewById = view.findViewById(R.id.img_select);
                        boolean selected = viewById.isSelected();

                        if (!selected) {
                            viewById.setSelected(true);
                            viewById.setImageResource(R.drawable.bar_select);
                            // Ids are kept as strings, as the adapter's contains check expects.
                            usreIdList.add(peopleBean.getAcId() + "");
                        } else {
                            viewById.setSelected(false);
                            viewById.setImageResource(R.drawable.bar_unselect);
                            // The argument is a String, so remove(Object) deletes the first equal
                            // id rather than an element by index.
                            usreIdList.remove(peopleBean.getAcId() + "");
                        }
                        // Re-assigns the same list reference, so the adapter sees the current
                        // selection.
                        mAdapter.selectIdList = usreIdList;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // Saving with nothing selected only shows a toast.
        if (usreIdList.size() == 0) {
            ToastUtil.showLong("还未选择好友");
            return;
        }

        // Builds a bracketed list. Example: ids "12" and "7" give "[12,7]". The ids are not
        // quoted.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < usreIdList.size(); i++) {
            if (i == usreIdList.size() - 1) {
                builder.append( usreIdList.get(i) + "]");
            } else {
                builder.append(usreIdList.get(i) + ",");
            }
        }
        Map<String,Object> params = new HashMap<>();
        // The StringBuilder itself is put in the map, not its toString() result.
        params.put("friendIds", builder);
        // Here userId is the raw string, while the load request sends it as an Integer.
        params.put("userId", userInfo.getUserId());
        showLoading();
        presenter.addToMyCenter(params);
    }

    @Override
    public void contactLists(List<PeopleBean> peopleBeans) {
        // The spinner is stopped before the empty check, so an empty result also ends the refresh.
        swipeRefreshLayout.setRefreshing(false);
        if (peopleBeans == null || peopleBeans.size() == 0) {
            ToastUtil.showShort("您还没有好友，快去寻找把");
            return;
        }
        mAdapter.setNewInstance(peopleBeans);
        // Preselected ids are added on every successful load unless already in the list, so a
        // refresh does not add them twice.
        if (wechatFriendData != null && wechatFriendData.size() > 0) {
            for (int i = 0; i < wechatFriendData.size(); i++) {
                if (!usreIdList.contains(wechatFriendData.get(i).getUserId())) {
                    usreIdList.add(wechatFriendData.get(i).getUserId());
                }
            }
            mAdapter.selectIdList = usreIdList;
        }
    }

    @Override
    public void getContactFail() {
        // A failed load only stops the spinner and keeps the current list and selection.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void centerFriendLists(List<WechatFriendBean> wechatFriendBeans) {

    }

    @Override
    public void onRefresh() {
        // Turns on the spinner here as well, in case refresh is started from code rather than by a
        // swipe.
        swipeRefreshLayout.setRefreshing(true);
        if(userInfo != null){
            presenter.getFriends(params);
        }
    }

    @Override
    public void delFriendSuc() {

    }

    @Override
    public void addFriendSuc() {
        // Closes the loading dialog that onViewClicked opened before the save request.
        LoadingUtils.closeDialog();
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
