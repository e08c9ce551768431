/*
 * Collects a card number, bank name and card type, and returns them to the caller through
 * setResult. The card number is required. Bank and type may be empty.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.R;
import com.th.jiuyu.utils.ToastUtil;

/**
 * Stand-in for the bank-card OCR camera: the user types the card number, bank and card type, which
 * go back as the extras "OCRResult", "bankName" and "cardType".
 */
public class ScanBankCardActivity extends BaseActivity {

    private EditText etCardNum;
    private EditText etBankName;
    private EditText etCardType;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_scan_bank_card;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("银行卡识别");
        initToolBar(toolbar, true);
        etCardNum = findViewById(R.id.et_scan_card_num);
        etBankName = findViewById(R.id.et_scan_bank_name);
        etCardType = findViewById(R.id.et_scan_card_type);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_scan_card_ok).setOnClickListener(v -> {
            String cardNum = etCardNum.getText().toString().trim();
            // Blank input stops here with a toast. No result is set and the screen stays open.
            if (TextUtils.isEmpty(cardNum)) {
                ToastUtil.showShort("请输入银行卡号");
                return;
            }
            // Empty bank or type fields are sent as empty strings, never as null, so callers must
            // test for emptiness.
            setResult(RESULT_OK, new Intent()
                    .putExtra("OCRResult", cardNum)
                    .putExtra("bankName", etBankName.getText().toString().trim())
                    .putExtra("cardType", etCardType.getText().toString().trim()));
            // Finishing delivers RESULT_OK and the extras to onActivityResult. Backing out instead
            // returns RESULT_CANCELED with no data.
            finish();
        });
    }
}
