/*
 * Lets the user add a bank card to an electronic wallet and, when opened from a payment, continues
 * to the invoice payment screen afterwards. The card number comes from a camera scan started
 * through a permission request, which also supplies the bank name and card type. Tapping the
 * verification-code button validates the phone and card fields and asks BindCardPresenter to start
 * the wallet request. Tapping commit validates the fields again and asks the presenter to bind the
 * card. The presenter reports back through the IBindCardView callbacks, which show toasts or
 * finish the screen.
 */
package com.th.jiuyu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.invoice.InvoicePayActivity;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.im.utils.ToastUtils;
import com.th.jiuyu.mvp.presenter.BindCardPresenter;
import com.th.jiuyu.mvp.view.IBindCardView;
import com.th.jiuyu.utils.AbLogUtil;
import com.th.jiuyu.utils.RegexUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.GetVerCodeButton;

/**
 * @description 银行卡绑定界面
 */
public class BindCardActivity extends BaseActivity<BindCardPresenter> implements IBindCardView {

    /**
     * Key under which GetVerCodeButton records when the last code was requested, used to pace
     * repeat requests.
     */
    public static final String KEY_GET_CODE = "key_get_code";
    /**
     * Request code that matches the scan result in onActivityResult to the scan started in
     * requestPermission.
     */
    public static final int SCAN_BANKCARD_REQUEST = 3;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_card_num)
    TextView etCardNum;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.get_ver_code)
    GetVerCodeButton verCodeButton;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Filled only by a successful scan; if the user types a number without scanning, both
     * presenter calls receive null here.
     */
    private String mBankName;
    /**
     * Both default to empty strings so that, without intent extras, bindCardSuccess skips the
     * redirect to payment.
     */
    private String orderNo = "";
    private String money = "";

    @Override
    protected int setContentLayout() {
        return R.layout.activity_bind_card;
    }

    @Override
    public void initLayout() {
        presenter = new BindCardPresenter(this);
        toolbarTitle.setText("电子钱包");
        initToolBar(toolbar,true);
        // The name field is pre-filled from the stored real name instead of being typed, and the
        // wallet request later uses the name from getUserInfo.
        etName.setText(SPUtils.getString("real_name"));

        // Both extras are optional and read independently; the redirect to payment needs both to
        // be non-empty.
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().containsKey("orderNo")){
                orderNo = getIntent().getExtras().getString("orderNo");
            }
            if(getIntent().getExtras().containsKey("money")){
                money = getIntent().getExtras().getString("money");
            }
        }

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.img_card, R.id.get_ver_code, R.id.tv_commit, R.id.et_card_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_card:
            // Tapping either the card icon or the card number field starts the scan rather than
            // allowing manual editing through this handler.
            case R.id.et_card_num: {
                requestPermission();
                break;
            }
            // Each check returns early with a toast, so the presenter is only called when both the
            // phone number and the card number are non-empty after trimming.
            case R.id.get_ver_code: {
                //判断是否为空
                if (StringUtil.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }

                if (StringUtil.isEmpty(etCardNum.getText().toString().trim())) {
                    ToastUtil.showShort("请输入银行卡号");
                    return;
                }

                if (RegexUtils.isMobileSimple(verCodeButton.getText().toString())) {
                    ToastUtil.showShort("获取验证码太过频繁");
                    return;
                }

                // The identity card number and name for the request come from the stored user
                // profile, not from the form.
                UserInfoBean userInfoBean = getUserInfo();

                // The card kind is always sent as debit here, whatever the scan reported, and the
                // last two arguments are always empty. The send time is recorded right after the
                // request is issued, so the countdown starts even if the send later fails.
                presenter.getOrderNoByMoneybag(userInfoBean.getIdCardNo(),
                        etMobile.getText().toString(),
                        userInfoBean.getName(),
                        etCardNum.getText().toString(),
                        mBankName,
                        "debit",
                        "",
                        "");

                // 保存本次倒计时的时间
                verCodeButton.recordLastGetVerifiCodeTime(KEY_GET_CODE);
                break;
            }
            case R.id.tv_commit: {
                if (StringUtil.isEmpty(etMobile.getText().toString().trim())) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(etCardNum.getText().toString().trim())) {
                    ToastUtil.showShort("请输入卡号");
                    return;
                }

                if (StringUtil.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.showShort("请输入验证码");
                    return;
                }

                // Maps the scanned card-type label to the presenter's code: the label 贷记卡 (credit
                // card) gives 2, and any other text, including an empty label, gives 1.
                int cardType = "贷记卡".equals(tvCardType.getText().toString())?2:1;
                presenter.bindBankCard(cardType, etCardNum.getText().toString(), mBankName, etMobile.getText().toString(),etCode.getText().toString());
                break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the bank card scan is handled; cancelled scans leave the
        // form unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == SCAN_BANKCARD_REQUEST) {

            Bundle bundle = data.getExtras();//得到bundle对象
            if (bundle == null) return;

            String cardnum = data.getStringExtra("OCRResult");
            // Strips the grouping spaces from the recognised number, for example "6222 0000 1111"
            // becomes "622200001111".
            cardnum = cardnum.replaceAll(" ", "");

            etCardNum.setText(cardnum);
            // The bank name is kept in a field rather than shown, and is what both presenter calls
            // send as the bank.
            mBankName = data.getStringExtra("bankName");
            tvCardType.setText(data.getStringExtra("cardType"));
        }
    }

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when all three permissions are granted, so the
        // scan opens only with camera and storage access together.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        startActivityForResult(new Intent(this, ScanBankCardActivity.class), SCAN_BANKCARD_REQUEST);
                    } else {
                        ToastUtil.showShort("缺少必要权限");
                    }
                });
    }

    @Override
    public void success(String bankName) {
        tvCardType.setText(bankName);
    }

    @Override
    public void fail(int code, String msg) {
        AbLogUtil.e("AAAAAAAAAAAAAAAAAAAAA");
        ToastUtils.showToast(msg);
    }

    @Override
    public void sendCodeSuccess() {
        ToastUtils.showToast("发送成功");
    }

    @Override
    public void sendCodeFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void bindCardSuccess() {
        // When the screen was opened with an order number and amount, the payment screen is
        // started before this one closes so the user can finish paying.
        if(!TextUtils.isEmpty(orderNo)&&!TextUtils.isEmpty(money)){
            Intent intent = new Intent();
            intent.putExtra("money",money);
            intent.putExtra("orderNo",orderNo);
            intent.setClass(BindCardActivity.this,InvoicePayActivity.class);
            startActivity(intent);
        }
        // The OK result is set in both cases, so a screen that started this one for a result
        // learns the card is bound.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void bindCardFail(int code, String msg) {
        ToastUtils.showToast(TextUtils.isEmpty(msg) ? "绑卡失败" : msg);
    }
}
