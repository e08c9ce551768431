/*
 * Shows a saved invoice that arrives as JSON and starts payment of its amount when the status is
 * 0. initLayout decodes the intent extra into an InvoiceBean, fills the read-only fields and the
 * attachment image grid, and shows the bottom pay bar only for status 0. Tapping confirm calls
 * prepayPay. prePaySuccess stores the returned order number and requests the user's payment info,
 * and getUserPayInfo then sends the user to certification, card binding or the pay screen. Between
 * onCreate and onDestroy the activity listens on EventBus and closes itself on an event of type 3.
 */
package com.th.jiuyu.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.activity.BindCardActivity;
import com.th.jiuyu.activity.CertificationActivity;
import com.th.jiuyu.activity.invoice.adapter.InvoiceShowAttachAdapter;
import com.th.jiuyu.activity.invoice.bean.InvoiceBean;
import com.th.jiuyu.activity.invoice.bean.InvoiceEvent;
import com.th.jiuyu.activity.invoice.bean.InvoiceTypeBean;
import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.activity.invoice.presenter.CreateInvoicePresenter;
import com.th.jiuyu.activity.invoice.view.ICreateInvoiceView;
import com.th.jiuyu.utils.DialogUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceDetailActivity extends BaseActivity<CreateInvoicePresenter> implements ICreateInvoiceView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_name)
    TextView edName;
    @BindView(R.id.et_txt_num)
    TextView taxNum;
    @BindView(R.id.et_contact_phone)
    TextView contactPhone;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_email)
    TextView etEmail;
    @BindView(R.id.tv_tax_number)
    TextView tvTaxNum;
    @BindView(R.id.et_contact_name)
    TextView contactName;
    @BindView(R.id.recyclerview)
    RecyclerView imgRecyclerview;

    @BindView(R.id.bottom_constrai_view)
    ConstraintLayout bottomView;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.show_price)
    TextView show_price;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private InvoiceShowAttachAdapter adapter;

    /**
     * Set in initLayout; onViewClicked reads its id, so confirm depends on initLayout having
     * decoded a bean.
     */
    private InvoiceBean bean = null;
    /**
     * Filled by prePaySuccess and passed to the certification, card-binding and pay screens; it
     * stays empty until the presenter reports success.
     */
    private String orderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onReLoginEvent receive events. The matching unregister in onDestroy
        // stops the bus from holding this activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLayout() {
        // The presenter is created here, so the calls to prepayPay and getUserPayInfo depend on
        // initLayout having run first.
        presenter = new CreateInvoicePresenter(this);
        isImmersionBar = false;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.grey_f3f5f7)
                .navigationBarColor(R.color.grey_f3f5f7)
                .statusBarDarkFont(true, 0.2f)
                .init();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_f3f5f7));
        toolbarTitle.setText("发票详情");
        initToolBar(toolbar, true);
        Bundle bundle = getIntent().getExtras();
        // The caller must put the invoice JSON in the extras under the key invoiceData.
        String data = bundle.getString("invoiceData");
        bean = new Gson().fromJson(data, InvoiceBean.class);
        // Gson returns null for a null or empty JSON string, so a missing extra closes the screen
        // before any field is read.
        if (bean == null) {
            finish();
            return;
        }
        // Only status 0 leaves the bottom bar and its confirm button visible; any other status
        // hides the bar, so confirm cannot be tapped.
        if (bean.getStatus() != 0) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
        // toPlainString avoids exponent notation, so a BigDecimal such as 1E+2 shows as 100.
        tv_amount.setText(bean.getRealPrice().toPlainString());
        show_price.setText(bean.getPrice().toPlainString());
        edName.setText(bean.getName());
        taxNum.setText(bean.getTaxNum());
        // Type 0 labels the number row as a tax number and type 1 as an ID card number. Any other
        // type keeps the label from the layout.
        if (bean.getType() == 0) {
            tvTaxNum.setText(getString(R.string.invoice_tax_no));
        } else if (bean.getType() == 1) {
            tvTaxNum.setText(getString(R.string.invoice_idcard));
        }
        // Any type other than 0 gets the second title, not only type 1.
        tvTitle.setText(bean.getType() == 0 ? "企业" : "个人");
        // If getTaxInfo returns null, the concatenation shows the text null instead of throwing.
        tvContent.setText(bean.getTaxInfo() + "");
        contactName.setText(bean.getContactName());
        contactPhone.setText(bean.getContactPhone());
        etAddress.setText(bean.getAddress());
        etEmail.setText(bean.getEmail());
        imgRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        imgRecyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false));
        adapter = new InvoiceShowAttachAdapter();
        imgRecyclerview.setAdapter(adapter);
        // A comma-separated value gives one grid cell per part. Because String.split drops
        // trailing empty parts, a,b, gives two cells. A value without a comma is added as a single
        // item.
        if (bean.getImg().contains(",")) {
            adapter.addData(Arrays.asList(bean.getImg().split(",")));
        } else {
            adapter.addData(bean.getImg());
        }

    }

    /**
     * The amount sent is the text in tv_amount, which holds the bean's real price as set in
     * initLayout.
     */
    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", getUserInfo().getId());
            map.put("money", tv_amount.getText().toString().trim());
            map.put("invoiceId", bean.getId());
            presenter.prepayPay(map);
        }
    }

    /**
     * This callback and the next two do nothing on this screen.
     */
    @Override
    public void priceSuccess(BigDecimal price) {

    }

    @Override
    public void createSuccess(String msg) {
    }

    @Override
    public void createFailed() {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.invoice_detail_activity;
    }


    @Override
    public void prePaySuccess(String orderNo) {
        // Stored before the pay-info request so that getUserPayInfo can pass the order number on.
        this.orderNo = orderNo;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserInfo().getId());
        presenter.getUserPayInfo(map);
    }

    @Override
    public void getUserPayInfo(UserPayInfoPayInfo info) {
        // Certification is checked first: an uncertified user is sent to certification even
        // without a bound card, and the card flag is passed along. In each branch with a dialog,
        // nothing happens unless the user confirms.
        if (info.getIsAuthentication() == 0) {
            DialogUtil.commonAletDialog(InvoiceDetailActivity.this, "为了您的账户安全，请先进行实名认证", new DialogUtil.DialogPositiveOnclick() {
                @Override
                public void positive() {
                    Intent intent = new Intent();
                    intent.setClass(InvoiceDetailActivity.this, CertificationActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("money", tv_amount.getText().toString().trim());
                    intent.putExtra("needBindCard", info.getIsBindCardChannel());
                    startActivity(intent);
                }
            }).show();
        } else if (info.getIsBindCardChannel() == 0) {
            DialogUtil.commonAletDialog(InvoiceDetailActivity.this, "请绑定电子钱包", new DialogUtil.DialogPositiveOnclick() {
                @Override
                public void positive() {
                    Intent intent = new Intent();
                    intent.setClass(InvoiceDetailActivity.this, BindCardActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("money", tv_amount.getText().toString().trim());
                    startActivity(intent);
                }
            }).show();
        } else {
            // The user is certified and has a card bound, so this goes straight to the pay screen
            // without a dialog.
            Intent intent = new Intent();
            intent.putExtra("money", tv_amount.getText().toString().trim());
            intent.putExtra("orderNo", orderNo);
            intent.setClass(InvoiceDetailActivity.this, InvoicePayActivity.class);
            startActivity(intent);
        }
    }

    /**
     * This callback and getDataFail do nothing on this screen.
     */
    @Override
    public void dataLists(List<InvoiceTypeBean> lists) {

    }

    @Override
    public void getDataFail() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoginEvent(InvoiceEvent event) {
        if(event ==null){
            return;
        }
        // Only type 3 closes the screen; other InvoiceEvent types are ignored. Events are
        // delivered on the main thread, so finish is called from the UI thread.
        if (event.getType() == 3) {
            finish();
        }
    }
}
