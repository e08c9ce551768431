/*
 * Builds and submits a room reservation order. initLayout reads a serializable parameter map plus
 * venue, room, host and arrival time from the intent, prefills the phone number and shows any
 * preselected users in a horizontal list. The user picks sex with the radio group and may edit the
 * selection, either by removing items or by choosing again in SelectBeautyActivity, whose result
 * replaces the list. commit checks phone, name and head count, writes them and the selected ids
 * into the same map, and hands it to OrderPresenter; createOrderSuccess then finishes the screen.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import com.th.jiuyu.bean.DeptRoomListBean;
import com.th.jiuyu.bean.LeaderBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.OrderPresenter;
import com.th.jiuyu.mvp.view.IOrderView;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommitOrderActivity extends BaseActivity<OrderPresenter> implements IOrderView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.et_people)
    EditText etPeople;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.beauty_group)
    Group beauty_group;
    /**
     * The order request map; it arrives from the intent and is filled in place, so values from the
     * previous screen and from this form are sent together.
     */
    private Map<String, Object> params;
    /**
     * 1 or 2 from the radio buttons; stays 1 until the user picks the second button.
     */
    private int sex = 1;
    private LeaderBean leaderBean;
    private ReserveBeautyAdapter beautyAdapter;
    private ArrayList<BeautyBean> selectBeautyLists;//选择的美女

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

    @Override
    protected int setContentLayout() {
        return R.layout.activity_commit_order;
    }

    @Override
    public void initLayout() {
        toolbarTitle.setText("提交订单");
        initToolBar(toolbar, true);

        presenter = new OrderPresenter(this);

        Intent intent = getIntent();
        // The map must already hold deptId and confirmUserId, which the add-selection button
        // reads.
        params = (Map<String, Object>) intent.getSerializableExtra("data");
        UserInfoBean userInfoBean = getUserInfo();

        String phone = userInfoBean.getUserPhone();
        if (!StringUtil.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());
        }
        params.put("userId", userInfoBean.getUserId());

        String deptName = intent.getStringExtra("deptName");
        DeptRoomListBean deptRoomListBean = intent.getParcelableExtra("deptRoomListBean");
        leaderBean = intent.getParcelableExtra("leaderBean");
        String time = intent.getStringExtra("time");

        // The list extra is optional; without it selectBeautyLists stays null and the selection
        // area is hidden.
        if (intent.getExtras() != null && intent.getExtras().containsKey("beautyList")) {
            selectBeautyLists = (ArrayList<BeautyBean>) intent.getSerializableExtra("beautyList");
        }

        // For an empty or missing list the adapter is never created and the group stays hidden.
        if (selectBeautyLists != null && selectBeautyLists.size() > 0) {
            beauty_group.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            beautyAdapter = new ReserveBeautyAdapter(false);
            setAdapterListener(beautyAdapter);
            recyclerView.setAdapter(beautyAdapter);

            beautyAdapter.setNewInstance(selectBeautyLists);
        } else {
            beauty_group.setVisibility(View.GONE);
        }

        tvName.setText(deptName);
        // For example, a room named A1 for 6 people shows "A1 6人"; the next line shows the room
        // price as the deposit.
        tvNum.setText(deptRoomListBean.getRoomName() + " " + deptRoomListBean.getNumPeople() + "人");
        tvPrice.setText("包房订金¥" + deptRoomListBean.getPrice() + "元");
        GlideUtils.load(this, leaderBean.getHeadImg(), imgHead, new RequestOptions());
        tvBusinessName.setText(leaderBean.getUserName());
        tvTime.setText("预计到店时间  " + time);
    }

    private void setAdapterListener(ReserveBeautyAdapter mAdapter) {
        //条目监听
        mAdapter.setOnItemClickListener((ba, v, position) -> {
            // Opens the tapped user's home page, passing 2 and the user id converted to text.
            HomePageActivity.start(this, 2, selectBeautyLists.get(position).getUserId() + "");
        });
        //条目中的控件监听
        mAdapter.setOnItemChildClickListener((ba, v, position) -> {
            switch (v.getId()) {
                case R.id.img_clear:
                    mAdapter.getData().remove(position);
                    // notifyItemRemoved updates only the removed row instead of redrawing the
                    // whole list.
                    mAdapter.notifyItemRemoved(position);
                    break;
            }
        });
    }

    @OnClick({2131298268, 2131298488, 2131296895, 2131296927})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_head:
                HomePageActivity.start(this, 2, leaderBean.getUserId());
                break;
            case R.id.img_add_beauty: {
                // deptId must be stored as an Integer; a missing or differently typed value throws
                // on this cast.
                int barId = (int) params.get("deptId");
                String confirmUserId = (String) params.get("confirmUserId");
                Intent intent = new Intent(this, SelectBeautyActivity.class);
                intent.putExtra("barId", barId + "");
                intent.putExtra("leaderId", confirmUserId);
                // Request code 100 is matched in onActivityResult to replace the selection.
                startActivityForResult(intent, 100);
            }
            break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String phone = etPhone.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String people = etPeople.getText().toString().trim();

        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showShort("请预留手机号");
            return;
        }

        if (StringUtil.isEmpty(name)) {
            ToastUtil.showShort("请输入姓名");
            return;
        }

        if (StringUtil.isEmpty(people)) {
            ToastUtil.showShort("请输入人数");
            return;
        }

        // With no selection, beautyUserId is still sent, as an empty string.
        if (selectBeautyLists != null && selectBeautyLists.size() > 0) {
            String ids = getBeautyIds(selectBeautyLists);
            params.put("beautyUserId", ids);
        } else {
            params.put("beautyUserId", "");
        }
        params.put("sex", sex);
        params.put("mobile", phone);
        params.put("contacts", name);
        params.put("number", people);
        // type is always 1 for orders sent from this screen.
        params.put("type", 1);

        // The loading indicator is shown and the order sent only when ClickUtil.canClick allows
        // it; otherwise the values just written stay in params for the next tap.
        if (ClickUtil.canClick()) {
            showLoading();
            presenter.orderCreate(params);
        }
    }

    /**
     * Joins user ids with commas and no trailing comma, e.g. ids 3, 8 and 15 give "3,8,15"; an
     * empty list gives "".
     */
    private static String getBeautyIds(List<BeautyBean> list) {
        StringBuilder Ids = new StringBuilder();

        // False until the first id is appended, so a separator goes only between ids.
        boolean isNeedDot = false;
        for (int i = 0; i < list.size(); i++) {
            BeautyBean beauty = list.get(i);
            if (isNeedDot) {
                Ids.append(",");
            } else {
                isNeedDot = true;
            }
            Ids.append(String.valueOf(beauty.getUserId()));
        }
        return Ids.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the current list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: {//选择的美女返回
                    // The returned list replaces the old one entirely, so commit sends exactly the
                    // users chosen last.
                    selectBeautyLists = (ArrayList<BeautyBean>) data.getSerializableExtra("data");
                    beautyAdapter.setNewInstance(selectBeautyLists);
                }
                break;
            }
        }
    }

    @Override
    public void createOrderSuccess() {
        ToastUtil.showLong("提交成功，请等待商务接单");
        finish();
    }

    @Override
    public void createOrderFail() {
        ToastUtil.showLong("失败");
    }

    @Override
    public void dateList(List<DeptBussinessDateListBean> dateListBeans) {
        // Shows the dates in a dialog; picking an entry only displays its text in a toast.
        DialogUtil.reserveDateDialog(this, dateListBeans, new DialogUtil.DialogListener() {
            @Override
            public void onListItemClick(int position, String data) {
                ToastUtil.showShort(data);
            }
        });
    }
}
