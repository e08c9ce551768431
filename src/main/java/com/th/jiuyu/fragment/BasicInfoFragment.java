/*
 * Shows a profile's basic details as text and its tag groups as a list, both delivered by sticky
 * EventBus events instead of arguments. Because the events are sticky, registering in initLayout
 * replays any values already posted once the views exist. The type from the latest event decides
 * whether the edit button shows and whether tapping a tag opens LabelSetActivity. The subscription
 * ends in onDestroyView, so a recreated view registers again and gets the sticky values again.
 */
package com.th.jiuyu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.LabelSetActivity;
import com.th.jiuyu.activity.PersonalInfoActivity;
import com.th.jiuyu.adapter.LabelListAdapter;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.event.BasicInfoEvent;
import com.th.jiuyu.event.LabelListsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The profile's "资料" tab. HomePageActivity posts the profile (BasicInfoEvent) and the tag groups
 * (LabelListsEvent); type 1 is the user's own page, where both can be edited.
 */
public class BasicInfoFragment extends BaseFragment {

    private TextView tvInfo;
    private TextView tvEdit;
    private LabelListAdapter labelAdapter;
    private BasicInfoBean basicInfoBean;
    private int type;

    public static BasicInfoFragment getInstance(int position) {
        BasicInfoFragment fragment = new BasicInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_basic_info;
    }

    @Override
    public void initLayout(View view) {
        tvInfo = view.findViewById(R.id.tv_basic_info);
        tvEdit = view.findViewById(R.id.tv_edit_info);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_labels);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        labelAdapter = new LabelListAdapter(1);
        recyclerView.setAdapter(labelAdapter);
        // Registered last, so a sticky event delivered during registration finds tvInfo, tvEdit
        // and labelAdapter already assigned.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener(View view) {
        tvEdit.setOnClickListener(v -> {
            // Nothing can be edited until a BasicInfoEvent has arrived; the bean goes as an Intent
            // extra, so it must be Parcelable or Serializable for this overload to compile.
            if (basicInfoBean == null) return;
            startActivity(new Intent(getActivity(), PersonalInfoActivity.class).putExtra("data", basicInfoBean));
        });
        labelAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            // Tag editing is allowed only on the user's own page (type 1); the tapped group is
            // passed as the "data" extra.
            if (type != 1) return;
            startActivity(new Intent(getActivity(), LabelSetActivity.class)
                    .putExtra("type", type)
                    .putExtra("data", labelAdapter.getData().get(position)));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBasicInfo(BasicInfoEvent event) {
        // type and the bean are stored before the view check, so a later click still sees them
        // even when no view existed at delivery.
        type = event.getType();
        basicInfoBean = event.getBasicInfoBean();
        // When the event arrives with no view, the text is filled on the next registration, which
        // replays the sticky event.
        if (basicInfoBean == null || tvInfo == null) return;
        tvEdit.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        StringBuilder sb = new StringBuilder();
        line(sb, "昵称", basicInfoBean.getUserName());
        // Any gender other than the string "1", null included, is shown as 女.
        line(sb, "性别", "1".equals(basicInfoBean.getGender()) ? "男" : "女");
        line(sb, "年龄", basicInfoBean.getAge());
        line(sb, "生日", basicInfoBean.getUserbirthday());
        line(sb, "星座", basicInfoBean.getConstellation());
        line(sb, "体型", basicInfoBean.getShape());
        line(sb, "学历", basicInfoBean.getEducation());
        line(sb, "职业", basicInfoBean.getIndustry());
        line(sb, "居住地", basicInfoBean.getLiveCity());
        line(sb, "住房", basicInfoBean.getHousing());
        line(sb, "购车", basicInfoBean.getCarBuy());
        tvInfo.setText(sb.toString());
    }

    private void line(StringBuilder sb, String name, Object value) {
        // A null value prints as an empty string instead of "null", and every line, the last
        // included, ends with a newline.
        sb.append(name).append("：").append(value == null ? "" : value).append('\n');
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLabelLists(LabelListsEvent event) {
        // Dropped while the adapter does not exist; registration later replays the sticky event.
        if (labelAdapter == null) return;
        type = event.getType();
        // setNewInstance replaces the whole list rather than appending to it.
        labelAdapter.setNewInstance(event.getLabelListBean());
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from reaching the fragment while its views are
        // torn down; the matching register is in initLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
