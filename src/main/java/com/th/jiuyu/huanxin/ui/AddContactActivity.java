package com.th.jiuyu.huanxin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.adapter.AddContactAdapter;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.AddContactPresenter;
import com.th.jiuyu.mvp.view.IAddContactView;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加好友
 */
public class AddContactActivity extends BaseActivity<AddContactPresenter> implements IAddContactView {

    @BindView(R.id.edit_note)
    EditText editText;
    @BindView(R.id.tv_right)
    TextView searchBtn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private AddContactAdapter addContactAdapter;
    /**
     * Holds the add button of the most recently tapped row. addFriendSuccess disables that button,
     * so it must be set before inviteFriends is called.
     */
    private TextView tvAdd;
    /**
     * Shared request parameters. userId is put once in initLayout, and friendId is overwritten on
     * every add tap.
     */
    Map<String,Object> params = new HashMap<>();
    @Override
    public void initLayout() {
        UserInfoBean userInfo = getUserInfo();
        // With no logged-in user, reLogin is called and the rest of the setup, including the
        // presenter and the adapter, is skipped.
        if(userInfo == null){
            reLogin();
            return;
        }
        params.put("userId",userInfo.getUserId());
        presenter = new AddContactPresenter(this);
        searchBtn.setText("查找");
        searchBtn.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getResources().getString(R.string.add_friend));
        initToolBar(toolbar, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addContactAdapter = new AddContactAdapter();
        recyclerView.setAdapter(addContactAdapter);
    }

    @Override
    public void initListener() {
        addContactAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.tv_add){
                    // Kept so the success callback can mark this row as applied.
                    tvAdd = view.findViewById(R.id.tv_add);
                    UserInfoBean dataBean = addContactAdapter.getData().get(position);
                    params.put("friendId", dataBean.getId()+"");
                    showLoading();
                    presenter.inviteFriends(params);
                }
            }
        });
    }

    @Override
    public void searchLists(List<UserInfoBean> data) {
        // A null or empty result leaves the current list as it is and only shows a toast.
        if(data == null || data.size()==0){
            ToastUtil.showShort("用户不存在！");
        }else {
            addContactAdapter.setNewInstance(data);
        }
    }

    @Override
    public void addFriendSuccess() {
        ToastUtil.showShort(getResources().getString(R.string.send_successful));
        tvAdd.setEnabled(false);
        tvAdd.setText("已申请");
    }

    @Override
    public void addFriendFail() {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.em_activity_add_contact;
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked() {
        String content = editText.getText().toString();
        // Empty input never reaches the presenter.
        if(StringUtil.isEmpty(content)){
            ToastUtil.showShort("请输入要查找的用户");
        }else {
            showLoading();
            presenter.searchUser(content);
        }
    }

}
