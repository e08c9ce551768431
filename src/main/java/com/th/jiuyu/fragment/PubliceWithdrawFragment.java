/*
 * Submits a withdrawal request through WithdrawPresenter from four account fields and an amount.
 * The balance passed to newInstance is restored from the arguments in initLayout and shown when
 * lazyLoad runs. lazyLoad also creates the presenter that check() needs. A TextWatcher keeps the
 * amount field to a plain decimal with at most two places, tv_all_money copies the balance into
 * it, and tv_ok runs check(), which validates the fields and builds the request. applySuccess
 * closes the host activity once the request is accepted.
 */
package com.th.jiuyu.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.nearbyappoint.bean.CardList;
import com.th.jiuyu.mvp.presenter.WithdrawPresenter;
import com.th.jiuyu.mvp.view.IWithdrawView;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PubliceWithdrawFragment extends LazyLoadFragment<WithdrawPresenter> implements IWithdrawView {
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_withdraw_money)
    EditText etWithdrawMoney;

    /**
     * Balance text, set by newInstance and also kept in the fragment arguments, so a recreated
     * fragment gets it back in initLayout. It is shown in tvBalance when lazyLoad runs.
     */
    private String money;
    /**
     * Maximum number of decimal places the amount watcher lets through.
     */
    private int digits = 2;
    /**
     * Shared by every check() call. Each submit overwrites the same eight keys, so no value from
     * an earlier attempt survives.
     */
    Map<String, Object> params = new HashMap<>();


    /**
     * The argument is the balance text. It goes into both the field and the arguments bundle under
     * "money".
     */
    public static PubliceWithdrawFragment newInstance(String methodName) {
        PubliceWithdrawFragment fragment = new PubliceWithdrawFragment();
        fragment.money=methodName;
        Bundle args = new Bundle();
        args.putString("money", methodName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_publicewithdraw;
    }

    @Override
    protected void lazyLoad() {
        // The presenter exists only from this point, so check() must not run before lazyLoad.
        presenter=new WithdrawPresenter(this);
        tvBalance.setText(money);
    }

    @Override
    public void initListener(View view) {

        etWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
                // Cuts anything past two digits after the first point. For "12.345" the point is
                // at 2 and 6-1-2=3 > 2, so the text becomes subSequence(0, 5) = "12.34" with the
                // cursor at the end. setText fires this watcher again, and that second pass finds
                // nothing to cut.
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > digits) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + digits + 1);
                        etWithdrawMoney.setText(charSequence);
                        etWithdrawMoney.setSelection(charSequence.length());
                    }

                }
                // A lone "." becomes "0.", with the cursor placed after the point.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    etWithdrawMoney.setText(charSequence);
                    etWithdrawMoney.setSelection(2);
                }

                // A leading zero may only be followed by a point. "05" is cut back to "0", while
                // "0.5" passes.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        etWithdrawMoney.setText(charSequence.subSequence(0, 1));
                        etWithdrawMoney.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initLayout(View view) {
        if (getArguments() != null) {
            money = getArguments().getString("money", money);
        }
    }

    @Override
    public void getCardList(CardList cardList) {

    }

    @Override
    public void applySuccess() {
        ToastUtil.showShort("申请提现成功");
        // The fragment may already be detached when the reply arrives, and then only the toast is
        // shown.
        if(getActivity()!=null) {
            getActivity().finish();
        }
    }

    @OnClick({R.id.tv_all_money, R.id.tem_bank_card_take, R.id.tem_name_take, R.id.tem_id_card_take, R.id.tv_ok})
    public void onViewClicked(View view) {
        // Clicks on the three tem_* views match no case and change nothing.
        switch (view.getId()) {
            case R.id.tv_all_money:
                // The copied balance passes through the amount watcher, so it is trimmed to two
                // decimals just like typed input.
                etWithdrawMoney.setText(tvBalance.getText().toString());
                break;
            case R.id.tv_ok:
                check();
                break;
        }
    }

    /**
     * Fields are checked in screen order, and the first empty one shows its prompt and stops the
     * submit. A lone "." counts as no amount.
     */
    private void check() {
        String bankNumber = etBankCard.getText().toString().trim();
        String bankName = etName.getText().toString().trim();
        String bankCode = etIdCard.getText().toString().trim();
        String human = etMobile.getText().toString().trim();
        String cash = etWithdrawMoney.getText().toString().trim();
        if (StringUtil.isEmpty(bankNumber)) {

            ToastUtil.showShort("请输入对公账户");
            return;
        }
        if (StringUtil.isEmpty(bankName)) {

            ToastUtil.showShort("请输入公司名称");
            return;
        }


        if (StringUtil.isEmpty(bankCode)) {

            ToastUtil.showShort("请输入开户行");
            return;
        }
        if (StringUtil.isEmpty(human)) {
            ToastUtil.showShort("请输入联行号");
            return;
        }
        if (StringUtil.isEmpty(cash) || ".".equals(cash)) {

            ToastUtil.showShort("请输入提现金额");
            return;
        }

        Double D=Double.valueOf(cash);
        // Converts the decimal amount to whole hundredths, and rounding absorbs binary error. For
        // "12.34", D*100 is 1233.999…, which rounds to 1234, while a plain cast would give 1233.
        int money=(int) Math.round(D*100);
        params.put("tranAmt", money);//金额（单位：分）
        params.put("totalAccount", cash);
        params.put("accNo", bankNumber);
        params.put("accName", bankName);
        // etIdCard's text is sent as bankName and etMobile's text as bankType.
        params.put("bankName", bankCode);
        params.put("bankType",human );
        params.put("userId", getUserInfo().getUserId());
        params.put("type", 1);

        // The loading indicator stays up until the presenter replies. On success, applySuccess
        // ends the screen.
        showLoading();
        presenter.withdrawal(params);


    }
}
