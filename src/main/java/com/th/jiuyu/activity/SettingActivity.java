/*
 * Builds the settings menu. Six rows each open a fixed screen through open. The logout row asks
 * the presenter to log out the stored user, and the reply reaches loginOut, which closes the
 * loading dialog and calls reLogin. When no user is stored, the server call is skipped and
 * loginOut runs directly.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.FeedBackActivity;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.SettingPresenter;
import com.th.jiuyu.mvp.view.ISettingView;
import com.th.jiuyu.utils.LoadingUtils;

/**
 * Settings: entries to the account screens, and log out (app/my/loginOut, then the stored user is
 * dropped and the login screen opens).
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements ISettingView {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initLayout() {
        presenter = new SettingPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("设置");
        initToolBar(toolbar, true);
    }

    @Override
    public void initListener() {
        open(R.id.tv_set_snapchat, SnapchatSetActivity.class);
        open(R.id.tv_set_friends, CenterFriendsActivity.class);
        open(R.id.tv_set_system_msg, SystemMsgListActivity.class);
        open(R.id.tv_set_merchant, ApplyMerchantActivity.class);
        open(R.id.tv_set_collection_code, CollectionCodeActivity.class);
        open(R.id.tv_set_feedback, FeedBackActivity.class);
        findViewById(R.id.tv_set_logout).setOnClickListener(v -> {
            UserInfoBean userInfo = getUserInfo();
            // With no user there is no id to send, so the local logout path runs straight away.
            if (userInfo == null) {
                loginOut();
                return;
            }
            showLoading();
            presenter.loginOut(userInfo.getUserId());
        });
    }

    /**
     * Binds a click that starts the given activity class; the id must exist in activity_setting,
     * or findViewById returns null.
     */
    private void open(int id, Class<?> screen) {
        findViewById(id).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    /**
     * Called both as the presenter's callback and from the no-user branch, so it must not assume
     * that showLoading ran.
     */
    @Override
    public void loginOut() {
        LoadingUtils.closeDialog();
        reLogin();
    }
}
