/*
 * Shows one system message passed in the "data" extra and, for some application types, lets the
 * user accept or decline it. initLayout fills in the title and the optional service content, and
 * hides both buttons unless useState is 1. For types 10, 11 and 12 it also builds the request map
 * that onViewClicked completes with useState 2 (ok) or 3 (cancel) before calling
 * SystemMsgPresenter.msgConfirm. For the other listed types only the ok button stays visible, and
 * tapping it calls msgReadonly instead. When the presenter calls confirmSuccess, the screen
 * returns RESULT_OK to its caller and closes.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.SystemMsgBean;
import com.th.jiuyu.mvp.presenter.SystemMsgPresenter;
import com.th.jiuyu.mvp.view.ISystemMsgView;
import com.th.jiuyu.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMsgDetailActivity extends BaseActivity<SystemMsgPresenter> implements ISystemMsgView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    private SystemMsgBean systemMsgBean;
    /**
     * Stays 0 when useState is not 1, because initLayout returns before assigning it.
     */
    private int applicationType;
    /**
     * Filled once in initLayout; onViewClicked only adds the useState key, so a repeated tap
     * overwrites that key instead of growing the map.
     */
    Map<String,Object> params = new HashMap<>();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_system_msg_detail;
    }

    @Override
    public void initLayout() {
        isImmersionBar = false;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.grey_f3f5f7)//top状态栏颜色，不写默认透明色
                .navigationBarColor(R.color.grey_f3f5f7)//下方虚拟按键颜色
                .statusBarDarkFont(true, 0.2f)
                .init();
        presenter = new SystemMsgPresenter(this);
        toolbarTitle.setText("系统消息");
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f3f5f7));
        initToolBar(toolbar, true);
        // Expects a non-null parcel under "data", since the next line reads from it straight away.
        systemMsgBean = getIntent().getParcelableExtra("data");
        // Carriage returns become newlines so the heading wraps inside the TextView; for example
        // "a\rb" is shown on two lines.
        String msgHead = systemMsgBean.getMsgHead().replace("\r","\n");
        tvTitle.setText(msgHead);
        if(!StringUtil.isEmpty(systemMsgBean.getServiceContent())){
            tvContent.setText("服务内容："+systemMsgBean.getServiceContent());
        }else {
            tvContent.setVisibility(View.GONE);
        }
        // Any useState other than 1 makes the message view-only: both buttons are hidden and no
        // request parameters are built.
        if (systemMsgBean.getUseState() != 1) {
            tv_ok.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            return;
        }

        applicationType = systemMsgBean.getApplicationType();
        // Only these three types get the full decision payload, and serviceContent is added only
        // when it is non-empty.
        if (applicationType == 10 || applicationType == 11 || applicationType == 12) {
            params.put("userId",getUserInfo().getUserId());
            params.put("msgId",systemMsgBean.getId());
            params.put("applicationType",applicationType);
            params.put("beautyIds",systemMsgBean.getBeautyId());
            params.put("leaderId",systemMsgBean.getLeaderId());
            params.put("workState",systemMsgBean.getWorkState());
            if(!StringUtil.isEmpty(systemMsgBean.getServiceContent())){
                params.put("serviceContent",systemMsgBean.getServiceContent());
            }
        } else if (applicationType == 13 || applicationType == 14||applicationType==40||applicationType==80||applicationType==48||applicationType==96||
                applicationType==44||applicationType == 88) {
            // For these types the cancel button is hidden and the ok button is relabelled "确定",
            // leaving a single acknowledge action.
            tv_cancel.setVisibility(View.GONE);
            tv_ok.setText("确定");
        }
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Declining adds useState 3 to the map built in initLayout and sends it through
                // msgConfirm.
                params.put("useState",3);
                showLoading();
                presenter.msgConfirm(params);
                break;
            case R.id.tv_ok:
                // An application type outside both lists does nothing when ok is tapped.
                if (applicationType == 10 || applicationType == 11 || applicationType == 12) {
                    params.put("useState",2);
                    showLoading();
                    presenter.msgConfirm(params);
                } else if (applicationType == 13 || applicationType == 14||applicationType==40||applicationType==80||applicationType==48||applicationType==96||
                        applicationType==44||applicationType == 88) {
                    showLoading();
                    presenter.msgReadonly(systemMsgBean.getId(),getUserInfo().getUserId());
                }
                break;
        }
    }

    @Override
    public void dataList(List<SystemMsgBean> list) {
    }

    @Override
    public void getDataFail() {
    }

    @Override
    public void confirmSuccess() {
        // SystemMsgListActivity starts this screen with request code 100 and reloads its list when
        // it receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
