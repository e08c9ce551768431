/*
 * Provides the skeleton every screen shares, with a fixed start-up order. onCreate inflates
 * setContentLayout(), binds the annotated views, then calls initLayout and initListener. Last, it
 * styles the status bar unless isImmersionBar was cleared during initLayout. Helpers read the
 * logged-in user from preferences, create one RxPermissions per screen on demand, show the shared
 * loading dialog and check connectivity. onDestroy releases the presenter and the view bindings.
 */
package com.th.jiuyu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.mvp.presenter.BasePresenter;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;

/**
 * Base of every screen: sets the layout, binds the views, then calls initLayout and initListener.
 * Subclasses create their presenter themselves and assign it to {@link #presenter}.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Stays null until a subclass assigns it, normally first thing in initLayout. onDestroy
     * tolerates a screen that never did.
     */
    protected P presenter;

    /**
     * Set to false (in initLayout) by screens that style the status bar themselves.
     */
    protected boolean isImmersionBar = true;

    /**
     * Set in onCreate and released once in onDestroy.
     */
    private Unbinder unbinder;
    private RxPermissions rxPermissions;

    protected abstract int setContentLayout();

    public abstract void initLayout();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentLayout());
        // Binding must follow setContentView so the views exist. It must also come before
        // initLayout, which may already use the bound fields.
        unbinder = ButterKnife.bind(this);
        initLayout();
        initListener();
        // Read after initLayout and initListener, so a subclass must change the flag there for it
        // to take effect.
        if (isImmersionBar) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    public void initToolBar(Toolbar toolbar, boolean showBack) {
        if (toolbar == null) {
            return;
        }
        // Clears the toolbar's own title, because screens put their title in a separate
        // toolbar_title TextView.
        toolbar.setTitle("");
        if (showBack) {
            // An icon set in the layout is kept. The default back arrow is used only when the
            // toolbar has none.
            if (toolbar.getNavigationIcon() == null) {
                toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            }
            toolbar.setNavigationOnClickListener(v -> finish());
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    /**
     * Transparent status bar over the content, with dark or light status bar text.
     */
    public void setStatusBar(boolean darkFont) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(darkFont)
                .init();
    }

    /**
     * The logged-in user stored under "user_json" at login, or null when nobody is logged in.
     */
    public UserInfoBean getUserInfo() {
        String json = SPUtils.getString("user_json");
        // A missing or empty entry means logged out, and every caller checks for that null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Parses the stored JSON on every call, so each call returns a new bean. Changes to it are
        // not written back.
        return new Gson().fromJson(json, UserInfoBean.class);
    }

    public RxPermissions getRxPermissions() {
        // Created on first use and reused afterwards, so all permission requests on one screen
        // share one instance.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    public void showLoading() {
        LoadingUtils.showDialog(this, "加载中...");
    }

    public void showLoading(String msg) {
        LoadingUtils.showDialog(this, msg);
    }

    /**
     * Drops the stored login and returns to the login screen with a fresh task.
     */
    public void reLogin() {
        // The IM session is closed before preferences are wiped. The login screen then starts in a
        // cleared task, so Back cannot return to a logged-in screen.
        IMManager.getInstance().logout();
        SPUtils.clearAll();
        startActivity(new Intent(this, MobileLoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    public boolean networkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        ToastUtil.showShort("网络连接不可用");
        return false;
    }

    public void addLifeCycleListener(LifecycleObserver listener) {
        if (listener != null) {
            getLifecycle().addObserver(listener);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The presenter is cleaned up before the views are unbound, while the bound fields
            // still exist.
            presenter.onDestroy();
            presenter.removeAllDisposable();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
