/*
 * Edits an existing order passed as a parcelable under "data". initLayout fills the views from
 * that order and seeds params with its fixed fields. The user can then change the phone, name,
 * head count and sex, pick an arrival date from a dialog built from presenter.dateList results,
 * and change the selected beauty list through SelectBeautyActivity or the clear buttons. commit
 * validates the text fields, writes them and the adapter's ids into params, and sends everything
 * with presenter.orderModify; createOrderSuccess then closes the screen.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.ReserveBeautyAdapter;
import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.bean.DeptBussinessDateListBean;
import com.th.jiuyu.bean.OrderBean;
import com.th.jiuyu.mvp.presenter.OrderPresenter;
import com.th.jiuyu.mvp.view.IOrderView;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @name 修改订单
 */
public class AnotherOrderActivity extends BaseActivity<OrderPresenter> implements IOrderView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_people)
    EditText etPeople;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radioBtn1)
    RadioButton radioBtn1;
    @BindView(R.id.radioBtn2)
    RadioButton radioBtn2;

    @BindView(R.id.beauty_group)
    Group beauty_group;

    private ReserveBeautyAdapter beautyAdapter;

    /**
     * Defaults to 1. initLayout overwrites it with the order's value, and the radio listener sets
     * it to 1 or 2.
     */
    private int sex = 1;
    private OrderBean orderBean;


    /**
     * Request body for orderModify, built up across initLayout, the date dialog and commit. A
     * later put replaces an earlier value for the same key.
     */
    private Map<String, Object> params = new HashMap<>();
    private ArrayList<BeautyBean> selectBeautyLists;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_commit_order;
    }

    @Override
    public void initLayout() {
        presenter = new OrderPresenter(this);
        initToolBar(toolbar, true);
        // The order must be present, and getConfirmUserInfo must return non-null, because the
        // lines below read both directly.
        orderBean = getIntent().getParcelableExtra("data");
        toolbarTitle.setText("修改订单");
        tvName.setText(orderBean.getDeptName());
        tvNum.setText(orderBean.getRoomName() + " " + orderBean.getRoomNumber() + "人");
        tvPrice.setText("包房订金\u00a5" + orderBean.getRoomCount() + "元");

        tvTime.setText("预计到店时间  " + orderBean.getArrivalTime());

        RequestOptions options = new RequestOptions();
        GlideUtils.load(this, orderBean.getConfirmUserInfo().getHeadImg(), imgHead, options);
        tvBusinessName.setText(orderBean.getConfirmUserInfo().getUserName());

        etPhone.setText(orderBean.getMobile());
        etName.setText(orderBean.getContacts());
        etPeople.setText(orderBean.getNumber()+"");

        sex = orderBean.getSex();
        // A sex value other than 1 or 2 checks neither button, and that value is sent as it is
        // unless the user picks one.
        if (sex == 1) {
            radioBtn1.setChecked(true);
            radioBtn2.setChecked(false);
        }else if (sex == 2){
            radioBtn1.setChecked(false);
            radioBtn2.setChecked(true);
        }

        List<BeautyBean> beautyUserInfo = orderBean.getBeautyUserInfo();


        // The beauty section is shown even when the order lists no one.
        beauty_group.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        beautyAdapter = new ReserveBeautyAdapter(true);
        setAdapterListener(beautyAdapter, beautyUserInfo);
        recyclerView.setAdapter(beautyAdapter);
        // A null or empty list leaves the adapter empty.
        if (beautyUserInfo!=null && beautyUserInfo.size()>0){
            beautyAdapter.setNewInstance(beautyUserInfo);
        }

        // These keys are copied straight from the order and sent again unchanged, except
        // arrivalTime, which the date dialog can replace.
        params.put("orderNo",orderBean.getOrderNo());
        params.put("userId", getUserInfo().getUserId());
        params.put("deptId", orderBean.getDeptId());
        params.put("deptName", orderBean.getDeptName());
        params.put("roomId", orderBean.getRoomId());
        params.put("roomName", orderBean.getRoomName());
        params.put("roomNumber", orderBean.getRoomNumber());
        params.put("roomCount", orderBean.getRoomCount());
        params.put("confirmUserId", orderBean.getConfirmUserId());
        params.put("arrivalTime", orderBean.getArrivalTime());

        // activityInfo is sent only when the order has non-empty text for it.
        if (!StringUtil.isEmpty(orderBean.getActivityInfo())) {
            params.put("activityInfo", orderBean.getActivityInfo());
        }
        if (beautyUserInfo != null && beautyUserInfo.size() > 0) {
            params.put("beautyUserId",getBeautyIds(beautyUserInfo) );
        }
    }

    /**
     * Joins user ids with commas, using hasAddOne to skip the separator before the first id. For
     * example, ids 5 and 9 give "5,9", and an empty list gives "".
     */
    private static String getBeautyIds(List<BeautyBean> selectBeautyLists) {
        StringBuilder builder = new StringBuilder();
        boolean hasAddOne = false;
        BeautyBean entity;
        for (int i = 0; i < selectBeautyLists.size(); i++) {
            entity = selectBeautyLists.get(i);
            if (hasAddOne) {
                builder.append(",");
            } else {
                hasAddOne = true;
            }
            builder.append(String.valueOf(entity.getUserId()));
        }
        return builder.toString();
    }

    private void setAdapterListener(ReserveBeautyAdapter adapter, List<BeautyBean> datalist) {
        // the adapter's current data, which changes after a new selection
        adapter.setOnItemClickListener((adapter1, view, position) -> HomePageActivity.start(AnotherOrderActivity.this, 2, adapter.getData().get(position).getUserId() + ""));

        // Clearing an item changes the adapter's list, which commit sends as beautyUserId.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.img_clear) {
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
            }
        });
    }

    @Override
    public void initListener() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radioBtn1:

                    sex = 1;
                    break;
                case R.id.radioBtn2:
                    sex = 2;

                    break;
            }
        });
    }


    @OnClick({R.id.img_head, R.id.tv_time, R.id.tv_commit, R.id.img_add_beauty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                HomePageActivity.start(AnotherOrderActivity.this, 2, orderBean.getConfirmUserId() + "");
                break;
            case R.id.tv_time:
                // The cast unboxes the stored value, so deptId must have been put as an Integer.
                int deptId = (int) params.get("deptId");
                showLoading();
                presenter.dateList(deptId);


                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.img_add_beauty:
                // Request code 100 is matched in onActivityResult, which takes the picked list.
                startActivityForResult(new Intent(AnotherOrderActivity.this, SelectBeautyActivity.class)
                        .putExtra("barId", orderBean.getDeptId() + "")
                        .putExtra("leaderId", orderBean.getConfirmUserId() + ""), 100);
                break;
        }
    }


    /**
     * 提交订单
     */
    private void commit() {
        String string = etPhone.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String number = etPeople.getText().toString().trim();

        // The checks run in the order phone, name, head count. The first empty field shows its
        // toast and stops commit before params change.
        if (StringUtil.isEmpty(string)) {
            ToastUtil.showShort("请预留手机号");
            return;
        }
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showShort("请输入姓名");
            return;
        }
        if (StringUtil.isEmpty(number)) {
            ToastUtil.showShort("请输入人数");
            return;
        }

        params.put("sex", sex);
        params.put("mobile", string);
        params.put("contacts", name);
        // The head count is sent as the trimmed text and is not parsed to a number.
        params.put("number", number);

        // This key is always written, so removing everyone from the list sends an empty string.
        params.put("beautyUserId", getBeautyIds(beautyAdapter.getData()));

        // ClickUtil.canClick gates the request. When it returns false, params are already updated
        // but nothing is sent.
        if (ClickUtil.canClick()) {
            showLoading();
            presenter.orderModify(params);
        }
    }

    @Override
    public void createOrderSuccess() {
        ToastUtil.showLong("提交成功，请等待商务确认");
        finish();
    }

    @Override
    public void createOrderFail() {
        ToastUtil.showLong("失败");

    }

    @Override
    public void dateList(List<DeptBussinessDateListBean> lists) {
        // Each pick from the dialog updates arrivalTime in params and the time label; nothing is
        // sent until commit.
        DialogUtil.reserveDateDialog(AnotherOrderActivity.this, lists, new DialogUtil.DialogListener() {
            @Override
            public void onListItemClick(int pos, String data) {
                // Prefixes the calendar year (the next one when the picked month is earlier than
                // the current month) and a dash to the picked value for the request. The label
                // shows the value without the year.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // data must contain a '-' with a month number before it. Example: picking "1-05"
                // while the current month is 12 gives month 1, which is less than 12, so the year
                // is incremented.
                int month = Integer.parseInt(data.substring(0, data.indexOf('-')).trim());
                if (month < calendar.get(Calendar.MONTH) + 1) {
                    year++;
                }
                params.put("arrivalTime", year + "-" + data);

                tvTime.setText("预计到店时间  " + data);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects an ArrayList of BeautyBean under "data". It replaces the adapter contents.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // With RESULT_OK, the returned intent is read directly, so it must be non-null.
            selectBeautyLists = (ArrayList<BeautyBean>) data.getSerializableExtra("data");
            beautyAdapter.setNewInstance(selectBeautyLists);
        }
    }
}
