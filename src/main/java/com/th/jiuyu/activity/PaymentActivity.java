/*
 * Takes a bill amount for a bar and hands it to PayActivity. The bar comes from the "data" extra
 * and leaderId from the "leaderId" extra. initLayout reads the extras and shows the bar name. The
 * button checks that the amount is positive, starts payment and closes this screen.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.utils.ToastUtil;

/**
 * Quick bill at a bar: the amount is entered here and paid in PayActivity as order type 1 with the
 * chosen 商务 (leaderId) and the bar (storeId).
 */
public class PaymentActivity extends BaseActivity {

    private EditText etMoney;
    /**
     * May be null when no "data" extra was sent. The bar name is then not shown and storeId falls
     * back to 0.
     */
    private BarDetailBean barDetailBean;
    /**
     * Passed to PayActivity unchanged, null included.
     */
    private String leaderId;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_payment;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("买单");
        initToolBar(toolbar, true);
        barDetailBean = getIntent().getParcelableExtra("data");
        leaderId = getIntent().getStringExtra("leaderId");
        if (barDetailBean != null) {
            ((TextView) findViewById(R.id.tv_payment_bar)).setText(barDetailBean.getDeptName());
        }
        etMoney = findViewById(R.id.et_payment_money);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_payment).setOnClickListener(v -> {
            String money = etMoney.getText().toString().trim();
            double amount;
            try {
                // Empty input and unparseable text such as "abc" both become 0, so they reach the
                // same toast below instead of crashing.
                amount = TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            // Zero and negative amounts are rejected. For example "0" and "-5" show the toast,
            // while "0.5" passes.
            if (amount <= 0) {
                ToastUtil.showShort("请输入金额");
                return;
            }
            // The trimmed text is sent, not the parsed double, so PayActivity receives "08" rather
            // than 8.0 when that is what was typed.
            startActivity(new Intent(this, PayActivity.class)
                    .putExtra("money", money)
                    .putExtra("businessOrderType", 1)
                    .putExtra("leaderId", leaderId)
                    .putExtra("storeId", barDetailBean == null ? 0 : barDetailBean.getDeptId()));
            // This screen closes once payment starts, so backing out of PayActivity does not
            // return here.
            finish();
        });
    }
}
