/*
 * Fills in a card for each nearby appointment post: avatar, VIP markers and type labels, an
 * expandable introduction, a horizontal strip of attachment tiles, and distance, city, age and
 * height. Calling setMineAppoint(true) before binding makes the same card show the owner's view:
 * the other timestamp view and the close, delete and edit controls. Taps on those controls are
 * forwarded as item-child clicks with the row's position. Each bind builds a new
 * AppointAttachAdapter for the strip and wires arrow buttons that scroll it. LoadMoreModule adds
 * the library's load-more paging support.
 */
package com.th.jiuyu.fragment.appointment.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.th.jiuyu.R;
import com.th.jiuyu.application.App;
import com.th.jiuyu.fragment.appointment.bean.AppointBean;
import com.th.jiuyu.utils.DistanceUtil;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.ScaleUtil;
import com.th.jiuyu.utils.ScreenUitl;
import com.th.jiuyu.utils.TimeUtil;
import com.th.jiuyu.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppointNearByAdapter extends BaseQuickAdapter<AppointBean, BaseViewHolder> implements LoadMoreModule {

    int maxDescripLine = 2;
    private int screenWidth = 0;
    /**
     * Read on each bind, so rows already on screen keep their old layout until they are bound
     * again.
     */
    private boolean isMineAppoint = false;

    public AppointNearByAdapter(int screenWidth) {
        super(R.layout.appoint_list_item);
        this.screenWidth = screenWidth;
    }

    public void setMineAppoint(boolean mineAppoint) {
        isMineAppoint = mineAppoint;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppointBean item) {
        ImageView img_head = helper.getView(R.id.img_head);

        setLabels(helper, item);

        // Uses App.instance() as the Glide context instead of the row's context, with the default
        // avatar as placeholder.
        GlideUtils.load(App.instance(), item.getHeadImg(), img_head, new RequestOptions()
                .placeholder(R.drawable.ease_default_avatar));

        setupDesc(helper, item);

        setupAttachments(helper, item);

        helper.setText(R.id.tv_nickname, item.getUserName());
        helper.setText(R.id.tv_location, "距我" + DistanceUtil.formatDistance(item.getDistance()));
        helper.setText(R.id.tv_city, item.getLiveCity());
        helper.setText(R.id.tv_age, item.getAge() + "岁");
        helper.setText(R.id.tv_height, item.getHeight() + "cm");

        TextView tv_create_time = helper.getView(R.id.tv_create_time);
        TextView tv_mine_create_time = helper.getView(R.id.tv_mine_create_time);
        // Both timestamp views get the same text; isMineAppoint only decides which one is visible.
        tv_create_time.setText(item.getModifiedTime());
        tv_mine_create_time.setText(item.getModifiedTime());
        if (isMineAppoint) {
            tv_create_time.setVisibility(View.GONE);
            tv_mine_create_time.setVisibility(View.VISIBLE);
        } else {
            tv_mine_create_time.setVisibility(View.GONE);
            tv_create_time.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_delete = helper.findView(R.id.ll_delete);
        LinearLayout ll_edit = helper.findView(R.id.ll_edit);
        // CLOSED rows offer to reopen and hide delete and edit; VALID rows offer to close and show
        // them. Any other status leaves the text and visibility from the view's previous bind.
        if (item.getStatus().equals("CLOSED")) {
            helper.setText(R.id.tv_status, "开启");
            ll_delete.setVisibility(View.GONE);
            ll_edit.setVisibility(View.GONE);
        } else if (item.getStatus().equals("VALID")) {
            helper.setText(R.id.tv_status, "关闭");
            ll_delete.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);
        }

        if (isMineAppoint) {
            helper.findView(R.id.ll_control).setVisibility(View.VISIBLE);
        } else {
            helper.findView(R.id.ll_control).setVisibility(View.GONE);
        }
        //性别 1.男 2.女
        int sex = item.getGender();
        // Any gender value other than 2 gets the male icon and blue background.
        helper.setVisible(R.id.img_sex, true)
                .setImageResource(R.id.img_sex, sex == 2 ? R.drawable.dynamic_woman : R.drawable.dynamic_man)
                .setBackgroundResource(R.id.img_sex, sex == 2 ? R.drawable.btn_condition_choose : R.drawable.btn_blue_round22dp);


        // Listeners are replaced on every bind. The position is looked up from the item when
        // tapped, so it stays right after rows above change. setOnItemChildClick hands the view to
        // the adapter's registered item-child click listener.
        helper.findView(R.id.ll_close).setOnClickListener(v -> setOnItemChildClick(v, getItemPosition(item)));
        ll_delete.setOnClickListener(v -> setOnItemChildClick(v, getItemPosition(item)));
        ll_edit.setOnClickListener(v -> setOnItemChildClick(v, getItemPosition(item)));
    }

    private void setLabels(@NonNull BaseViewHolder helper, AppointBean item) {
        // canVip of 0 takes the label out of the layout; any other value shows it.
        if (item.getCanVip() == 0) {
            helper.setGone(R.id.tv_label, true);
        } else {
            helper.setVisible(R.id.tv_label, true);
        }

        // The VIP badge shows when TimeUtil.compareDate returns true for the expiration time;
        // otherwise it is removed.
        if (TimeUtil.compareDate(item.getVipExpirationTime())) {
            helper.setVisible(R.id.img_vip, true);
        } else {
            helper.setGone(R.id.img_vip, true);
        }

        LabelsView labels = helper.findView(R.id.basic_labels);
        List<String> datas = new ArrayList<>();
        String tag = item.getTypeDesc();
        // A comma-separated typeDesc gives one label per part, e.g. "a,b" gives two; String.split
        // drops trailing empty parts, so "a,b," also gives two. Without a comma the whole string
        // is one label, even if empty.
        if (tag.contains(",")) {
            datas.addAll(Arrays.asList(tag.split(",")));
        } else {
            datas.add(tag);
        }
        labels.setLabels(datas);
    }

    private void setupDesc(BaseViewHolder helper, AppointBean item) {
        ExpandableTextView description_layout = helper.findView(R.id.description_layout);
        // The width comes from App.instance() rather than the constructor's screenWidth. All
        // options are set again on every bind before the text, so a recycled view gets the same
        // settings.
        description_layout.initWidth(ScreenUitl.getScreenWidth(App.instance()) - ScaleUtil.dp2px(App.instance(), 86));
        description_layout.setMaxLines(3);
        description_layout.setHasAnimation(true);
        description_layout.setCloseInNewLine(true);
        description_layout.setOpenSuffixColor(Color.parseColor("#666666"));
        description_layout.setCloseSuffixColor(Color.parseColor("#666666"));
        description_layout.setOriginalText(item.getIntroduction());
    }

    private void setupAttachments(BaseViewHolder helper, AppointBean item) {
        LinearLayout ll_arrow_left = helper.getView(R.id.ll_arrow_left);
        LinearLayout ll_arrow_right = helper.getView(R.id.ll_arrow_right);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);

        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            // More than three tiles overflow the row, since each is about a third of the width, so
            // only the right arrow starts visible: four attachments show it, three show neither.
            // INVISIBLE keeps the arrows' space so the strip does not shift.
            if (item.getAttachments().size() > 3) {
                ll_arrow_left.setVisibility(View.INVISIBLE);
                ll_arrow_right.setVisibility(View.VISIBLE);
            } else {
                ll_arrow_left.setVisibility(View.INVISIBLE);
                ll_arrow_right.setVisibility(View.INVISIBLE);
            }

            // A new tile adapter and layout manager are made on every bind, so a recycled row
            // never shows the previous post's tiles.
            AppointAttachAdapter attachAdapter = new AppointAttachAdapter(screenWidth);
            LinearLayoutManager manager = new LinearLayoutManager(helper.itemView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(attachAdapter);
            attachAdapter.addData(item.getAttachments());
            attachAdapter.notifyDataSetChanged();
        } else {
            // A null or empty list takes the arrows out of the layout and detaches the adapter,
            // clearing tiles left by a recycled row. The listeners below are still attached.
            ll_arrow_left.setVisibility(View.GONE);
            ll_arrow_right.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
        }


        // Steps back one tile from the first visible one; at position 0 nothing happens.
        ll_arrow_left.setOnClickListener(v -> {
            int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            if (pos > 0) {
                recyclerView.smoothScrollToPosition(pos - 1);
            }
        });

        // Scrolls to one past the last visible tile, e.g. with tiles 0-2 visible it scrolls to 3.
        ll_arrow_right.setOnClickListener(v -> {
            int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            recyclerView.smoothScrollToPosition(pos + 1);
        });

        // setOnScrollListener replaces the single listener, so a recycled row does not keep one
        // tied to an earlier bind's arrows.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Arrows update only once scrolling stops. With last fully visible index 1 only
                // the right arrow shows; at itemCount - 1 only the left does; otherwise both do.
                // E.g. five tiles resting with index 4 fully visible show only the left arrow.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int childCount = layoutManager.getItemCount();

                    if (lastVisiblePosition == 1) {
                        ll_arrow_left.setVisibility(View.INVISIBLE);
                        ll_arrow_right.setVisibility(View.VISIBLE);
                    } else if (lastVisiblePosition == childCount - 1) {
                        ll_arrow_left.setVisibility(View.VISIBLE);
                        ll_arrow_right.setVisibility(View.INVISIBLE);
                    } else {
                        ll_arrow_left.setVisibility(View.VISIBLE);
                        ll_arrow_right.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }
}
