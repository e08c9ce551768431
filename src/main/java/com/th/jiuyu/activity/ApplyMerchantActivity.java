/*
 * Shows the merchant application screen: after the layout from setContentLayout is bound,
 * initLayout sets the toolbar title and reveals the right-hand "rules" text. Tapping that text
 * opens BusinessTipActivity; initListener registers nothing, so that click is the screen's only
 * action.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;

public class ApplyMerchantActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_apply_merchant;
    }

    @Override
    public void initLayout() {
        toolbarTitle.setText("商户申请");
        tvRight.setText("规则说明");
        tvRight.setVisibility(View.VISIBLE);
        // The toolbar is set up last, after its title and right-hand text have been filled in.
        initToolBar(this.toolbar, true);
    }

    @Override
    public void initListener() {


    }


    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        // The handler is bound only to tv_right, so this id check always passes; it guards against
        // other views being added to the binding later.
        if (view.getId() == R.id.tv_right) {
            Intent intent = new Intent(this, BusinessTipActivity.class);
            startActivity(intent);
        }
    }
}
