package com.th.jiuyu.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.UserInfoBean;

/**
 * My card: name and user id (which others use to pay or add me), with the way to my payment QR
 * code.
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
    }
}
