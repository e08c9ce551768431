/*
 * Second login step: requests a verification code for the mobile number passed in the intent,
 * checks what the user types, and then opens registration or logs in. Completing the code input
 * calls the presenter's checkCode, and its result comes back through checkCode(int). A result of
 * -1 forwards the phone and code to RegisterUserInfoActivity, and 1 starts loginByPhone.
 * loginSuccess then connects the chat service with the returned token and opens MainActivity as a
 * fresh task, or clears stored preferences if the connection fails.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.bean.WXUserInfo;
import com.th.jiuyu.im.common.ResultCallback;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.mvp.presenter.LoginPresenter;
import com.th.jiuyu.mvp.view.ILoginView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.RegexUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.GetVerCodeButton;
import com.th.jiuyu.view.PasswordInputView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VerifyCodeActivity extends BaseActivity<LoginPresenter> implements ILoginView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    PasswordInputView etCode;
    @BindView(R.id.get_ver_code)
    GetVerCodeButton verCodeButton;

    /**
     * This key is passed both when the button is initialised and when each send is recorded, so
     * both calls refer to the same stored state.
     */
    public static final String KEY_GET_CODE_WHEN_LOGIN = "key_get_code_when_login";

    private String mobile;

    @Override
    public void initLayout() {
        presenter = new LoginPresenter(this);
        toolbar.setNavigationIcon(R.drawable.ic_account_clear_new);
        initToolBar(toolbar, true);
        mobile = getIntent().getStringExtra("mobile");
        verCodeButton.setKeyAndInitState(KEY_GET_CODE_WHEN_LOGIN);
        // A code request goes out as soon as the screen opens.
        verificationCode();
        SPUtils.put("IsShowGuide", true);// 显示引导页
        etCode.setInputListener(new PasswordInputView.InputListener() {
            @Override
            public void onInputCompleted(String cs) {
                // The input is parsed to an int, so leading zeros are dropped (for example 0123
                // becomes 123), and non-digit input would throw.
                presenter.checkCode(mobile, Integer.valueOf(cs));
            }
        });
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.get_ver_code)
    public void onViewClicked() {
        verificationCode();
    }

    @Override
    public void wxUserInfo(WXUserInfo info) {

    }

    private void verificationCode() {
        if (RegexUtils.isMobileSimple(verCodeButton.getText().toString())) {
            ToastUtil.showShort("获取验证码太过频繁");
        } else {
            presenter.sendVerCode(mobile, "100", "app");
            // Records the send time under the same key that was used at init.
            verCodeButton.recordLastGetVerifiCodeTime(KEY_GET_CODE_WHEN_LOGIN);
        }
    }


    @Override
    public void sendCodeSuccess() {
        tvPhone.setText("已发送到：" + mobile);
    }

    @Override
    public void checkCode(int code) {
        // Only -1 and 1 are handled; any other result leaves the screen as it is.
        if (code == -1) {
            Map<String, String> map = new HashMap<>();
            map.put("phone", mobile);
            map.put("code", etCode.getText().toString().trim());
            Intent intent = new Intent(VerifyCodeActivity.this, RegisterUserInfoActivity.class);
            // HashMap is Serializable, so the map can travel as a single intent extra.
            intent.putExtra("data", (Serializable) map);
            startActivity(intent);
        } else if (code == 1) {
            showLoading();
            presenter.loginByPhone(mobile);
        }
    }

    @Override
    public void registerSuccess(UserInfoBean userInfo) {

    }

    @Override
    public void loginSuccess(UserInfoBean userInfoBean) {
        showLoading();
        SPUtils.put_msg("phone", userInfoBean.getUserPhone());
        IMManager.getInstance().connectIM(userInfoBean.getRongToken(), false, new ResultCallback<String>() {
            @Override
            public void onSuccess(String value) {
                LoadingUtils.closeDialog();
                // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back from
                // MainActivity does not return to this login flow.
                startActivity(new Intent(VerifyCodeActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }

            @Override
            public void onFail(int errorCode) {
                LoadingUtils.closeDialog();
                // On failure all stored preferences are cleared, the user stays on this screen,
                // and the toast is posted through runOnUiThread.
                SPUtils.clearAll();
                runOnUiThread(() -> ToastUtil.showShort("登录聊天服务器失败"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Gives the button its destroy callback before the activity's own teardown.
        verCodeButton.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_verify_code;
    }
}
