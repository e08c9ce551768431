/*
 * Edits a venue's activity settings: an average price, optional tags and a list of rooms, each
 * with a name, a people range and a price. lazyLoad fills the form from the BarDetailBean passed
 * in through arguments, then creates the presenter and the OperateActivityInfoBean that commit
 * fills. The first room uses the row already in the layout, and further rooms are inflated
 * item_room rows added to linearLayout. On commit, every child of linearLayout is read back and
 * validated, then sent with updateDeptActivity; a single empty field stops the whole commit.
 */
package com.th.jiuyu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.bean.DeptRoomListBean;
import com.th.jiuyu.bean.OperateActivityInfoBean;
import com.th.jiuyu.mvp.presenter.ActivityInfoPresenter;
import com.th.jiuyu.mvp.view.IActivityInfoView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BarActivityInfoFragment extends LazyLoadFragment<ActivityInfoPresenter> implements IActivityInfoView {

    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_activity1)
    EditText etActivity;
    @BindView(R.id.et_room_name)
    EditText et_room_name;
    @BindView(R.id.et_min_count)
    EditText et_min_count;
    @BindView(R.id.et_max_count)
    EditText et_max_count;
    @BindView(R.id.et_min_price)
    EditText et_min_price;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_room)
    LinearLayout linearLayout;
    @BindView(R.id.con_room)
    ConstraintLayout conRoom;
    private BarDetailBean barDetailBean;
    private OperateActivityInfoBean activityInfoBean;

    /**
     * Rebuilt from the rows on each commit and cleared again if any row is incomplete, so a
     * partial list is never kept.
     */
    private List<DeptRoomListBean> roomLists;

    /**
     * The bean is assigned directly and also kept in fragment arguments, so it is restored when
     * the fragment is recreated.
     */
    public static BarActivityInfoFragment getInstance(BarDetailBean bean) {
        BarActivityInfoFragment fragment = new BarActivityInfoFragment();
        fragment.barDetailBean = bean;
        Bundle args = new Bundle();
        args.putParcelable("barDetailBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_activity_info;
    }

    @Override
    public void initLayout(View rootView) {
        if (getArguments() != null) {
            barDetailBean = getArguments().getParcelable("barDetailBean");
        }
    }

    /**
     * Builds a new empty row whose add icon is hidden, so only the first row offers one; its
     * delete icon goes through deleteView, which refuses to remove the last row.
     */
    private View addItem() {
        View childAt = LayoutInflater.from(getActivity()).inflate(R.layout.item_room, null);
        childAt.findViewById(R.id.img_add).setVisibility(View.INVISIBLE);
        childAt.findViewById(R.id.img_delete).setOnClickListener(view -> deleteView(childAt));
        return childAt;
    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    protected void lazyLoad() {
        // initData runs first because it reads barDetailBean into views that are already bound.
        initData();
        presenter = new ActivityInfoPresenter(this);

        roomLists = new ArrayList<>();
        activityInfoBean = new OperateActivityInfoBean();
        // Integer.valueOf throws NumberFormatException if the logged-in user id is not numeric.
        activityInfoBean.setUserId(Integer.valueOf(getUserInfo().getUserId()));
        activityInfoBean.setDeptId(barDetailBean.getDeptId());
    }

    private void initData() {

        // Concatenating with an empty string turns the price into text for the field.
        etPrice.setText(barDetailBean.getPrice() + "");
        if (!StringUtil.isEmpty(barDetailBean.getDeptTags())) {
            etActivity.setText(barDetailBean.getDeptTags());
        }

        List<DeptRoomListBean> deptRoomList = barDetailBean.getDeptRoomList();
        if (deptRoomList != null && deptRoomList.size() > 0) {

            for (int i = 0; i < deptRoomList.size(); i++) {
                DeptRoomListBean bean = deptRoomList.get(i);
                // The first room entry goes into the fields already in the layout, and every later
                // entry gets its own inflated row.
                if (i == 0) {
                    et_room_name.setText(bean.getRoomName());
                    String numPeople = bean.getNumPeople();
                    // A value such as "2~6" splits on the ASCII tilde. When that yields only one
                    // part, the full-width tilde is tried instead, so "2～6" also gives min 2 and
                    // max 6.
                    String[] numPeople1 = numPeople.split("~");
                    if (numPeople1.length == 1) {
                        String[] v2 = numPeople.split("～");
                        et_min_count.setText(v2[0]);
                        et_max_count.setText(v2[1]);
                    } else {
                        et_min_count.setText(numPeople1[0]);
                        et_max_count.setText(numPeople1[1]);
                    }

                    et_min_price.setText(bean.getPrice());
                } else {
                    View childAt = LayoutInflater.from(getActivity()).inflate(R.layout.item_room, null);
                    EditText et_room_name = childAt.findViewById(R.id.et_room_name);
                    EditText et_min_count = childAt.findViewById(R.id.et_min_count);
                    EditText et_max_count = childAt.findViewById(R.id.et_max_count);
                    EditText et_min_price = childAt.findViewById(R.id.et_min_price);

                    et_room_name.setText(bean.getRoomName());

                    String numPeople = bean.getNumPeople();
                    String[] numPeople1 = numPeople.split("~");
                    if (numPeople1.length == 1) {
                        String[] v2 = numPeople.split("～");
                        et_min_count.setText(v2[0]);
                        et_max_count.setText(v2[1]);
                    } else {
                        et_min_count.setText(numPeople1[0]);
                        et_max_count.setText(numPeople1[1]);
                    }

                    et_min_price.setText(bean.getPrice());
                    childAt.findViewById(R.id.img_add).setVisibility(View.INVISIBLE);
                    // Rows loaded from data remove themselves at once, without going through
                    // deleteView.
                    childAt.findViewById(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            linearLayout.removeView(childAt);
                        }
                    });
                    linearLayout.addView(childAt);
                }
            }

        }


    }

    /**
     * These ids are bound in the fragment's own layout, so img_add and img_delete here belong to
     * the first room row.
     */
    @OnClick({R.id.img_add, R.id.img_delete, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:

                linearLayout.addView(addItem());


                break;
            case R.id.img_delete:
                // Deleting the first row uses the same last-row check and confirmation as added
                // rows.
                deleteView(conRoom);
                break;
            case R.id.tv_commit:

                String price = etPrice.getText().toString().trim();
                // The average price is the only required top-level field; tags are set only when
                // non-empty.
                if (StringUtil.isEmpty(price)) {
                    ToastUtil.showShort("请输入平均消费金额");
                    return;
                }
                String activity = etActivity.getText().toString().trim();
                if (!StringUtil.isEmpty(activity)) {
                    activityInfoBean.setDeptTags(activity);
                }
                activityInfoBean.setPrice(price);
                // The venue price uses price type 2, and each room price below uses type 1.
                activityInfoBean.setPriceType(2);


                roomLists.clear();

                // Every child of linearLayout is treated as a room row and must contain the four
                // edit fields.
                int childCount = linearLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = linearLayout.getChildAt(i);
                    EditText et_room_name = childAt.findViewById(R.id.et_room_name);
                    EditText et_min_count = childAt.findViewById(R.id.et_min_count);
                    EditText et_max_count = childAt.findViewById(R.id.et_max_count);
                    EditText et_min_price = childAt.findViewById(R.id.et_min_price);
                    String roomName = et_room_name.getText().toString().trim();
                    String minCount = et_min_count.getText().toString().trim();
                    String maxCount = et_max_count.getText().toString().trim();

                    String tMinPrice = et_min_price.getText().toString().trim();

                    // For example, with three rows where the second has no max count, the toast
                    // shows and nothing is sent, even though the first row was valid.
                    if (StringUtil.isEmpty(roomName) || StringUtil.isEmpty(minCount) || StringUtil.isEmpty(maxCount)
                            || StringUtil.isEmpty(tMinPrice)) {
                        ToastUtil.showShort("房间信息不能为空！");
                        roomLists.clear();
                        return;
                    }
                    DeptRoomListBean bean = new DeptRoomListBean();
                    bean.setRoomName(roomName);
                    // Always rebuilt with the ASCII tilde, whichever separator the loaded data
                    // used.
                    bean.setNumPeople(minCount + "~" + maxCount);
                    bean.setPrice(tMinPrice);
                    bean.setPriceType(1);
                    roomLists.add(bean);
                }
                // Sends only when at least one row was read, and shows loading before the request.
                if (roomLists.size() > 0) {
                    activityInfoBean.setDeptRoomList(roomLists);
                    showLoading();
                    presenter.updateDeptActivity(activityInfoBean);
                }
                break;
        }
    }

    /**
     * Refuses to remove the only remaining row; otherwise it asks for confirmation and removes the
     * row. It then shows the add icon of the new first row and wires it to append a row, because
     * rows built by addItem start with that icon hidden.
     */
    private void deleteView(View view) {

        if (linearLayout.getChildCount() == 1) {
            ToastUtil.showShort("不能再删除了");
        } else {
            DialogUtil.commonAletDialog(getActivity(), "确定要删除吗？", () -> {
                linearLayout.removeView(view);
                View childAt = linearLayout.getChildAt(0);
                ImageView imgAdd = childAt.findViewById(R.id.img_add);
                imgAdd.setVisibility(View.VISIBLE);
                imgAdd.setOnClickListener(v -> {
                    linearLayout.addView(addItem());
                });
            }).show();
        }
    }

}
