/*
 * Shows the wallet balance and routes the user either to opening an e-wallet or to withdrawing and
 * recharging. initLayout creates the presenter only when a user is logged in. onResume then asks
 * it for basic info and, while no card channel is bound, for pay info. The callbacks basicInfo and
 * getUserPayInfo store the balance and the two status flags and restyle the withdraw button.
 * onViewClicked reads those stored fields to decide between certification, card binding,
 * withdrawal, recharge and the transaction record.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.RechargeListBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.VirtualMoneyPresenter;
import com.th.jiuyu.mvp.view.IVirtualMoneyView;
import com.th.jiuyu.utils.ScaleUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceActivity extends BaseActivity<VirtualMoneyPresenter> implements IVirtualMoneyView {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.group_tip)
    Group mGroupTip;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;

    /**
     * Mirrors the agreement checkbox, starting as true. Opening the wallet is refused while it is
     * false.
     */
    private boolean isChecked = true;
    private String userId;
    /**
     * Stays "0.00" until basicInfo delivers a value. It is passed to the withdrawal screen as the
     * "money" extra.
     */
    private String balance = "0.00";
    /**
     * 0 means no card channel is bound. It stays 0 until getUserPayInfo reports otherwise, which
     * is why onResume keeps re-requesting pay info.
     */
    private int isBindCardChannel = 0;
    /**
     * 0 sends the user to certification before card binding; any other value goes straight to
     * binding a card.
     */
    private int isAuthentication = 0;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_balance;
    }

    @Override
    public void initLayout() {
        toolbarTitle.setText("钱包余额");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("明细");
        initToolBar(this.toolbar, true);
        UserInfoBean userInfo = getUserInfo();
        // Returning before the presenter is created leaves it null, so onResume skips every
        // request for a logged-out user.
        if (userInfo == null) {
            return;
        }
        showLoading();
        userId = userInfo.getUserId();
        this.presenter = new VirtualMoneyPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter == null) {
            return;
        }
        // Once a nonzero channel flag has been stored, pay info is no longer refetched on later
        // resumes. The balance is refreshed every time.
        if (isBindCardChannel == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            presenter.getUserPayInfo(map);
        }
        presenter.basicInfo(userId);
    }

    @Override
    public void initListener() {
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isChecked = isChecked;
        });
    }

    @OnClick({R.id.tv_right, R.id.tv_withdraw, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(this, TransactionRecordActivity.class));
                break;
            case R.id.tv_withdraw:
                // While no channel is bound, this button reads "open e-wallet" and starts the
                // binding flow instead of a withdrawal.
                if (isBindCardChannel == 0) {

                    if (!isChecked) {
                        ToastUtil.showShort("请同意开通电子钱包");
                        return;
                    }
                    if (isAuthentication == 0) {
                        Intent intent = new Intent(this, CertificationActivity.class);
                        // On this branch isBindCardChannel is always 0, so certification always
                        // receives 0 as "needBindCard".
                        intent.putExtra("needBindCard", isBindCardChannel);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, BindCardActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, WithdrawalActivity.class)
                            .putExtra("money", balance));
                }
                break;
            case R.id.tv_recharge:
                RechargeActivity.launch(this, RechargeActivity.TYPE_RECHARGE);
                break;

        }
    }


    @Override
    public void basicInfo(BasicInfoBean basicInfoBean) {
        balance = basicInfoBean.getBalance();
        // The server string is shown as-is after a yuan sign, so "12.50" is displayed as "¥
        // 12.50".
        tvBalance.setText("¥ " + basicInfoBean.getBalance());
    }

    @Override
    public void getUserPayInfo(UserPayInfoPayInfo userPayInfoPayInfo) {
        isBindCardChannel = userPayInfoPayInfo.getIsBindCardChannel();
        isAuthentication = userPayInfoPayInfo.getIsAuthentication();
        // Unbound: the tip group is shown and the button fills the width (-1 is MATCH_PARENT) with
        // 30dp side margins and a 60dp top margin, and recharge is hidden. Bound: the button is
        // 120dp wide with a 10dp top margin, and recharge is shown.
        if (userPayInfoPayInfo.getIsBindCardChannel() == 0) {
            mGroupTip.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvWithdraw.getLayoutParams();
            layoutParams.setMargins(ScaleUtil.dp2px(this, 30), ScaleUtil.dp2px(this, 60), ScaleUtil.dp2px(this, 30), 0);
            layoutParams.width = -1;
            mTvWithdraw.setText("开通电子钱包");
            mTvRecharge.setVisibility(View.GONE);
        } else {
            mGroupTip.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvWithdraw.getLayoutParams();
            layoutParams.setMargins(0, ScaleUtil.dp2px(this, 10), 0, 0);
            layoutParams.width = ScaleUtil.dp2px(this, 120);
            mTvWithdraw.setText("提现");
            mTvRecharge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recharge options are not used on this screen.
     */
    @Override
    public void rechargeLists(List<RechargeListBean> rechargeListBeans) {

    }
}
