/*
 * Pay-method screen with a titled toolbar and two buttons; both clicks reach onViewClicked, which
 * tells them apart by view id.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;

/**
 * Declared with a raw BaseActivity type and never assigns presenter, unlike the other screens
 * here.
 */
public class SelectPayTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_select_pay_type;
    }

    @Override
    public void initLayout() {
        toolbarTitle.setText("选择支付方式");
        initToolBar(toolbar,true);


    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.btn_wechat, R.id.btn_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat:
                break;
            case R.id.btn_alipay:
                break;
        }
    }
}
