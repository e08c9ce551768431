/*
 * Shows the invoice-created confirmation screen and tells other screens about it through EventBus
 * InvoiceEvent codes. On opening, initLayout sets up the status bar and toolbar, posts code 3, and
 * asks BasicInfoPresenter for the user's basic info. The basicInfo callback stores the refreshed
 * VIP expiration in the saved user JSON. The two buttons post code 1 (open the invoice list) or
 * code 2 (continue) before the activity finishes.
 */
package com.th.jiuyu.activity.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.activity.invoice.bean.InvoiceEvent;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.LabelListBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.BasicInfoPresenter;
import com.th.jiuyu.mvp.view.IBasicInfoView;
import com.th.jiuyu.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceSuccessActivity extends BaseActivity<BasicInfoPresenter> implements IBasicInfoView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int setContentLayout() {
        return R.layout.invoice_create_success;
    }

    @Override
    public void initLayout() {
        // The base-class immersion flag is cleared before ImmersionBar is configured here, so only
        // this grey-bar, dark-font setup applies.
        isImmersionBar = false;
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.grey_f3f5f7)
                .navigationBarColor(R.color.grey_f3f5f7)
                .statusBarDarkFont(true, 0.2f)
                .init();

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f3f5f7));
        // The title reads "Issue invoice".
        toolbarTitle.setText("开具发票");

        initToolBar(toolbar, true);
        // Code 3 goes out as soon as the success screen opens, before the user taps anything.
        EventBus.getDefault().post(new InvoiceEvent(3));

        // The presenter is created here, after the views are set up, with this activity as its
        // view; results come back through the IBasicInfoView callbacks below.
        presenter = new BasicInfoPresenter(this);
        presenter.basicInfo(getUserInfo().getUserId());
    }

    @OnClick({R.id.btn_list, R.id.btn_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_list:
                startActivity(new Intent(this, InvoiceListActivity.class));
                // The list screen is started before code 1 is posted and this activity finishes.
                EventBus.getDefault().post(new InvoiceEvent(1));
                finish();
                break;
            case R.id.btn_continue:
                // Code 2 (continue) only posts the event and closes this screen; any further
                // navigation is left to subscribers.
                EventBus.getDefault().post(new InvoiceEvent(2));
                finish();
                break;
        }
    }

    @Override
    public void basicInfo(BasicInfoBean basicInfoBean) {
        // Only the VIP expiration time is copied onto the cached user; the user is then serialized
        // back under "user_json", replacing the stored copy.
        UserInfoBean user = getUserInfo();
        user.setVipExpirationTime(basicInfoBean.getVipExpirationTime());
        SPUtils.put("user_json", new Gson().toJson(user));
    }

    @Override
    public void labelLists(List<LabelListBean> data) {

    }

    @Override
    public void followSuccess(int followType) {

    }

    @Override
    public void checkMyFriends(Integer myFriends) {

    }

    @Override
    public void initListener() {

    }
}
