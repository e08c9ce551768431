/*
 * Collects the payer's identity and bank card details for a quick card payment. The fields can be
 * typed in or filled from camera scans of an ID card and a bank card. The order data from the
 * launching intent is first turned into an order number through the presenter. Its orderData
 * callback then adds that number to the validated form map and requests a quick-pay order.
 * createOrder stores the returned order number and starts the code button's countdown, paying
 * sends that number with the typed code, and paySuccess closes the screen. check() must pass
 * before any request, since it fills the map those requests send.
 */
package com.th.jiuyu.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.AliMapBean;
import com.th.jiuyu.bean.QuickPayBean;
import com.th.jiuyu.mvp.presenter.QuickPaymentPresenter;
import com.th.jiuyu.mvp.view.IQuickPaymentView;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.GetVerCodeButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickPaymentActivity extends BaseActivity<QuickPaymentPresenter> implements IQuickPaymentView {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * the two scanners apart.
     */
    public static final int SCAN_IDCARD_REQUEST = 1;
    public static final int SCAN_BANKCARD_REQUEST = 3;

    // 储存获取验证码按钮的key值
    public final static String KEY_GET_CODE = "key_get_code";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_verCode)
    EditText etVerCode;
    @BindView(R.id.getVerCodeButton)
    GetVerCodeButton verCodeButton;
    @BindView(R.id.et_credit)
    EditText etCredit;
    @BindView(R.id.et_validate)
    EditText etValidate;
    @BindView(R.id.group_credit)
    Group group_credit;
    @BindView(R.id.et_bank_name)
    TextView et_bank_name;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;

    /**
     * Order data from the launching intent's "data" extra; it is sent as is to generateOrderNumber
     * and read for "businessOrderType" and "money".
     */
    private Map<String, Object> params;
    /**
     * Request body for the quick-pay order: check() writes the form values and orderData adds
     * "orderNo". It lives across attempts, so keys from an earlier check stay until they are
     * overwritten.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * True only when the last call to check() found every required field filled.
     */
    private boolean checkPassed = false;

    /**
     * 0 for a debit card and 1 for a credit card, read from the intent; it indexes name and
     * decides whether the expiry and security-code fields are shown and required.
     */
    private int bankCardType = 0;
    private static final String[] name = {"借记卡", "信用卡"};

    private String orderNo;// 获取验证码后，从返回信息中获取订单号

    @Override
    public void initLayout() {
        presenter = new QuickPaymentPresenter(this);
        toolbarTitle.setText("快捷支付");
        initToolBar(toolbar, true);
        // Ties the countdown state to KEY_GET_CODE so that createOrder can record the send time
        // under the same key.
        verCodeButton.setKeyAndInitState(KEY_GET_CODE);


        // Precondition: the launching intent must carry an extras bundle holding a serializable
        // "data" map and an int "bankCardType".
        params = (Map<String, Object>) getIntent().getExtras().getSerializable("data");
        bankCardType = getIntent().getExtras().getInt("bankCardType");
        // Type 0 shows the debit card label and hides the credit group; type 1 shows the credit
        // card label and reveals the expiry and security-code fields.
        tv_card_type.setText(name[bankCardType]);
        group_credit.setVisibility(bankCardType == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.img_id_card, R.id.img_bank_card, R.id.tv_buy,R.id.getVerCodeButton, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_id_card:
                requestPermission(1);
                break;
            case R.id.img_bank_card:
                requestPermission(2);
                break;
            // Requesting a code runs the same validation first and then asks for an order number;
            // the rest of the flow continues in orderData and then createOrder.
            case R.id.getVerCodeButton:
                check();
                if (!checkPassed) {
                    break;
                }
                showLoading();
                presenter.generateOrderNumber(params);
                break;
            case R.id.tv_buy:
                String checkCode = etVerCode.getText().toString().trim();
                if (StringUtil.isEmpty(checkCode)) {
                    ToastUtil.showShort("验证码不能为空");
                } else {
                    check();
                    if (!checkPassed) {
                        break;
                    }
                    showLoading();
                    // An empty orderNo means no code request has completed on this screen, so
                    // paying restarts the order flow. Type 3 orders get a number through
                    // getOrderNoByMoneybag with the "money" value, and all other types use
                    // generateOrderNumber. Only once orderNo is set does quickPay send it together
                    // with the code.
                    if (StringUtil.isEmpty(orderNo)) {
                        // The (int) cast requires businessOrderType to be stored in params as an
                        // Integer; any other type throws at the cast.
                        if ((int)params.get("businessOrderType") == 3) {
                            presenter.getOrderNoByMoneybag((String) params.get("money"));
                        } else {
                            presenter.generateOrderNumber(params);
                        }
                    } else {
                        presenter.quickPay(orderNo, checkCode);
                    }
                }
                break;
        }
    }

    // type 1: 扫描身份证, type 2: 扫描银行卡
    private void requestPermission(int type) {
        // Asks for camera and storage permissions in one request; RxPermissions emits true only
        // when all of them are granted.
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        if (type == 1) {
                            startActivityForResult(new Intent(QuickPaymentActivity.this, ScanIdCardActivity.class), SCAN_IDCARD_REQUEST);
                        } else if (type == 2) {
                            startActivityForResult(new Intent(QuickPaymentActivity.this, ScanBankCardActivity.class), SCAN_BANKCARD_REQUEST);
                        }
                    } else {
                        ToastUtil.showShort("缺少必要权限");
                    }
                });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with a toast, leaving
     * checkPassed false. For example, a blank ID number returns before the bank card is checked.
     * Only when every check passes are the identity, phone and card fields written to map, with
     * cardType set to "debit" or "credit".
     */
    public void check() {
        checkPassed = false;
        String realName = etName.getText().toString().trim();
        String idNum = etIdCard.getText().toString().trim();
        String cardNum = etBankCard.getText().toString().trim();
        String phone = etMobile.getText().toString().trim();
        String verCode = etVerCode.getText().toString().trim();
        String bankName = et_bank_name.getText().toString().trim();

        if (StringUtil.isEmpty(realName)) {
            ToastUtil.showShort("请输入姓名");
            return;
        }
        if (StringUtil.isEmpty(idNum)) {
            ToastUtil.showShort("请输入身份证号");
            return;
        }
        if (StringUtil.isEmpty(cardNum)) {
            ToastUtil.showShort("请输入银行卡号");
            return;
        }
        String cvn2 = etCredit.getText().toString();
        String validate = etValidate.getText().toString();

        // Credit cards also need an expiry and a security code. These two go into map before the
        // remaining checks run, so they are stored even when a later field fails.
        if (bankCardType == 1) {
            if (StringUtil.isEmpty(validate)) {
                ToastUtil.showShort("请输入信用卡有限期");
                return;
            }
            if (StringUtil.isEmpty(cvn2)) {
                ToastUtil.showShort("请输入信用卡安全码");
                return;
            }
            map.put("cvn2", cvn2);
            map.put("validate", validate);
        }

        if (StringUtil.isEmpty(bankName)) {
            ToastUtil.showShort("请输入所属银行名称");
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showShort("请输入手机号");
            return;
        }
        map.put("realName", realName);
        map.put("IdCardNo", idNum);
        map.put("phone", phone);
        map.put("bankCardNo", cardNum);
        map.put("bankName", bankName);
        map.put("cardType", bankCardType == 0 ? "debit" : "credit");
        checkPassed = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled scan leaves the fields untouched.
        if (resultCode == -1) {
            switch (requestCode) {
                case SCAN_IDCARD_REQUEST:
                    String result = data.getStringExtra("OCRResult");
                    if (StringUtil.isEmpty(result)) {
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(result);
                        // The ID scanner returns JSON. Only a "type" of "1" fills the name and
                        // number; any other type asks the user to scan the front of the ID card.
                        if ("1".equals(json.optString("type"))) {
                            etName.setText(json.optString("name"));
                            etIdCard.setText(json.optString("num"));
                        } else {
                            ToastUtil.showShort("请扫描身份证正面");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SCAN_BANKCARD_REQUEST:
                    if (data.getExtras() == null) {
                        return;
                    }
                    // Spaces are stripped from the scanned card number, so "1234 5678" becomes
                    // "12345678".
                    String cardId = data.getStringExtra("OCRResult").replaceAll(" ", "");
                    etBankCard.setText(cardId);

                    // The scanner also supplies the bank name, which fills the field that check()
                    // requires.
                    String bankName = data.getStringExtra("bankName");
                    et_bank_name.setText(bankName);
                    break;
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void orderData(AliMapBean bean) {
        // Adds the new order number to the validated map and immediately requests the quick-pay
        // order, keeping the loading dialog up.
        map.put("orderNo", bean.getOutTradeNo());
        showLoading();
        presenter.createQuickPayOrder(map);
    }

    @Override
    public void createOrder(QuickPayBean bean) {
        ToastUtil.showShort("已发送");
        // Recording the send time under KEY_GET_CODE starts the button's countdown. Storing
        // orderNo lets the next pay tap go straight to quickPay.
        verCodeButton.recordLastGetVerifiCodeTime(QuickPaymentActivity.KEY_GET_CODE);
        this.orderNo = bean.getOrderNo();
    }

    @Override
    public void paySuccess() {
        ToastUtil.showShort("付款成功");
        finish();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_quick_payment;
    }
}
