/*
 * Collects a name, a phone number and an SMS code to apply as a 商务 at the bar passed in the
 * "barId" extra. The phone field is prefilled from the stored user. The get-code link calls
 * ApplyBusinessPresenter.sendVerCode, and submit builds a request map and calls applyLeader. A
 * loading dialog covers the request and is closed by applySuccess or applyFail; only success
 * closes the screen.
 */
package com.th.jiuyu.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.ApplyBusinessPresenter;
import com.th.jiuyu.mvp.view.IApplyBusinessView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies to be a 商务 at the bar "barId": name, phone and the SMS code sent to it.
 */
public class ApplyBusinessActivity extends BaseActivity<ApplyBusinessPresenter> implements IApplyBusinessView {

    private EditText etName;
    private EditText etPhone;
    private EditText etCode;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_apply_business;
    }

    @Override
    public void initLayout() {
        presenter = new ApplyBusinessPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("申请商务");
        initToolBar(toolbar, true);
        etName = findViewById(R.id.et_business_name);
        etPhone = findViewById(R.id.et_business_phone);
        etCode = findViewById(R.id.et_business_code);
        UserInfoBean userInfo = getUserInfo();
        // The prefill is skipped when nobody is logged in or the stored user has no phone, leaving
        // the field for manual entry.
        if (userInfo != null && userInfo.getUserPhone() != null) {
            etPhone.setText(userInfo.getUserPhone());
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_business_get_code).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            // Only the phone is checked before requesting a code. The name and code fields may
            // still be empty.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort("请输入手机号");
                return;
            }
            presenter.sendVerCode(phone, "100", "app");
        });
        findViewById(R.id.btn_apply_business).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            // All three fields are required after trimming, and a single message covers any
            // missing one.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                ToastUtil.showShort("请填写完整信息");
                return;
            }
            UserInfoBean userInfo = getUserInfo();
            // Without a stored user the tap ends here without any message or request.
            if (userInfo == null) return;
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userInfo.getUserId());
            // barId is read from the launching intent on each submit. If the extra is absent, the
            // map holds null for it.
            map.put("barId", getIntent().getStringExtra("barId"));
            map.put("name", name);
            map.put("phone", phone);
            map.put("code", code);
            // The dialog opened here stays up until the presenter calls applySuccess or applyFail.
            showLoading();
            presenter.applyLeader(map);
        });
    }

    @Override
    public void sendCodeSuccess() {
    }

    @Override
    public void applySuccess() {
        LoadingUtils.closeDialog();
        finish();
    }

    @Override
    public void applyFail() {
        LoadingUtils.closeDialog();
    }
}
