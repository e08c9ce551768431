/*
 * Shows the signed-in user's name and ID, and opens CollectionCodeActivity or RechargeActivity.
 * The two pay buttons pass the payee text as it is when tapped. The name and ID are filled once in
 * initLayout and not refreshed.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.UserInfoBean;

/**
 * My card: name and user id (which others use to pay or add me), with the way to my payment QR
 * code, and the way to pay someone else.
 */
public class QRCodeActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的二维码");
        initToolBar(toolbar, true);
        // Without user info the name and ID views keep their layout text.
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            ((TextView) findViewById(R.id.tv_qr_name)).setText(userInfo.getUserName());
            ((TextView) findViewById(R.id.tv_qr_id)).setText("ID：" + userInfo.getUserId());
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_qr_collection).setOnClickListener(v ->
                startActivity(new Intent(this, CollectionCodeActivity.class)));
        // Paying someone: by their ID, or by scanning their code. No camera scanner here, so the
        // ID their code holds is typed in for both.
        findViewById(R.id.btn_qr_pay).setOnClickListener(v -> RechargeActivity.launch(this, RechargeActivity.TYPE_PAY, payee()));
        // Uses the same payee input as the pay button and differs only in the type sent to
        // RechargeActivity.
        findViewById(R.id.btn_qr_scan).setOnClickListener(v -> RechargeActivity.launch(this, RechargeActivity.TYPE_SCAN, payee()));
    }

    /**
     * Read at click time and not checked here, so an empty string can reach RechargeActivity.
     */
    private String payee() {
        return ((TextView) findViewById(R.id.et_qr_payee)).getText().toString().trim();
    }
}
