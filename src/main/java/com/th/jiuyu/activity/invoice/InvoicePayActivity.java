/*
 * Lets the user pay an invoice amount passed in the starting intent, using one of five methods,
 * and then hands the payment to another app or screen. onViewClicked stores the choice in pay_type
 * and highlights it through setSelectedIndex. The pay button first checks real-name status, then
 * branches by method: a WeChat mini program, an Alipay link, a yunPay token requested through the
 * presenter, or QuickPaymentActivity with a credit or debit card type. Paying leaves the screen,
 * so every onResume after the first asks the presenter for the order's pay status. The presenter
 * replies through the IPaymentView callbacks: payProcess schedules further status queries and
 * paySuccess opens the success screen.
 */
package com.th.jiuyu.activity.invoice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.activity.CertificationActivity;
import com.th.jiuyu.activity.QuickPaymentActivity;
import com.th.jiuyu.activity.nearbyappoint.bean.CardList;
import com.th.jiuyu.bean.AliMapBean;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.QuickPayBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.PaymentPresenter;
import com.th.jiuyu.mvp.view.IPaymentView;
import com.th.jiuyu.utils.AbLogUtil;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.unionpay.UPPayAssistEx;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoicePayActivity extends BaseActivity<PaymentPresenter> implements IPaymentView {
    /**
     * Indicators in a fixed order that setSelectedIndex relies on: 0 WeChat, 1 Alipay, 2 yunPay, 3
     * quick credit, 4 quick debit.
     */
    @BindViews({R.id.img_select_wechat, R.id.img_select_alipay, R.id.img_select_yunPay, R.id.img_select_fast_credit, R.id.img_select_fast_debit})
    List<ImageView> selectList;

    @BindView(R.id.img_arrow)
    ImageView img_arrow;

    @BindView(R.id.img_debit_arrow)
    ImageView img_debit_arrow;

    @BindView(R.id.group)
    Group group;

    @BindView(R.id.debit_group)
    Group debit_group;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Order data sent as a whole to QuickPaymentActivity as a Serializable extra, which works
     * because HashMap is Serializable. wechatPay also reads money from this map.
     */
    Map<String, Object> params = new HashMap<>();
    private IWXAPI wxapi;

    private String desc = "商品购买";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Order number taken from the intent extras; it is sent with every payment and status query.
     */
    private String orderNo = "";
    /**
     * Selected method code: -1 means none, 1 Alipay, 2 WeChat, 3 yunPay, 4 quick credit, 5 quick
     * debit. Only the yunPay request sends this code as payType; params always carries payType 2.
     */
    private int pay_type = -1;

    @Override
    public void initLayout() {
        presenter = new PaymentPresenter(this);
        isImmersionBar = false;
        ImmersionBar.with(this).statusBarView(R.id.top_view).navigationBarColor(R.color.white).fullScreen(false).init();
        initToolBar(toolbar, true);

        String money = getIntent().getStringExtra("money");
        Bundle bundle = getIntent().getExtras();
        orderNo = bundle.getString("orderNo");
        // With no amount there is nothing to pay, so the screen closes before params is filled.
        if (StringUtil.isEmpty(money)) {
            finish();
            return;
        }
        params.put("money", money);
        params.put("businessOrderType", 1);
        params.put("businessOrderNo", "");
        params.put("payType", 2);
        params.put("userId", getUserInfo().getUserId());

        // The amount is wrapped in HTML so only the figure is coloured; for example, money "25.00"
        // renders the label followed by a coloured ¥ 25.00.
        String pricePart = "应付金额： <font color=#EA6DA4 size='16px'>¥ " + money + "</font>";
        tvPrice.setText(Html.fromHtml(pricePart));

        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");//绑定appid
    }

    @OnClick({R.id.img_select_wechat, R.id.img_select_alipay, R.id.img_select_yunPay, R.id.img_select_fast_credit, R.id.img_select_fast_debit
            ,R.id.tv_title, R.id.img_arrow, R.id.tv_pay, R.id.tv_debit_title, R.id.img_debit_arrow
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_select_wechat:
                // WeChat and Alipay can be chosen only when their app is present. Otherwise a
                // toast appears and the previous selection stays.
                if (!isWeixinAvilible(this)) {
                    ToastUtil.showLong("您还未安装微信，请选择其他支付方式");
                    return;
                }
                pay_type = 2;
                setSelectedIndex(0);
                break;
            case R.id.img_select_alipay:
                if (!isAliPayInstalled(this)) {
                    ToastUtil.showLong("您还未安装支付宝，请选择其他支付方式");
                    return;
                }
                pay_type = 1;
                setSelectedIndex(1);
                break;
            case R.id.img_select_yunPay:
                pay_type = 3;
                setSelectedIndex(2);
                break;
            case R.id.img_select_fast_credit:
                pay_type = 4;
                setSelectedIndex(3);
                break;
            case R.id.img_select_fast_debit:
                pay_type = 5;
                setSelectedIndex(4);
                break;

            // The title and the arrow both toggle the collapsible group and flip the arrow icon;
            // the debit pair below does the same for debit_group.
            case R.id.img_arrow:
            case R.id.tv_title:
                if (group.getVisibility() == View.GONE){
                    img_arrow.setImageResource(R.drawable.ic_up_arrow);
                    group.setVisibility(View.VISIBLE);
                }else {
                    img_arrow.setImageResource(R.drawable.ic_down_arrow);
                    group.setVisibility(View.GONE);
                }
                break;

            case R.id.img_debit_arrow:
            case R.id.tv_debit_title:
                if (debit_group.getVisibility() == View.GONE){
                    img_debit_arrow.setImageResource(R.drawable.ic_up_arrow);
                    debit_group.setVisibility(View.VISIBLE);
                }else {
                    img_debit_arrow.setImageResource(R.drawable.ic_down_arrow);
                    debit_group.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_pay:
                if (pay_type == -1) {
                    ToastUtil.showShort("请选择支付方式");
                }
                // Users whose isAuthentication is 0 are stopped here; the dialog's positive button
                // opens CertificationActivity instead of paying.
                if (getUserInfo().getIsAuthentication() == 0) {
                    DialogUtil.commonAletDialog(this, "为了您的账户安全，请先进行实名认证", new DialogUtil.DialogPositiveOnclick() {
                        @Override
                        public void positive() {
                            startActivity(new Intent(InvoicePayActivity.this, CertificationActivity.class));
                        }
                    }).show();
                    return;
                }
                // yunPay does not leave the app at this point: the presenter creates the order,
                // and yunPayHuiChaoBean later receives the token that starts the UnionPay SDK.
                if (pay_type == 3){ // 云闪付
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("orderNo", orderNo);
                    stringObjectMap.put("payType", pay_type);
                    showLoading();
                    presenter.createYunPayHuiChao(stringObjectMap);
                    return;
                }
                if (pay_type == 2) {
                    wechatPay(orderNo);
                    return;
                }
                if (pay_type == 1) {
                    aliPay(orderNo);
                    return;
                }
                if (pay_type == 4){
                    // Quick credit (bankCardType 1) and quick debit (bankCardType 0) differ only
                    // in this extra; both pass the full params map.
                    startActivity(new Intent(this, QuickPaymentActivity.class).putExtra("data", (Serializable) params).putExtra("bankCardType",1));
                    return;
                }
                if (pay_type == 5){
                    startActivity(new Intent(this, QuickPaymentActivity.class).putExtra("data", (Serializable) params).putExtra("bankCardType",0));
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent carries no result, so nothing is shown.
        if(data == null){
            return;
        }
        //判断支付结果
        String msg = "";
        String str = data.getExtras().getString("pay_result");
        data.getExtras();
        // pay_result values success, fail and cancel are matched ignoring case; any other value
        // leaves msg empty.
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";

        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "取消支付";

        }
        ToastUtil.showShort(msg);
    }

    /**
     * Sets bar_select on the chosen index and bar_unselect on every other one, so at most one
     * indicator looks selected; an index outside 0 to 4 unselects all five.
     */
    public void setSelectedIndex(int position) {
        for (int i = 0; i < selectList.size(); i++) {
            if (position == i) {
                selectList.get(i).setImageResource(R.drawable.bar_select);
            } else {
                selectList.get(i).setImageResource(R.drawable.bar_unselect);

            }
        }
    }

    /**
     * URL-encodes the order page address, embeds it in an alipays link and opens that link; any
     * exception, such as no app handling the link, is only printed.
     */
    private void aliPay(String orderNo) {
        try {
            String url = "https://h5.payment.example/?orderNo=" + orderNo;
            url = URLEncoder.encode(url, "UTF-8");
            String PAY_URI = "alipays://platformapi/startapp?appId=20000067&url=" + url;
            Uri uri = Uri.parse(PAY_URI);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void wechatPay(String orderNo) {
        UserInfoBean userInfoBean = getUserInfo();
        // Without a logged-in user the mini program is not opened and reLogin runs instead.
        if (userInfoBean == null) {
            reLogin();
            return;
        }

        String money = (String) params.get("money");
        WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
        request.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id;
        request.miniprogramType = 0;//可选打开 开发版，体验版和正式版
        // The path carries the token, the order number, the amount from params and the fixed
        // subject desc as query parameters.
        request.path = "/pages/index/index?token=" + userInfoBean.getToken() + "&orderNo=" + orderNo + "&price=" + money + "&subject=" + desc;  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分。
        wxapi.sendReq(request);
    }

    /**
     * Checks whether any activity can handle an alipays link, rather than looking for a package
     * name.
     */
    public boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Scans every installed package for the com.tencent.mm package name; flags 0 loads only basic
     * package info.
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * IPaymentView callbacks that this screen does not need are left empty.
     */
    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void basicInfo(BasicInfoBean basicInfoBean) {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public void orderData(AliMapBean bean) {

    }

    @Override
    public void yunPayHuiChaoBean(String tn) {
        // Nothing is launched for an empty token. Otherwise the UnionPay SDK starts with the
        // token, and onActivityResult later reports its pay_result.
        if (StringUtil.isEmpty(tn)) {
            return;
        }
        UPPayAssistEx.startPay(this, null, null, tn, "00");
    }

    /**
     * Counts the status queries scheduled by payProcess. It is never reset, so at most three are
     * scheduled for the life of this activity.
     */
    private int queryIndex = 0;

    @Override
    public void payProcess() { // 轮询查询支付结果
        // Each call below the limit schedules one more status query, one second later, through a
        // Handler on the calling thread's looper; once three are scheduled, further calls do
        // nothing.
        if (queryIndex < 3) {
            queryIndex++;
            showLoading("支付查询中");
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("orderNo", orderNo);
                presenter.invoicePayStatus(stringObjectMap);
            }, 1000);
        }

    }

    @Override
    public void paySuccess() {
        // Finishing removes the payment screen, so pressing back on the success screen does not
        // return here.
        startActivity(new Intent(this, InvoiceSuccessActivity.class));
        finish();
    }

    @Override
    public void createOrder(QuickPayBean bean) {

    }

    @Override
    public void getCardList(CardList cardList) {

    }

    /**
     * Separates the first onResume after creation from later ones, which follow a return from a
     * payment app or screen.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        AbLogUtil.e("orderNo == " + orderNo);
        // The first resume is the initial display and sends no query. Every later resume, for
        // example coming back from the Alipay app, waits one second and then asks the presenter
        // for orderNo's pay status.
        if (isFirst) {
            isFirst = false;
        } else {
            showLoading("支付查询中");
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("orderNo", orderNo);
                presenter.invoicePayStatus(stringObjectMap);
            }, 1000);
        }

    }

    @Override
    public void quickPaySuccess() {

    }

    @Override
    public void initListener() {

    }

}
