/*
 * Logs in with a phone number and password. The button validates both inputs and passes them to
 * LoginPresenter, which answers through the ILoginView callbacks. On loginSuccess the phone is
 * saved and the IM connection is opened with the user's rong token. The main screen opens in a
 * cleared task only after that connection succeeds; if it fails, all stored preferences are wiped.
 * The other ILoginView callbacks belong to the SMS and WeChat flows and do nothing here.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.bean.WXUserInfo;
import com.th.jiuyu.im.common.ResultCallback;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.mvp.presenter.LoginPresenter;
import com.th.jiuyu.mvp.view.ILoginView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;

/**
 * Phone + password login. LoginPresenter.login stores the user; then IM connects and the main
 * screen opens, as after an SMS-code login.
 */
public class AccountLoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_account_login;
    }

    @Override
    public void initLayout() {
        presenter = new LoginPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolBar(toolbar, true);
        etPhone = findViewById(R.id.et_account_phone);
        etPassword = findViewById(R.id.et_account_password);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_account_login).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            // Both fields are trimmed first, so input made only of spaces counts as empty and
            // never reaches the presenter.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showShort("请输入密码");
                return;
            }
            presenter.login(phone, password);
        });
        findViewById(R.id.tv_code_login).setOnClickListener(v -> {
            // finish() keeps this screen off the back stack when the user switches to code login.
            startActivity(new Intent(this, MobileLoginActivity.class));
            finish();
        });
    }

    @Override
    public void loginSuccess(UserInfoBean userInfoBean) {
        // The dialog stays up for the whole IM connection attempt and is closed in both outcomes
        // below.
        showLoading("登录中...");
        SPUtils.put_msg("phone", userInfoBean.getUserPhone());
        IMManager.getInstance().connectIM(userInfoBean.getRongToken(), false, new ResultCallback<String>() {
            @Override
            public void onSuccess(String value) {
                LoadingUtils.closeDialog();
                startActivity(new Intent(AccountLoginActivity.this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }

            @Override
            public void onFail(int errorCode) {
                LoadingUtils.closeDialog();
                // Wipes all stored preferences, including the phone saved above, so a failed IM
                // connection leaves nobody logged in.
                SPUtils.clearAll();
                // The toast is posted to the UI thread, so it shows whichever thread delivers this
                // callback.
                runOnUiThread(() -> ToastUtil.showShort("登录聊天服务器失败"));
            }
        });
    }

    @Override
    public void sendCodeSuccess() {
    }

    @Override
    public void registerSuccess(UserInfoBean data) {
    }

    @Override
    public void wxUserInfo(WXUserInfo data) {
    }

    @Override
    public void checkCode(int code) {
    }
}
