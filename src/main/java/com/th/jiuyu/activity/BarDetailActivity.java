/*
 * Shows one venue's detail screen and lets the user follow it, comment on it, browse its pictures,
 * open its menu and address, and book a room through a chosen leader. initLayout asks the
 * presenter for the detail and the first comment page, and the presenter answers through the
 * IBarDetailView callbacks such as BarData, commentLists, followSuccess, startComment and
 * changeBeautyStatus. BarData stores barDetailBean and builds the leader list, the booking date
 * tabs and the room list. The menu, picture, map, buy and booking handlers all read barDetailBean,
 * so they depend on BarData having run. Booking and buying also read the shared
 * leaderListAdapter.currentIndex, where -1 means no leader is chosen, and the beauty adapter's
 * selectBeautyLists.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.BarCommentAdapter;
import com.th.jiuyu.adapter.BeautyListAdapter;
import com.th.jiuyu.adapter.LeaderListAdapter;
import com.th.jiuyu.adapter.ReserveMsgAdapter;
import com.th.jiuyu.bean.BarCommentBean;
import com.th.jiuyu.bean.BarCommentListBean;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.bean.DeptBussinessDateListBean;
import com.th.jiuyu.bean.DeptRoomListBean;
import com.th.jiuyu.bean.LeaderBean;
import com.th.jiuyu.bean.PicVideoBean;
import com.th.jiuyu.mvp.presenter.BarDetailPresenter;
import com.th.jiuyu.mvp.view.IBarDetailView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.ScaleUtil;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.CustomPopWindow;
import com.th.jiuyu.view.HorizontalTablLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarDetailActivity extends BaseActivity<BarDetailPresenter> implements IBarDetailView, View.OnClickListener {

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_commnet_count)
    TextView  tvCommnetCount;
    @BindView(R.id.business_label)
    TextView  tvLabel;
    @BindView(R.id.tv_name)
    TextView  tvName;
    @BindView(R.id.tv_address_name)
    TextView  tvAddressName;
    @BindView(R.id.tv_distance)
    TextView  tvDistance;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_follow)
    ImageView imgFollow;
    @BindView(R.id.tv_hot_point)
    TextView  hotPoint;
    @BindView(R.id.tv_time)
    TextView  tvTime;
    @BindView(R.id.tv_price)
    TextView  tvPrice;
    @BindView(R.id.view_horizontal)
    HorizontalTablLayout horizontalTablLayout;
    @BindView(R.id.business_recyclerview)
    RecyclerView businessRecyclerview;
    @BindView(R.id.beauty_recyclerView)
    RecyclerView beauty_recyclerView;
    @BindView(R.id.reserve_recyclerview)
    RecyclerView reserve_recyclerview;
    @BindView(R.id.comment_recyclerview)
    RecyclerView comment_recyclerview;
    @BindView(R.id.group_comment)
    Group        group_comment;
    @BindView(R.id.group_business)
    Group        group_business;
    @BindView(R.id.tv_order_count)
    TextView     tvOrderCount;
    @BindView(R.id.view_order)
    TextView     viewOrder;
    @BindView(R.id.title_comment_count)
    TextView     title_comment_count;
    @BindView(R.id.tv_activity_info)
    TextView     activityInfo;
    @BindView(R.id.ll_beauty)
    LinearLayout     ll_beauty;
    @BindView(R.id.tv_pic_count)
    TextView     tv_pic_count;
    @BindView(R.id.img_menu)        ImageView     imgMenu;
    @BindView(R.id.content_container)        ConstraintLayout     content_container;

    private String            barId;
    private BarDetailBean     barDetailBean;
    /**
     * Holds 0 when the user does not follow this venue and any other value when they do; it is
     * seeded from the detail and then flipped locally by followSuccess.
     */
    private int               follow;
    private BeautyListAdapter beautyListAdapter;
    private CustomPopWindow   customPopWindow;
    /**
     * Holds the popup's content view, which is inflated once; while it is non-null, initPop skips
     * the whole setup, so the role-based visibility is only applied on the first detail load.
     */
    private View              inflate;
    /**
     * Starts null and stays null when the detail has no leader list, which is why every reader
     * checks it before using currentIndex.
     */
    private LeaderListAdapter leaderListAdapter;
    private List<PicVideoBean> deptImgList;
    private TextView          tvManage;
    private TextView          tvBusiness;
    private TextView          tvBeauty;
    private TextView         statusManage;
    private TextView         orderManage;
    private TextView         beautyManage;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_bar_detail;
    }

    /**
     * The venue id comes from the "id" extra, and both requests are fired without waiting on each
     * other, so BarData and commentLists may arrive in either order.
     */
    @Override
    public void initLayout() {
        presenter = new BarDetailPresenter(this);
        barId = getIntent().getStringExtra("id");
        presenter.barDetail(getUserInfo().getUserId(), barId);
        presenter.barCommnetLists(setCommentParams());

    }

    /**
     * Decides which popup entries are visible from the user type code and from whether the user
     * already has a merchant here (hasMyMerchant 0 means none); codes other than "0", "1" and "2"
     * keep the layout's default visibility.
     */
    private void initPop() {
        int hasMyMerchant = barDetailBean.getHasMyMerchant();
        if (inflate == null) {
            inflate = View.inflate(this, R.layout.item_business_popwindow, null);
            tvManage = inflate.findViewById(R.id.tv_manage);
            tvBusiness = inflate.findViewById(R.id.tv_business);
            tvBeauty = inflate.findViewById(R.id.tv_beauty);
            statusManage = inflate.findViewById(R.id.status_manage);
            orderManage = inflate.findViewById(R.id.order_manage);
            beautyManage = inflate.findViewById(R.id.beauty_manage);
            tvManage.setOnClickListener(this);
            tvBusiness.setOnClickListener(this);
            tvBeauty.setOnClickListener(this);
            statusManage.setOnClickListener(this);
            orderManage.setOnClickListener(this);
            beautyManage.setOnClickListener(this);
            String userType = StringUtil.getUserType(barDetailBean.getUserType());
            // For type "0", the apply-as-beauty entry is hidden when the signed-in user's gender
            // code is "1".
            if ("0".equals(userType)) {
                if ("1".equals(getUserInfo().getGender())) {
                    tvBeauty.setVisibility(View.GONE);
                }
            } else if ("1".equals(userType)) {
                // For type "1" with no merchant, the menu icon itself is hidden, so the popup can
                // never be opened; with a merchant, only the status entry is offered.
                if (hasMyMerchant == 0) {
                    imgMenu.setVisibility(View.GONE);
                } else {
                    statusManage.setVisibility(View.VISIBLE);
                    tvBusiness.setVisibility(View.GONE);
                    tvBeauty.setVisibility(View.GONE);
                }
            } else if ("2".equals(userType)) {
                // For type "2", a user without a merchant keeps the apply entries except the
                // beauty one, while a user with a merchant gets the manage, order and
                // beauty-management entries instead of the apply entries.
                if (hasMyMerchant == 0) {
                    tvBeauty.setVisibility(View.GONE);
                } else {
                    tvManage.setVisibility(View.VISIBLE);
                    orderManage.setVisibility(View.VISIBLE);
                    beautyManage.setVisibility(View.VISIBLE);
                    tvBusiness.setVisibility(View.GONE);
                    tvBeauty.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * The popup is built lazily on first use around the view that initPop inflated, so it needs
     * BarData to have run first; later calls reuse the same window.
     */
    private void showMenu() {
        if (customPopWindow == null) {
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(BarDetailActivity.this)
                    .setView(inflate)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
        }
        customPopWindow.showAsDropDown(imgMenu, 0, 0, Gravity.BOTTOM);
    }

    /**
     * Requests page 1 with a page size of 3, and commentLists relies on this number when it adds a
     * "see all" footer only for totals above 3.
     */
    private Map<String, Object> setCommentParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("dataId", barId);
        map.put("userId", getUserInfo().getUserId());
        map.put("pageNum", 1);
        map.put("pageSize", 3);
        return map;
    }



    @Override
    public void initListener() {
    }

    /**
     * Handles only views that live inside the popup, so customPopWindow already exists when this
     * runs; the popup is dismissed before any screen is opened.
     */
    @Override
    public void onClick(View v) {
        customPopWindow.dissmiss();
        switch (v.getId()) {
            case R.id.tv_manage:
                // The whole detail bean is passed as the "data" extra.
                startActivity(new Intent(this, MerchantManageActivity.class).putExtra("data", barDetailBean));
                break;
            case R.id.tv_business:
                startActivity(new Intent(this, ApplyBusinessActivity.class).putExtra("barId", barId));
                break;
            case R.id.status_manage:
                // The dialog fills a map with the chosen status, and this callback adds the ids
                // the request needs before sending it.
                DialogUtil.statusManageDialog(this, false, new DialogUtil.DialogOnStatusListener() {
                    @Override
                    public void onStatusSelect(Map<String, Object> map) {
                        String userId = getUserInfo().getUserId();
                        String selectedLeaderId = "";
                        // find the leader the current user belongs to
                        if (leaderListAdapter == null) return;
                        // The break leaves only the inner loop, so the scan goes on through later
                        // leaders; if the user is listed under several leaders, the last one found
                        // wins.
                        for (LeaderBean leaderBean : leaderListAdapter.getData()) {
                            if (leaderBean.getBeautyList() == null) {
                                continue;
                            }
                            for (BeautyBean beautyBean : leaderBean.getBeautyList()) {
                                if (userId.equals(String.valueOf(beautyBean.getUserId()))) {
                                    selectedLeaderId = leaderBean.getUserId();
                                    break;
                                }
                            }
                        }
                        // When the user is not found under any leader, nothing is sent and no
                        // message is shown.
                        if (StringUtil.isEmpty(selectedLeaderId)) return;
                        map.put("userType", 1);
                        // The leader id must be numeric text, because Integer.valueOf throws on
                        // anything else.
                        map.put("leaderId", Integer.valueOf(selectedLeaderId));
                        map.put("beautyId", getUserInfo().getUserId());
                        map.put("userId", getUserInfo().getUserId());
                        map.put("barId", barId);
                        showLoading();
                        presenter.changeBeautyStatus(map);
                    }
                });
                break;
            case R.id.order_manage:
                // The venue id is sent as an Integer, which again requires barId to be numeric.
                startActivity(new Intent(this, BusinessOrderListActivity.class)
                        .putExtra("deptId", Integer.valueOf(barId)));
                break;
            case R.id.beauty_manage:
                // Request code 101 is handled in onActivityResult, which reloads the detail after
                // an OK result.
                startActivityForResult(new Intent(this, ChangeBeautyStatusActivity.class)
                        .putExtra("barId", barId)
                        .putExtra("leaderId", getUserInfo().getUserId()), 101);
                break;
            case R.id.tv_beauty:

                // The leader list from the detail is handed on as a serializable list extra, so
                // the apply screen can offer the same leaders.
                ArrayList<LeaderBean> data = (ArrayList<LeaderBean>) barDetailBean.getLeaderList();
                startActivity(new Intent(this, ApplyBeautyActivity.class).putExtra("data", data).putExtra("barId", barId));
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.img_comment, R.id.img_follow,R.id.tv_pic_count, R.id.img_head, R.id.tv_commnet_count, R.id.title_comment_count, R.id.tv_address_name, R.id.btn_buy,R.id.tv_wine_list,R.id.img_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_comment:
                showLoading();
                // Only the permission check is started here; its result comes back through the
                // view callbacks, and startComment opens the editor.
                presenter.checkCommentAuth(getUserInfo().getUserId(), barId);
                break;
            case R.id.img_follow:
                showLoading();
                // The current follow value is sent so the server knows which way to toggle, and
                // followSuccess mirrors the change in the icon.
                presenter.barFollow(getUserInfo().getUserId(), barId, follow);
                break;
            case R.id.img_menu:
                showMenu();
                break;
            case R.id.tv_pic_count:
            case R.id.img_head:
                // Both the cover image and the picture count open the gallery with the image list,
                // video list and net-friend list taken from the loaded detail.
                Intent intent = new Intent(this, BusinessPicActivity.class);
                intent.putExtra("deptImgList", (ArrayList) deptImgList);
                intent.putExtra("deptVideoList", (ArrayList) barDetailBean.getDeptVideoList());
                intent.putExtra("netFriend", (ArrayList) barDetailBean.getNetFriend());
                startActivity(intent);
                break;
            case R.id.tv_commnet_count:
            case R.id.title_comment_count:
                startActivity(new Intent(this, BarCommentListActivity.class).putExtra("barId", barId));
                break;
            case R.id.tv_address_name:
                // The stored coordinates are converted with Double.valueOf before being passed,
                // and the address text is sent for display.
                startActivity(new Intent(this, LocationMapActivity.class)
                        .putExtra("latitude", Double.valueOf(barDetailBean.getLatitude()))
                        .putExtra("longitude", Double.valueOf(barDetailBean.getLongitude()))
                        .putExtra("address", barDetailBean.getAddressing()));
                break;
            case R.id.btn_buy:
                // Buying needs a selected leader, and that leader's user id is passed next to the
                // whole detail bean.
                if (leaderListAdapter != null && leaderListAdapter.currentIndex != -1) {
                    startActivity(new Intent(this, PaymentActivity.class).putExtra("data", barDetailBean)
                            .putExtra("leaderId", leaderListAdapter.getData().get(leaderListAdapter.currentIndex).getUserId()));
                } else {
                    ToastUtil.showShort("请选择商务");
                }
                break;

            case R.id.tv_wine_list:
                if (leaderListAdapter != null) {
                    int index = leaderListAdapter.currentIndex;
                }
                startActivity(new Intent(this, WineListActivity.class).putExtra("data", barDetailBean));
                break;
        }
    }

    /**
     * Runs on every detail load, both the first one and the reloads after a status change, and
     * rebuilds all list adapters each time, so the previous leader and beauty selections are not
     * carried over.
     */
    @Override
    public void BarData(BarDetailBean bean) {
        barDetailBean = bean;
        content_container.setVisibility(View.VISIBLE);
        tvName.setText(bean.getDeptName());
        // Loads the cover image cropped to the centre with 6dp rounded corners, at a 300x300 size,
        // with a half-size thumbnail first and a cross-fade.
        RequestOptions requestOptions = new RequestOptions()
                .override(300, 300)
                .placeholder(R.drawable.ic_placeholder);
        requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCorners(ScaleUtil.dp2px(this, 6)));
        Glide.with(this)
                .load(bean.getImg())
                .apply(requestOptions)
                .thumbnail(0.5F)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgHead);

        // The follow value is cached so the follow button can send it and followSuccess can flip
        // it without reloading.
        follow = bean.getFollow();
        if (follow == 0) {
            imgFollow.setImageResource(R.drawable.bar_unfollow);
        } else {
            imgFollow.setImageResource(R.drawable.bar_red_follow);
        }
        ratingBar.setRating(bean.getGrade());
        // This count comes from the detail; commentLists overwrites it with the comment page total
        // when that total is above zero.
        tvCommnetCount.setText(bean.getCommentNumber() + "条评论 >");
        tvPrice.setText("平均消费 ¥" + bean.getPrice());
        hotPoint.setText(bean.getHotPoint()+"");
        tvTime.setText(bean.getStartTime() + "-" + bean.getEndTime());
        tvLabel.setText(bean.getDeptTypeName());
        tvAddressName.setText(bean.getAddressing());
        tvDistance.setText("距我" + String.valueOf(bean.getMileage()) + "千米");
        // The tags line is only ever made visible here and is never hidden again on a later
        // reload.
        if (!StringUtil.isEmpty(barDetailBean.getDeptTags())) {
            activityInfo.setVisibility(View.VISIBLE);
            activityInfo.setText(barDetailBean.getDeptTags());
        }
        // Must run after barDetailBean is assigned, because initPop reads its user type and
        // merchant flag.
        initPop();

        deptImgList = bean.getDeptImgList();
        tv_pic_count.setText(deptImgList.size()+"");

        //商务列表
        List<LeaderBean> leaderList = bean.getLeaderList();
        // A null leader list hides the whole business group, while an empty list keeps the group
        // shown with no items.
        if (leaderList != null) {
            businessRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            leaderListAdapter = new LeaderListAdapter();
            businessRecyclerview.setAdapter(leaderListAdapter);
            leaderListAdapter.setNewInstance(leaderList);
            setLeaderListListener(leaderListAdapter);
            // The beauty adapter starts empty and is filled only when a leader is selected in
            // setLeaderListListener.
            beauty_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            beautyListAdapter = new BeautyListAdapter();
            beauty_recyclerView.setAdapter(beautyListAdapter);
            setBeautyListListener();
        } else {
            group_business.setVisibility(View.GONE);
        }

        //预定日期
        List<DeptBussinessDateListBean> deptBussinessDateList = bean.getDeptBussinessDateList();
        List<String> list = new ArrayList<>();
        // Each tab title is the weekday and date on two lines; tab index i matches entry i of
        // deptBussinessDateList, which the booking handler relies on.
        for (DeptBussinessDateListBean dateListBean : deptBussinessDateList) {
            list.add(dateListBean.getWeekDay() + "\n" + dateListBean.getDate());
        }
        horizontalTablLayout.setTitles((ArrayList<String>) list);
        reserve_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        ReserveMsgAdapter reserveMsgAdapter = new ReserveMsgAdapter(R.layout.item_reserve_head, bean.getDeptRoomList());
        reserve_recyclerview.setAdapter(reserveMsgAdapter);
        reserveMsgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_reserve) {
                    // Booking needs a chosen leader who is not the signed-in user; otherwise a
                    // toast explains the reason and no dialog opens.
                    if (leaderListAdapter != null && leaderListAdapter.currentIndex != -1) {
                        LeaderBean leaderBean = leaderListAdapter.getData().get(leaderListAdapter.currentIndex);
                        if (leaderBean.getUserId().equals(getUserInfo().getUserId())) {
                            ToastUtil.showShort("不能给自己下单");
                            return;
                        }
                        // The leader index and the tab are captured when the reserve button is
                        // tapped, so the dialog callback uses them even if the selection changes
                        // before the time is confirmed.
                        int index = leaderListAdapter.currentIndex;
                        int currentTab = horizontalTablLayout.getCurrentTab();
                        String reserveDate = deptBussinessDateList.get(currentTab).getWeekDay() + " " + deptBussinessDateList.get(currentTab).getDate();
                        // The dialog lists the time slots of the chosen date and returns the
                        // picked slot as confirm.
                        DialogUtil.reserveDialog(BarDetailActivity.this, reserveDate, deptBussinessDateList.get(currentTab).getTimeDtoList(), new DialogUtil.DialogListener() {
                            @Override
                            public void onListItemClick(int button, String confirm) {
                                // position is the room row that was tapped, captured from the
                                // outer click.
                                DeptRoomListBean roomListBean = reserveMsgAdapter.getData().get(position);
                                LeaderBean currentLeader = leaderListAdapter.getData().get(index);
                                ArrayList<BeautyBean> selectList = beautyListAdapter.selectBeautyLists;
                                // The arrival time is built from the tab's date, a space and the
                                // confirmed slot, and setParams then adds the year.
                                Map<String, Object> params = setParams(currentLeader.getUserId(), bean.getDeptId(), bean.getDeptName(), roomListBean.getId(), roomListBean.getRoomName(), roomListBean.getNumPeople(), roomListBean.getPrice(), deptBussinessDateList.get(currentTab).getDate() + " " + confirm);
                                startCommitOrder(bean.getDeptName(), roomListBean, reserveDate, confirm, currentLeader, params, selectList);
                            }
                        });
                    } else {
                        ToastUtil.showShort("请选择商务");
                    }
                }
            }
        });
    }

    /**
     * Builds the order request map from the leader, the venue, the chosen room and the arrival
     * time, and turns the year-less date into one with a year.
     */
    private Map<String, Object> setParams(String leaderId, int deptId, String deptName, int roomId, String roomName, String numPeople, String price, String dateTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("confirmUserId", leaderId);//商务ID
        map.put("deptId", deptId);
        map.put("deptName", deptName);
        map.put("roomId", roomId);
        map.put("roomName", roomName);
        map.put("roomNumber", numPeople);//可订人数
        map.put("roomCount", price);//房间价格
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The date string from the tab carries no year of its own: the current year is prefixed,
        // or the next one when the picked month is earlier than the current month.
        int month = Integer.parseInt(dateTime.substring(0, dateTime.indexOf('-')).trim());
        // Calendar.MONTH counts from 0, hence the +1; for example, a picked month of 2 while the
        // current month is 11 gives 2 < 11, so the following year is used.
        if (month < calendar.get(Calendar.MONTH) + 1) {
            year++;
        }
        map.put("arrivalTime", year + "-" + dateTime);
        return map;
    }

    /**
     * Opens the order confirmation screen with the display data and the prepared request map;
     * "time" is the readable weekday form, while the map holds the full arrivalTime.
     */
    private void startCommitOrder(String deptName, DeptRoomListBean roomListBean, String reserveDate, String confirm, LeaderBean leaderBean, Map<String, Object> map, ArrayList<BeautyBean> selectList) {
        Intent intent = new Intent(this, CommitOrderActivity.class);
        intent.putExtra("deptName", deptName);
        intent.putExtra("deptRoomListBean", roomListBean);
        intent.putExtra("leaderBean", leaderBean);
        intent.putExtra("time", reserveDate + " " + confirm);
        intent.putExtra("data", (Serializable) map);
        // The beauty list extra is added only when at least one beauty is selected, so the
        // receiver finds no such extra when none is.
        if (selectList.size() > 0) {
            intent.putExtra("beautyList", selectList);
        }

        startActivity(intent);
    }

    /**
     * Tapping a leader opens that leader's home page, while the select icon keeps at most one
     * leader chosen in currentIndex and shows that leader's beauties below.
     */
    public void setLeaderListListener(LeaderListAdapter mAdapter) {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomePageActivity.start(this, 2, mAdapter.getData().get(position).getUserId());
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.img_select) {
                int currentIndex = mAdapter.currentIndex;
                // Tapping the leader that is already chosen clears the choice and hides the beauty
                // panel.
                if (currentIndex == position) {
                    mAdapter.currentIndex = -1;
                    mAdapter.notifyItemChanged(position);
                    ll_beauty.setVisibility(View.GONE);

                } else {
                    // Switching to a different leader clears every beauty selection first, so
                    // beauties picked under one leader are not booked with another.
                    if (beautyListAdapter.getData().size() > 0) {
                        for (BeautyBean bean : beautyListAdapter.getData()) {
                            bean.setSelected(false);
                        }
                        beautyListAdapter.notifyDataSetChanged();
                        beautyListAdapter.selectBeautyLists.clear();
                    }

                    mAdapter.currentIndex = position;
                    // The row chosen before is redrawn as unselected, unless nothing was chosen.
                    if (currentIndex != -1) {
                        mAdapter.notifyItemChanged(currentIndex);
                    }
                    mAdapter.notifyItemChanged(position);

                    List<BeautyBean> beautyList = mAdapter.getData().get(position).getBeautyList();
                    // The adapter is always given the new leader's list, even a null or empty one,
                    // so beauties from the earlier leader never stay visible; the panel is shown
                    // only when the list has entries.
                    if (beautyList != null && beautyList.size() > 0) {
                        ll_beauty.setVisibility(View.VISIBLE);
                        beautyListAdapter.setNewInstance(beautyList);
                    }else {
                        beautyListAdapter.setNewInstance(beautyList);
                        ll_beauty.setVisibility(View.GONE);
                    }
                }}


        });


    }


    /**
     * Tapping a beauty opens that user's home page; the user id is turned into text by
     * concatenation.
     */
    private void setBeautyListListener() {
        beautyListAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomePageActivity.start(this, 2, beautyListAdapter.getData().get(position).getUserId() + "");
        });

    }


    /**
     * Without the detail, the screen has nothing to show, so it closes after the toast.
     */
    @Override
    public void getBarDataFail() {
        ToastUtil.showShort("查询详情失败");
        finish();
    }

    @Override
    public void getCommentFail() {

    }

    /**
     * Shows the comment section only when the total is above zero; the rows are the first page of
     * at most 3, and a "see all" footer is added when the total is larger.
     */
    @Override
    public void commentLists(BarCommentListBean bean) {
        int total = bean.getTotal();
        if (total > 0) {
            group_comment.setVisibility(View.VISIBLE);
            title_comment_count.setText("用户评价（" + total + "条）");
            tvCommnetCount.setText(total + "条评论 >");
            List<BarCommentBean> records = bean.getRecords();
            // A new adapter is created on every call, so reloading after a new comment does not
            // stack a second footer. For example, a total of 5 shows the header with 5, three rows
            // and one footer.
            BarCommentAdapter commentAdapter = new BarCommentAdapter();
            comment_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            comment_recyclerview.setAdapter(commentAdapter);
            commentAdapter.setNewInstance(records);
            if (total > 3) {
                View view = getLayoutInflater().inflate(R.layout.view_bar_commentlist_foot, null);
                // The footer opens the same full list screen as the comment-count texts.
                view.setOnClickListener(v -> startActivity(new Intent(this, BarCommentListActivity.class).putExtra("barId", barId)));
                commentAdapter.addFooterView(view);
            }
        } else {
            group_comment.setVisibility(View.GONE);
        }
    }

    @Override
    public void followSuccess() {
        // Flips the cached value and the icon locally, without reloading the detail.
        if (follow == 0) {
            imgFollow.setImageResource(R.drawable.bar_red_follow);
            follow = 1;
        } else {
            follow = 0;
            imgFollow.setImageResource(R.drawable.bar_unfollow);
        }

    }

    @Override
    public void startComment() {
        // Request code 100 makes onActivityResult reload the comment page after an OK result.
        startActivityForResult(new Intent(this, PublishBarCommentActivity.class).putExtra("dataId", barId), 100);
    }

    @Override
    public void changeBeautyStatus(int status) {
        // A status of 2 means the request waits for the leader to confirm; a status of 1 means the
        // change was applied and the detail is reloaded; other values do nothing.
        if (status == 2) {
            ToastUtil.showShort("已发送，请等待商务确认");
        } else if (status == 1) {
            ToastUtil.showShort("已更改");
            showLoading();
            // The beauty panel is hidden before the reload because BarData rebuilds the leader
            // adapter without a selection.
            ll_beauty.setVisibility(View.GONE);
            presenter.barDetail(getUserInfo().getUserId(), barId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, so cancelling the editor or the status screen
        // triggers no reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                showLoading();
                presenter.barCommnetLists(setCommentParams());
            } else if (requestCode == 101) {
                showLoading();
                // After the status screen, the detail is reloaded and the beauty panel hidden,
                // because the rebuilt leader list starts with no leader chosen.
                ll_beauty.setVisibility(View.GONE);
                presenter.barDetail(getUserInfo().getUserId(), barId);
            }
        }
    }
}
