/*
 * Amount entry screen serving three flows chosen by the "type" extra: recharge, payment and scan
 * payment. initLayout relabels the screen for the two payment types. The button passes the amount,
 * the uid and a businessOrderType code to PayActivity and then closes this screen.
 */
package com.th.jiuyu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.utils.ToastUtil;

public class RechargeActivity extends BaseActivity {
    public static final int TYPE_RECHARGE = 1; //充值
    public static final int TYPE_PAY = 2; //付款
    public static final int TYPE_SCAN = 3; //扫码付款

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;

    private int type;
    private String uid;

    /**
     * Launches without a uid pass an empty string.
     */
    public static void launch(Context context, int type) {
        launch(context, type, "");
    }

    public static void launch(Context context, int type, String uid) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        // A missing "type" falls back to TYPE_RECHARGE, and any value other than TYPE_PAY or
        // TYPE_SCAN also gets the recharge labels.
        type = getIntent().getIntExtra("type", TYPE_RECHARGE);
        uid = getIntent().getStringExtra("uid");

        if (type == TYPE_PAY || type == TYPE_SCAN) {
            //付款
            toolbarTitle.setText("付款");
            mTvTitle.setText("付款");
            mTvRecharge.setText("下一步");
        } else { //充值
            toolbarTitle.setText("充值");
        }
        initToolBar(toolbar, true);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_recharge)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_recharge) {
            // Only emptiness is checked; the text is passed to PayActivity untrimmed.
            String money = mEtMoney.getText().toString();
            if (TextUtils.isEmpty(money)) {
                ToastUtil.showShort("请输入金额");
            } else {
                Intent intent = new Intent(RechargeActivity.this, PayActivity.class);
                // Maps the flow to PayActivity's order type: TYPE_SCAN gives 7, TYPE_PAY gives 4,
                // and recharge or any other type gives 5. For example, launch(context, TYPE_PAY,
                // uid) sends 4.
                if (type == TYPE_SCAN) {
                    intent.putExtra("businessOrderType", 7);
                } else {
                    intent.putExtra("businessOrderType", type == TYPE_PAY ? 4 : 5);
                }
                intent.putExtra("money", money);
                intent.putExtra("uid", uid);
                startActivity(intent);
                // finish() removes this screen, so going back from PayActivity does not return
                // here.
                finish();
            }
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_recharge;
    }
}
