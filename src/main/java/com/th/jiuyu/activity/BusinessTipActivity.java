/*
 * Shows a fixed rules screen: the layout comes from activity_business_tip, the toolbar gets a
 * constant title and goes through initToolBar, and initListener registers nothing.
 */
package com.th.jiuyu.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.th.jiuyu.R;

public class BusinessTipActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_business_tip;
    }

    @Override
    public void initLayout() {
        toolbarTitle.setText("规则说明");
        initToolBar(toolbar, true);
    }

    @Override
    public void initListener() {

    }
}
