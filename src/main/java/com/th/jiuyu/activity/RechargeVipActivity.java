/*
 * Lets the user choose a membership package and pay for it. The presenter's list arrives in
 * vipIMList, which fills a label view. Selecting a label remembers that package and shows its
 * duration and price. Paying asks the presenter to create a membership order, and getOrderNo then
 * opens PayActivity with that order number and order type 6.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.invoice.bean.PrePayBean;
import com.th.jiuyu.bean.RechargeVipBean;
import com.th.jiuyu.mvp.presenter.RechargeVipPresenter;
import com.th.jiuyu.mvp.view.IRechargeVipView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.TimeUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.MyLabelsView;

import java.util.List;

public class RechargeVipActivity extends BaseActivity<RechargeVipPresenter> implements IRechargeVipView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.price_label)
    MyLabelsView priceLabel;
    @BindView(R.id.select_time_tv)
    TextView timeText;
    @BindView(R.id.select_price_tv)
    TextView priceText;

    /**
     * The selected package; only the label selection listener sets it, and it is read when the
     * order is created and paid.
     */
    private RechargeVipBean bean;

    @Override
    public void initLayout() {
        toolbarTitle.setText("充值会员");
        initToolBar(toolbar, true);
        presenter = new RechargeVipPresenter(this);
        presenter.getImVipList();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void vipIMList(List<RechargeVipBean> data) {
        // An empty list leaves the labels unset, so nothing can be selected.
        if (data.size() == 0) {
            return;
        }
        priceLabel.setLabels(data, new MyLabelsView.LabelTextProvider<RechargeVipBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, RechargeVipBean data) {
                // Each label is HTML-style text: the price truncated to an int followed by "元",
                // then the formatted duration in small colored text. For example, a price of 30.9
                // shows as "30元".
                return (int) data.getPrice() + "元<br><font color= \"#E1BE97\"><small>"
                        + TimeUtil.formatDuring(data.getTime()) + "</small></font>";
            }
        });
        priceLabel.setOnLabelSelectChangeListener((view, label, selected, position)->{
            bean = (RechargeVipBean) label;
            timeText.setText(TimeUtil.formatDuring(bean.getTime()));
            priceText.setText((int) bean.getPrice() + "元");
        });
    }

    @OnClick(R.id.recharge_pay_tv)
    public void onViewClicked() {
        // Only the selection listener fills the price text, so an empty one means no package was
        // chosen and bean is still null.
        if (StringUtil.isEmpty(priceText.getText().toString().trim())) {
            ToastUtil.showShort("请选择时间");
            return;
        }
        showLoading();
        // The price is sent in its default string form, not the truncated form shown on the label.
        presenter.createVipIm(bean.getId(), bean.getPrice() + "");
    }

    @Override
    public void getDataFail() {
        // Closes the loading dialog opened before createVipIm.
        LoadingUtils.closeDialog();
    }

    @Override
    public void getOrderNo(PrePayBean bean) {
        LoadingUtils.closeDialog();
        // The parameter shadows the field, so the package price is read from this.bean.
        if (StringUtil.isEmpty(bean.getOrderNo())) {
            ToastUtil.showShort("请求失败");
        } else {
            Intent intent = new Intent(RechargeVipActivity.this, PayActivity.class);
            intent.putExtra("businessOrderType", 6);
            intent.putExtra("money", this.bean.getPrice() + "");
            intent.putExtra("orderNo", bean.getOrderNo());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_recharge_vip;
    }
}
