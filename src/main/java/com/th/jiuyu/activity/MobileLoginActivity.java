/*
 * Shows the phone-number login screen, or skips straight to MainActivity when user info is already
 * present. The code button is enabled only while the number field has text, and tapping it
 * requires the agreement checkbox before VerifyCodeActivity opens with the entered number. Other
 * taps switch to account login or open TextActivity with document number 1 to 4.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.utils.ToastUtil;

public class MobileLoginActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_mobile_login;
    }

    @Override
    public void initLayout() {
        // A logged-in user skips this screen, and finish removes it from the back stack so Back
        // does not return here.
        if (getUserInfo() != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            setHintTextSize();
            //修改toolbar返回自定义icon
            toolbar.setNavigationIcon(R.drawable.ic_account_clear_new);
            initToolBar(toolbar, true);
        }
    }

    private void setHintTextSize() {
        SpannableString ss = new SpannableString("输入手机号码");
        //	AbsoluteSizeSpan大小自定义
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15,
                true);
        ss.setSpan(ass, 0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ssf = new SpannedString(ss);
        et_mobile.setHint(ssf);
    }

    @Override
    public void initListener() {

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, so clearing the field disables the code button again; the
                // number is only checked for being non-empty.
                if (et_mobile.length() == 0) {
                    tv_getCode.setEnabled(false);
                } else {
                    tv_getCode.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.tv_getCode, 2131296956, R.id.tv_account_login, R.id.tv_user, R.id.tv_conceal,
            R.id.tv_standard, R.id.tv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // Without the agreement ticked, only a toast is shown and no verification screen
                // starts.
                if (!checkbox.isChecked()) {
                    ToastUtil.showShort("请阅读并同意久鱼相关协议");
                    return;
                }

                String mobile = et_mobile.getText().toString();//输入的手机号
                startActivity(new Intent(this, VerifyCodeActivity.class)
                        .putExtra("mobile", mobile));
                break;
            case R.id.tv_account_login:
                startActivity(new Intent(this, AccountLoginActivity.class));
                // Finishing here lets the account login screen replace this one instead of
                // stacking on top of it.
                finish();
                break;
            case R.id.tv_user:
                TextActivity.launch(this, 1);
                break;
            case R.id.tv_conceal:
                TextActivity.launch(this, 3);
                break;
            case R.id.tv_standard:
                TextActivity.launch(this, 2);
                break;
            case R.id.tv_vip:
                TextActivity.launch(this, 4);
                break;
        }
    }
}
