/*
 * Lets the user pay an amount passed in the launching Intent through one of five channels.
 * initLayout reads the amount and business order type into the shared params map. The pay button
 * checks that a channel is chosen and that the user is authenticated, then asks the presenter for
 * an order number, or for type 6 uses the one passed in. goPay sends that number to the channel
 * picked by pay_type: an Alipay link, a WeChat mini program, UnionPay through the presenter, or
 * the card list, SMS code dialog and quick pay. The presenter's callbacks carry the flow on, and
 * the stored queryOrderNo lets onResume and payProcess poll the payment status after the user
 * comes back from another app.
 */
package com.th.jiuyu.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.nearbyappoint.bean.CardList;
import com.th.jiuyu.bean.AliMapBean;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.QuickPayBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.mvp.presenter.PaymentPresenter;
import com.th.jiuyu.mvp.view.IPaymentView;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.CodeDialog;
import com.th.jiuyu.view.PayTypeSelectDialog;
import com.unionpay.UPPayAssistEx;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
 *支付公共页面
 * */
public class PayActivity extends BaseActivity<PaymentPresenter> implements IPaymentView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    @BindView(R.id.tv_debit_title)
    TextView tvDebitTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.debit_group)
    Group debit_group;
    /**
     * Request map shared by the order calls. initLayout fills it, getUserInfo(UserInfoBean) adds
     * uid, and goPay adds orderNo for card payments. The card dialog copies it as the base of the
     * quick-pay request.
     */
    Map<String, Object> params = new HashMap<>();
    @BindView(R.id.img_debit_arrow)
    ImageView img_debit_arrow;
    /**
     * The order of these ids fixes the indices that setSelectedIndex uses: 0 WeChat, 1 Alipay, 2
     * UnionPay, 3 credit card, 4 debit card.
     */
    @BindViews({R.id.img_select_wechat, R.id.img_select_alipay, R.id.img_select_yunPay,
            R.id.img_select_fast_credit,R.id.img_select_fast_debit})
    List<ImageView> selectList;

    /**
     * -1 means no channel is chosen yet. The codes are 1 Alipay, 2 WeChat, 3 UnionPay, 4 credit
     * quick pay and 5 debit quick pay, so they do not match the selectList indices.
     */
    private int pay_type = -1;
    /**
     * Subject sent to the WeChat mini program. initLayout changes it to 支付 for type 2 and to 充值
     * for type 3.
     */
    private String desc = "快速买单";
    private IWXAPI wxapi;
    @BindView(R.id.cardview)
    CardView cardview;
    private String userId;

    //业务订单类型 1.门店买单，2.大厅买单 3.充值 6.vip续费
    private int mBusinessOrderType;
    /**
     * Order number passed in for type 6; goPay uses it directly and creates no new order.
     */
    private String vipORInvoiceNo;
    /**
     * Stays null until goPay runs, and while it is null onResume does not poll the payment status.
     */
    private String queryOrderNo = null;
    private CodeDialog mCodeDialog;
    private PayTypeSelectDialog mPayTypeSelectDialog;

    @Override
    public void initLayout() {
        // The presenter must exist before the type branches, because type 4 calls
        // presenter.getUserInfo inside this method.
        presenter = new PaymentPresenter(this);
        isImmersionBar=false;
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .navigationBarColor(R.color.white)
                .fullScreen(false)
                .init();
        initToolBar(toolbar, true);
        Intent intent = getIntent();
        String money = intent.getStringExtra("money");
        //支付金额
        if (StringUtil.isEmpty(money)) {
            this.finish();
            return;
        }
        params.put("money", money);

        // businessOrderType  1.门店买单，2.大厅买单 3.充值 4.会员充值,5.打赏,6.vip续费, 缺省 1
        mBusinessOrderType = intent.getIntExtra("businessOrderType", 1);
        params.put("businessOrderType", mBusinessOrderType);
        // Empty by default; only type 2 overwrites it with the order number from the Intent.
        params.put("businessOrderNo", "");
        if (mBusinessOrderType == 1 || mBusinessOrderType == 2) {
            //1.门店 2.大厅 设置商户号ID
            String leaderId = intent.getStringExtra("leaderId");
            // storeId is 0 when the Intent lacks it.
            int storeId = intent.getIntExtra("storeId", 0);
            params.put("leaderId", leaderId);
            params.put("storeId", storeId);

            if (mBusinessOrderType == 2) {
                desc = "支付";
                params.put("businessOrderNo", intent.getStringExtra("businessOrderNo"));
            }
        } else if (mBusinessOrderType == 3) {
            //充值支付
            int ybId = intent.getIntExtra("ybId", 7);
            params.put("ybId", ybId);
            desc = "充值";
            cardview.setVisibility(View.GONE);

        } else if (mBusinessOrderType == 4) {
            //会员充值
            presenter.getUserInfo(intent.getStringExtra("uid"));
        } else if (mBusinessOrderType == 6) {
            //vip 续费
            tvTitle.setText("信用卡/花呗");
            tvDebitTitle.setText("借记卡");
            vipORInvoiceNo = intent.getStringExtra("orderNo");
        } else if (mBusinessOrderType == 7) {
            // Type 7 takes the uid straight from the Intent instead of asking the presenter.
            params.put("uid", intent.getStringExtra("uid"));
        }


        UserInfoBean userInfo = getUserInfo();
        userId = userInfo.getUserId();
        // payType in params is always 2 here. The channel the user picks acts later, in goPay.
        params.put("payType", 2);
        params.put("userId", userId);
        // The amount is rendered as HTML with a coloured font; for example, money "12.50" shows
        // 应付金额： ¥ 12.50.
        String priceStr = "应付金额： <font color=#EA6DA4 size='16px'>¥ " + money + "</font>";
        tvPrice.setText(Html.fromHtml(priceStr));

        // wxapi is only used by wechatPay to launch the mini program.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

    }


    @Override
    public void initListener() {

    }

    @OnClick({R.id.img_select_wechat, R.id.img_select_alipay, R.id.img_select_yunPay, R.id.img_select_fast_credit,R.id.img_select_fast_debit, R.id.tv_pay,
            R.id.img_arrow, R.id.tv_title, R.id.img_debit_arrow, R.id.tv_debit_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
            case R.id.img_arrow:
                // The title and the arrow both toggle the credit option group and flip the arrow
                // icon between up and down.
                if (group.getVisibility() == View.GONE) {
                    img_arrow.setImageResource(R.drawable.ic_up_arrow);
                    group.setVisibility(View.VISIBLE);
                } else {
                    img_arrow.setImageResource(R.drawable.ic_down_arrow);
                    group.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_debit_title:
            case R.id.img_debit_arrow:
                // Same toggle as above, for the debit option group and its arrow.
                if (debit_group.getVisibility() == View.GONE) {
                    img_debit_arrow.setImageResource(R.drawable.ic_up_arrow);
                    debit_group.setVisibility(View.VISIBLE);
                } else {
                    img_debit_arrow.setImageResource(R.drawable.ic_down_arrow);
                    debit_group.setVisibility(View.GONE);
                }
                break;
            case R.id.img_select_wechat:
                // When WeChat or Alipay is not installed, a toast is shown and pay_type keeps its
                // earlier value.
                if (!isWeixinAvilible(this)) {
                    ToastUtil.showLong("您还未安装微信，请选择其他支付方式");
                    return;
                }
                // The pay code 2 is stored, but the highlighted image is index 0.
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
            case R.id.tv_pay:
                // Paying needs a selected channel; -1 stops here with a toast.
                if (pay_type == -1) {
                    ToastUtil.showShort("请选择支付方式");
                    return;
                }

                // A user whose authentication flag is 0 gets a dialog that leads to
                // CertificationActivity, and nothing is paid.
                if (getUserInfo().getIsAuthentication() == 0) {
                    DialogUtil.commonAletDialog(this, "为了您的账户安全，请先进行实名认证", new DialogUtil.DialogPositiveOnclick() {
                        @Override
                        public void positive() {
                            startActivity(new Intent(PayActivity.this, CertificationActivity.class));
                        }
                    }).show();
                    return;
                }

                showLoading();
                //检测是否点击过快
                if (ClickUtil.canClick()) {
                    //多种支付方式使用
                    switch (mBusinessOrderType) {
                        case 5:
                            //打赏
                            presenter.getOrderNoByMoneybag((String) params.get("money"));
                            break;
                        case 7:
                            presenter.createInvoiceQRCode(params);
                            break;
                        case 6:
                            //vip续费
                            if (vipORInvoiceNo != null) {
                                goPay(vipORInvoiceNo);
                            }
                            break;
                        case 4:
                            //会员充值
                            presenter.createInvoiceQRCode(params);
                            break;
                        default:
                            //门店消费
                            presenter.generateOrderNumber(params);
                            break;
                    }

                }
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //银联支付回调
        if (data == null) {
            return;
        }
        // The UnionPay result string is matched case-insensitively, whatever the request code.
        String str = data.getExtras().getString("pay_result");

        if (str.equalsIgnoreCase("success")) {
            ToastUtil.showShort("支付成功！");
        } else if (str.equalsIgnoreCase("fail")) {
            ToastUtil.showShort("支付失败！");
        } else if (str.equalsIgnoreCase("cancel")) {
            ToastUtil.showShort("取消支付");
        } else {
            // A value other than success, fail or cancel shows a toast with empty text.
            ToastUtil.showShort("");
        }
    }

    public void setSelectedIndex(int index) {
        // Exactly one image shows the selected state; for example, index 3 marks the credit card
        // and the other four are unselected.
        for (int i = 0; i < selectList.size(); i++) {
            if (index == i) {
                selectList.get(i).setImageResource(R.drawable.bar_select);
            } else {
                selectList.get(i).setImageResource(R.drawable.bar_unselect);
            }
        }
    }

    /*
     * 获取订单信息
     * **/
    @Override
    public void orderData(AliMapBean bean) {
        // The out trade number returned by the presenter becomes the order that goPay pays.
        goPay(bean.getOutTradeNo());
    }

    /**
     * 通过订单号去支付
     *
     */
    private void goPay(String orderNo) {
        // The number is stored before the dispatch so that later status queries in onResume and
        // payProcess ask about this order.
        queryOrderNo = orderNo;
        switch (pay_type) {
            case 1:
                aliPay(orderNo);
                break;
            // UnionPay first asks the presenter for a transaction string, which comes back in
            // yunPayHuiChaoBean.
            case 3:
                Map<String, Object> map = new HashMap<>();
                map.put("orderNo", orderNo);
                map.put("payType", pay_type);
                showLoading();
                presenter.createYunPayHuiChao(map);
                break;
            case 2:
                wechatPay(orderNo);
                break;

            // The order number is put into params so that the quick-pay request built from the
            // card dialog carries it. The user's cards are then fetched.
            case 4:
            case 5:
                showLoading();
                //输入验证码的订单号
                params.put("orderNo", orderNo);
                presenter.getCardList(userId);
                break;
        }
    }

    /**
     * 获取信用和借计卡列表
     *
     * @param cardList
     */
    @Override
    public void getCardList(CardList cardList) {
        // cardType 1 counts as debit: pay_type 5 keeps only those cards and pay_type 4 keeps all
        // others. For example, cards of types 1, 2 and 1 give two debit entries or one credit
        // entry.
        List<CardList.RecordsBean> cards = new ArrayList<>();
        for (CardList.RecordsBean bean : cardList.records) {
            if (pay_type == 5) {
                //添加借记卡
                if (bean.cardType == 1) {
                    cards.add(bean);
                }
            } else {
                if (bean.cardType != 1) {
                    cards.add(bean);
                }
            }
        }
        // The dialog is built once. Its listener reads pay_type and params when clicked, so later
        // channel choices still apply.
        if (mPayTypeSelectDialog == null) {
            mPayTypeSelectDialog = new PayTypeSelectDialog(this);
            mPayTypeSelectDialog.setOnItemClickListener(item -> {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                // The request is built on a copy, so the card holder's details never enter the
                // shared params map.
                map.putAll(params);
                map.put("realName", item.realName);
                map.put("IdCardNo", item.idCard);
                map.put("phone", item.phone);
                map.put("bankCardNo", item.bankCardNo);
                map.put("bankName", item.bankName);
                //借记或信用卡
                map.put("cardType", pay_type == 5 ? "debit" : "credit");
                presenter.createQuickPayOrder(map);
            });
        }

        mPayTypeSelectDialog.setData(cards);
        mPayTypeSelectDialog.show();

    }


    @Override
    public void getUserInfo(UserInfoBean result) {
        // Completes the type 4 request, which needs the uid that initLayout asked for.
        params.put("uid", result.getUid());
    }

    /**
     * 支付宝支付
     *
     * @param orderNo
     */
    private void aliPay(String orderNo) {
        // Opens Alipay through its alipays scheme. The payment page address with the order number
        // is URL-encoded in UTF-8 so it survives as one query value, and any exception is only
        // printed.
        String token = getUserInfo().getToken();
        try {
            String url = URLEncoder.encode("https://pay.example/febs/pay.html?orderNo=" + orderNo, "UTF-8");
            Uri uri = Uri.parse("alipays://platformapi/startapp?" +
                    "appId=20000067&" +
                    "url=" + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     *
     * @param orderNo
     */
    private void wechatPay(String orderNo) {
        // Launches the released mini program, with token, order number, price and subject passed
        // as the page path's query. A null user leads to reLogin instead.
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            String token = userInfo.getToken();
            String money = (String) params.get("money");
            String subject = desc;
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            req.path = "/pages/index/index?token=" + token + "&orderNo=" + orderNo + "&price=" + money + "&subject=" + subject;
            wxapi.sendReq(req);
        } else {
            reLogin();
        }
    }

    /**
     * 判断支付宝是否已安装
     * **/
    public boolean isAliPayInstalled(Context context) {
        // Alipay counts as installed when some activity resolves its alipays URI.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean isInstalled = componentName != null;
        return isInstalled;
    }

    public boolean isWeixinAvilible(Context context) {
        // WeChat counts as installed when the package com.tencent.mm is among the installed
        // packages.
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

    @Override
    public void yunPayHuiChaoBean(String result) {

        // An empty transaction string is ignored. Otherwise UPPayAssistEx starts the UnionPay
        // payment, whose result arrives in onActivityResult.
        if (StringUtil.isEmpty(result)) {
            return;
        }
        String mode = "00"; //正式环境

        UPPayAssistEx.startPay(this, null, null, result, mode);

    }

    /**
     * 支付成功后
     */
    @Override
    public void paySuccess() {
        // For types 4 and 7, other screens are told the paid amount through an EVENT_PAY message.
        if (mBusinessOrderType == 4
                || mBusinessOrderType == 7) {
            //通知支付金额
            EventBus.getDefault().post(new MessageEvent(Constants.EVENT_PAY, (String) params.get("money")));
        }

        // For type 6 the page stays open until basicInfo has stored the new VIP expiry; basicInfo
        // then closes the loading dialog and finishes.
        if (mBusinessOrderType == 6) {
            //vip 续费
            presenter.basicInfo(getUserInfo().getUserId());
        } else {
            LoadingUtils.closeDialog();
            ToastUtil.showLong("支付成功");
            finish();
        }
    }

    /**
     * Counts the status retries made by payProcess; nothing in this class resets it.
     */
    private int queryIndex = 0;

    @Override
    public void payProcess() {
        // Each call schedules one status query one second later, and only three calls can do so
        // over the page's life; the fourth call and later ones do nothing.
        if (queryIndex < 3) {
            queryIndex++;
            showLoading("支付查询中");
            new Handler().postDelayed(() -> {
                // This local map hides the params field and sends only the order number.
                Map<String, Object> params = new HashMap<>();
                params.put("orderNo", queryOrderNo);
                presenter.invoicePayStatus(params);
            }, 1000);
        }

    }

    @Override
    public void createOrder(QuickPayBean bean) {
        // Created once and shown again for later card orders, each time with that order's number.
        if (mCodeDialog == null) {
            mCodeDialog = new CodeDialog(this);
        }
        mCodeDialog.setOnItemClickListener(code -> {
            //输入验证码
            presenter.quickPay(bean.getOrderNo(), code);
        });
        // Entering the SMS code calls quickPay, and a successful payment returns through
        // quickPaySuccess.
        mCodeDialog.show();

    }

    @Override
    public void basicInfo(BasicInfoBean bean) {
        // The cached user gets the new VIP expiry and is saved back as JSON under user_json before
        // the page closes.
        UserInfoBean userInfo = getUserInfo();
        userInfo.setVipExpirationTime(bean.getVipExpirationTime());
        SPUtils.put("user_json", new Gson().toJson(userInfo));
        LoadingUtils.closeDialog();
        ToastUtil.showLong("支付成功");
        finish();
    }

    @Override
    public void quickPaySuccess() {
        // The code dialog may be null if this callback comes without createOrder having run, hence
        // the check.
        if (mCodeDialog != null) {
            mCodeDialog.dismiss();
        }

        // As in paySuccess, types 4 and 7 broadcast the paid amount, but here the page closes for
        // every type.
        if (mBusinessOrderType == 4
                || mBusinessOrderType == 7) {
            //通知支付金额
            EventBus.getDefault().post(new MessageEvent(Constants.EVENT_PAY, (String) params.get("money")));
        }
        ToastUtil.showLong("支付成功");
        finish();
    }

    //第一次调用onResume时不查询支付状态
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();

        if (isFirst) {
            isFirst = false;
        } else {
            // On later resumes, such as a return from Alipay, WeChat or UnionPay, one status query
            // is sent after one second if an order was started. These queries are not counted by
            // queryIndex.
            if (queryOrderNo != null) {
                showLoading("支付查询中");
                new Handler().postDelayed(() -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("orderNo", queryOrderNo);
                    presenter.invoicePayStatus(params);
                }, 1000);
            }
        }


    }

    private void aliPay(AliMapBean aliMapBean) {
    }


    private void wechatPay(AliMapBean bean) {
    }

    @Override
    protected int setContentLayout() {
        // Layout inflated by BaseActivity, to which the BindView fields are bound.
        return R.layout.activity_pay;
    }

}
