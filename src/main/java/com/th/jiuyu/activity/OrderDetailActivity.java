/*
 * Shows one order: initLayout renders the OrderBean passed in the intent at once, then asks
 * OrderListPresenter for fresh details, and the orderDetail callback replaces the bean and renders
 * again. setData fills every label, loads the venue and confirming user's images, shows the beauty
 * list and price breakdown only when that list is non-empty, and shows the pay button only for
 * certain statuses. The click handler opens the venue page, a user's home page or PayActivity,
 * always reading the current orderBean. The other IOrderListView callbacks do nothing on this
 * screen.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.ReserveBeautyAdapter;
import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.bean.OrderBean;
import com.th.jiuyu.mvp.presenter.OrderListPresenter;
import com.th.jiuyu.mvp.view.IOrderListView;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.ScaleUtil;
import com.th.jiuyu.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderListPresenter> implements IOrderListView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.tv_room_count)
    TextView tvRoomCount;
    @BindView(R.id.tv_room_time)
    TextView tvRoomTime;
    @BindView(R.id.tv_room_number)
    TextView tvRoomNumber;
    @BindView(R.id.img_business)
    CircleImageView imgBusiness;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_mobile)
    TextView tvContactMobile;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.title_tip)
    TextView title_tip;
    @BindView(R.id.group_beauty)
    Group group_beauty;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    /**
     * Holds the intent's copy first and then the presenter's result; setData and the click handler
     * both read whichever is current.
     */
    private OrderBean orderBean;
    @BindView(R.id.tv_beauty_price)
    TextView tv_beauty_price;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.group_beauty_price)
    Group group_price;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initLayout() {
        presenter = new OrderListPresenter(this);
        toolbarTitle.setText("订单详情");
        initToolBar(toolbar, true);
        // The launching intent must carry an OrderBean under "data"; without it orderBean is null
        // and setData fails at its first getter.
        orderBean = getIntent().getParcelableExtra("data");
        setData();
        // The user id is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException before the request starts.
        presenter.orderDetail(Integer.valueOf(getUserInfo().getUserId()), orderBean.getId());
    }


    @OnClick({R.id.tv_name, R.id.img_head, R.id.img_business, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Tapping either the venue name or its image opens the same venue page, keyed by the
            // department id as a string.
            case R.id.tv_name:
            case R.id.img_head:
                startActivity(new Intent(this, BarDetailActivity.class)
                        .putExtra("id", orderBean.getDeptId() + ""));
                break;
            case R.id.img_business:
                HomePageActivity.start(this, 2, orderBean.getConfirmUserId() + "");
                break;
            case R.id.tv_pay:
                // The amount paid is the room amount plus the beauty amount when beauty users
                // exist, e.g. 300 and 150.5 give "450.5", while 300 alone gives "300.0".
                List<BeautyBean> beautyUserInfo = orderBean.getBeautyUserInfo();
                double money = Double.valueOf(orderBean.getRoomCount());
                if (beautyUserInfo != null && beautyUserInfo.size() > 0) {
                    money += orderBean.getBeautyAmount();
                }
                startPay(String.valueOf(money));
                break;
        }
    }

    private void setData() {
        // Loads at most 300x300 pixels, center-crops first and then rounds the corners by 6dp, so
        // the rounding applies to the cropped square.
        RequestOptions requestOptions = new RequestOptions().override(300, 300).placeholder(R.drawable.ic_placeholder);
        requestOptions.transform(new CenterCrop(), new RoundedCorners(ScaleUtil.dp2px(this, 6)));
        Glide.with(this).load(orderBean.getDeptImg()).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(imgHead);
        tvName.setText(orderBean.getDeptName());
        setTitleTip();
        tvRoomType.setText("房型：" + orderBean.getRoomName());
        tvRoomCount.setText("预计人数：" + orderBean.getNumber() + "人");
        tvRoomTime.setText("预计到店时间：" + orderBean.getArrivalTime());
        tvPrice.setText("¥ " + orderBean.getRoomCount() + "");

        // When there is no room number the label is left as it was, so a later refresh without one
        // keeps the text shown earlier.
        if (!StringUtil.isEmpty(orderBean.getRoomNo()))
            tvRoomNumber.setText("房间/座位号：" + orderBean.getRoomNo() + "");

        // getConfirmUserInfo must be non-null here, or the render fails partway through.
        GlideUtils.load(this, orderBean.getConfirmUserInfo().getHeadImg(), imgBusiness, new RequestOptions().placeholder(R.drawable.em_default_avatar));
        tvBusinessName.setText(orderBean.getConfirmUserInfo().getUserName());
        tvContactName.setText("联系人   ：" + orderBean.getContacts());
        tvContactMobile.setText("联系手机：" + orderBean.getMobile());
        tvOrderNum.setText("订单编号：" + orderBean.getOrderNo());


        List<BeautyBean> beautyUserInfo = orderBean.getBeautyUserInfo();
        // Because setData runs twice, the else branch also hides both groups when the refreshed
        // order no longer has beauty users.
        if (beautyUserInfo != null && beautyUserInfo.size() > 0) {
            group_beauty.setVisibility(View.VISIBLE);
            recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // A new adapter and click listener are made on every render, so the listener always
            // refers to the list it displays.
            ReserveBeautyAdapter adapter = new ReserveBeautyAdapter(false);
            setAdapterListener(adapter, beautyUserInfo);
            recyclerview.setAdapter(adapter);
            adapter.setNewInstance(beautyUserInfo);

            double beautyAmount = orderBean.getBeautyAmount();
            group_price.setVisibility(View.VISIBLE);
            tv_beauty_price.setText("¥ " + beautyAmount + "");
            // Computed the same way as the amount sent to PayActivity, so the shown total matches
            // what is charged.
            double all_price = Double.valueOf(orderBean.getRoomCount());
            all_price += beautyAmount;
            tv_all_price.setText("¥ " + all_price + "");
        } else {
            group_beauty.setVisibility(View.GONE);
            group_price.setVisibility(View.GONE);
        }
        // Only statuses 2, 5 and 7 show the pay button. Any other status hides it, so each refresh
        // follows the latest status.
        if (orderBean.getStatus() == 2 ||
                orderBean.getStatus() == 5 ||
                orderBean.getStatus() == 7) {
            tv_pay.setVisibility(View.VISIBLE);
        } else {
            tv_pay.setVisibility(View.GONE);
        }
    }

    private void setAdapterListener(ReserveBeautyAdapter adapter, List<BeautyBean> getBeautyList) {
        // The position indexes the list captured at render time, which is the same list given to
        // the adapter.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomePageActivity.start(this, 2, getBeautyList.get(position).getUserId() + "");
        });
    }

    private void setTitleTip() {
        // StringUtil.getStatus turns the numeric status into the header text.
        title_tip.setText(StringUtil.getStatus(orderBean.getStatus()));
    }

    /**
     * Sends the amount as a string together with the confirming user, store, order type 2 and the
     * order number, which PayActivity reads as extras.
     */
    private void startPay(String money) {
        Intent intent = new Intent();
        intent.putExtra("money", money);
        intent.putExtra("leaderId", orderBean.getConfirmUserId() + "");
        intent.putExtra("storeId", orderBean.getDeptId());
        intent.putExtra("businessOrderType", 2);
        intent.putExtra("businessOrderNo",orderBean.getOrderNo());
        intent.setClass(this, PayActivity.class);
        startActivity(intent);
    }


    /**
     * The list, cancel and delete callbacks are unused here; getDataFail is also empty, so a
     * failed refresh leaves the intent's data on screen.
     */
    @Override
    public void orderList(List<OrderBean> list) {

    }

    @Override
    public void orderCancelSuccess() {

    }

    @Override
    public void orderDetail(OrderBean array) {
        // The server copy replaces the intent copy completely, so a later tap uses its ids and
        // amounts.
        this.orderBean = array;
        setData();
    }

    @Override
    public void orderDeleteSuccess() {

    }

    @Override
    public void getDataFail() {

    }

    @Override
    public void initListener() {

    }


}
