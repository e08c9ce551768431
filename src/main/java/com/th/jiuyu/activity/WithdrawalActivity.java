/*
 * Lets the user withdraw wallet balance to a saved bank card. initLayout reads the balance string
 * from the intent, shows it, creates the presenter and asks it for the user's cards; the
 * getCardList callback fills cardList and preselects the first card. Tapping the bank row opens a
 * dialog over cardList to pick another card, while the confirm button runs goWithdrawal, which
 * validates the amount and card before handing the request to the presenter. applySuccess closes
 * the loading dialog and finishes the screen, and the same balance string also feeds the fill-all
 * button and the corporate-withdrawal fragment.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.nearbyappoint.bean.CardList;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.fragment.PubliceWithdrawFragment;
import com.th.jiuyu.mvp.presenter.WithdrawPresenter;
import com.th.jiuyu.mvp.view.IWithdrawView;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.PayTypeSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter callbacks arrive through IWithdrawView as applySuccess and getCardList.
 */
public class WithdrawalActivity extends BaseActivity<WithdrawPresenter> implements IWithdrawView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.et_money)
    EditText etMoney;

    /**
     * Only used to supply the userId for the card-list request.
     */
    UserInfoBean mUserInfo;
    /**
     * Balance kept as the raw intent text and parsed only when validating a withdrawal.
     */
    private String myMoney;
    /**
     * Built lazily on first tap and reused afterwards, so its item listener is attached only once.
     */
    private PayTypeSelectDialog mPayTypeSelectDialog;
    /**
     * Stays null until a card is picked or the card list arrives, and goWithdrawal refuses to
     * proceed while it is null.
     */
    private CardList.RecordsBean mSelectBank;//选中的银行卡
    /**
     * Filled by getCardList and passed to the dialog on every open.
     */
    private List<CardList.RecordsBean> cardList = new ArrayList<>();

    @OnClick({R.id.bank_layout, R.id.tv_sure, R.id.tv_withdrawal_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_layout:
                if (mPayTypeSelectDialog == null) {
                    mPayTypeSelectDialog = new PayTypeSelectDialog(this);
                    mPayTypeSelectDialog.setOnItemClickListener(bean -> {
                        mSelectBank = bean;
                        String bankCardNo = mSelectBank.getBankCardNo();
                        // The label shows only the last four digits, e.g. a card number "12345678"
                        // gives "BankName(5678)"; numbers of five characters or fewer leave the
                        // label unchanged although the selection still switches.
                        if (bankCardNo.length() > 5) {
                            tvBank.setText(mSelectBank.getBankName() + "(" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + ")");
                        }
                    });
                }
                // Data is reset on every open, so cards that arrived after the dialog was built
                // are still listed.
                mPayTypeSelectDialog.setData(cardList);
                mPayTypeSelectDialog.show();
                break;
            case R.id.tv_sure:
                goWithdrawal();
                break;
            case R.id.tv_withdrawal_all:
                // The "¥" prefix is stripped by goWithdrawal before parsing.
                etMoney.setText("¥" + myMoney);
                break;
        }
    }

    private void goWithdrawal() {
        final String temp = etMoney.getText().toString().trim();
        // drop the leading currency sign
        String money = temp.startsWith("¥") ? temp.substring(1, temp.length()) : temp;
        // An empty field or a lone "." would make Double.valueOf throw, so they are rejected with
        // a prompt first.
        if (money.length() == 0 || ".".equals(money)) {
            ToastUtil.showShort("请输入提现金额");
            return;
        }

        Double moneyD = Double.valueOf(money);
        Double myMoneyD = Double.valueOf(myMoney);
        if (moneyD < 1) {//提现金额最低1元
            ToastUtil.showShort("提现金额最低1元");
            return;
        }
        // Example: with a balance of "50.00", entering 60 stops here with the insufficient-balance
        // message.
        if (moneyD > myMoneyD) {
            ToastUtil.showShort("您的余额不足");
            return;
        }

        if (mSelectBank == null) {
            ToastUtil.showShort("请添加银行卡");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The amount goes out as the trimmed text without the "¥", not as the parsed Double.
        params.put("amount", money);
        params.put("bankCardNo", mSelectBank.getBankCardNo());
        params.put("realName", mSelectBank.getRealName());
        params.put("bankName", mSelectBank.getBankName());
        params.put("idCardNo", mSelectBank.getIdCard());
        params.put("phone", mSelectBank.getPhone());
        params.put("transferFixedType", "0");//默认给0
        params.put("appCode", "android");

        // Returning here sends nothing and shows no loading dialog.
        if (!ClickUtil.canClick()) {
            return;
        }

        // The loading dialog is closed in applySuccess.
        showLoading();
        presenter.withdrawalHuichao(params);
    }

    @Override
    public void initLayout() {
        toolbarTitle.setText("零钱提现");
        initToolBar(toolbar, true);
        myMoney = getIntent().getStringExtra("money");
        tvMyMoney.setText("钱包余额¥" + myMoney + ",");
        // The presenter must exist before the card request below is made.
        presenter = new WithdrawPresenter(this);
        mUserInfo = getUserInfo();
        // Without a logged-in user no cards are requested, so mSelectBank stays null and
        // withdrawal is blocked.
        if (mUserInfo != null) {
            presenter.getCardList(mUserInfo.getUserId());
        }
    }

    @Override
    public void initListener() {
        // 对公提现: the corporate-account form covers this one, with the same balance; back returns.
        findViewById(R.id.tv_right).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_withdraw, PubliceWithdrawFragment.newInstance(myMoney)).addToBackStack(null).commit());
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void applySuccess() {
        LoadingUtils.closeDialog();
        ToastUtil.showShort("申请提现成功");
        finish();
    }

    @Override
    public void getCardList(CardList data) {
        // Each response is appended to cardList rather than replacing it.
        for (CardList.RecordsBean item : data.records) {
            cardList.add(item);
        }

        if (cardList.size() > 0) {
            // The first card becomes the default, so withdrawal works without opening the dialog.
            mSelectBank = cardList.get(0);
            String bankCardNo = mSelectBank.getBankCardNo();
            if (bankCardNo.length() > 5) {
                tvBank.setText(mSelectBank.getBankName() + "(" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + ")");
            }
        }
    }
}
