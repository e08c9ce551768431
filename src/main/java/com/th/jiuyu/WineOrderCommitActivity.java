/*
 * Order confirmation screen for wines picked at a venue. The intent supplies the venue details,
 * the chosen wines and a final price. initLayout fills the fixed order fields and builds two
 * lists: the wines, collapsed to three rows with an expand toggle, and a horizontal row of staff
 * members, one of whom is selected. commit validates the form and the selection, adds the form
 * fields and every chosen wine as JSON, and sends the order through WineListManagePresenter.
 * commitSuccess returns RESULT_OK and closes. When no wine list arrives, initLayout stops early
 * and no staff adapter exists.
 */
package com.th.jiuyu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.adapter.LeaderListAdapter;
import com.th.jiuyu.adapter.WineListAdapter;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.bean.ProdWineBean;
import com.th.jiuyu.bean.WineBean;
import com.th.jiuyu.bean.WineCategoryBean;
import com.th.jiuyu.mvp.presenter.WineListManagePresenter;
import com.th.jiuyu.mvp.view.IWineListManageView;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WineOrderCommitActivity extends BaseActivity<WineListManagePresenter> implements IWineListManageView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_deptName)
    TextView tvDeptName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.leader_recyclerview)
    RecyclerView businessRecyclerview;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.radioBtn1)
    RadioButton radioBtn1;
    @BindView(R.id.radioBtn2)
    RadioButton radioBtn2;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_more)
    TextView tv_more;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_wine_order_commit;
    }

    private WineListAdapter listAdapter;
    private LeaderListAdapter leaderListAdapter;
    /**
     * Holds the first three wines for the collapsed view. It is a separate list, so toggling never
     * changes allData.
     */
    private List<WineBean> list = new ArrayList<>();
    /**
     * True while the full wine list is shown.
     */
    private boolean isOpen;
    private List<WineBean> allData;
    /**
     * Order request body: fixed fields are set in initLayout, and the form fields are added on
     * each commit.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Starts at 1 and changes only when the radio group reports a new checked button.
     */
    private int sex = 1;

    @Override
    public void initLayout() {
        toolbarTitle.setText("确认下单");
        initToolBar(toolbar, true);
        Intent intent = getIntent();
        BarDetailBean barDetailBean = intent.getParcelableExtra("detailBean");
        allData = (List<WineBean>) intent.getSerializableExtra("data");
        // getDouble falls back to 0.0 if the extra is absent. A price of 128.5 displays as "¥
        // 128.50".
        double realPrice = intent.getExtras().getDouble("realPrice");
        tvPrice.setText("¥ " + String.format(Locale.CHINA, "%.2f", realPrice));
        tvDeptName.setText(barDetailBean.getDeptName());
        presenter = new WineListManagePresenter(this);
        // Without wine data, the user, venue and type fields stay unset and neither list adapter
        // is created.
        if (null == allData) {
            return;
        }
        String userPhone = getUserInfo().getUserPhone();
        if (!StringUtil.isEmpty(userPhone)) {
            etPhone.setText(userPhone);
            etPhone.setSelection(userPhone.length());
        }
        params.put("userId", getUserInfo().getUserId());
        params.put("deptId", barDetailBean.getDeptId());
        params.put("deptName", barDetailBean.getDeptName());
        params.put("type", 1);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new WineListAdapter();
        recyclerView.setAdapter(listAdapter);
        // With five wines, the first three show and the toggle appears. With three or fewer,
        // everything shows and the toggle is hidden.
        if (allData.size() > 3) {
            tv_more.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                list.add(allData.get(i));
            }
            listAdapter.setNewInstance(list);
        } else {
            tv_more.setVisibility(View.GONE);
            listAdapter.setNewInstance(allData);
        }

        businessRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        leaderListAdapter = new LeaderListAdapter();
        // Preselects the first staff member, so commit can pass its check without the user
        // choosing anyone.
        leaderListAdapter.currentIndex = 0;
        businessRecyclerview.setAdapter(leaderListAdapter);
        leaderListAdapter.setNewInstance(barDetailBean.getLeaderList());
    }


    @Override
    public void getWineListFail() {
    }

    @Override
    public void wineList(List<WineBean> list) {
    }

    @Override
    public void categoryData(List<WineCategoryBean> list) {
    }

    @OnClick({R.id.tv_commit, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                if (ClickUtil.canClick()) {
                    commit();
                }
                break;
            case R.id.tv_more:
                if (!isOpen) {
                    // Expanding shows allData and collapsing shows the three-item list. The arrow
                    // drawable is swapped to match.
                    listAdapter.setNewInstance(allData);
                    isOpen = true;
                    tv_more.setText("点击收起");
                    setDrawable(R.drawable.ic_up_arrow);
                } else {
                    isOpen = false;
                    listAdapter.setNewInstance(list);
                    tv_more.setText("展开更多");
                    setDrawable(R.drawable.ic_down_arrow);
                }
                break;
        }
    }

    private void setDrawable(int drawableId) {
        // setCompoundDrawables draws a drawable only within the bounds it already has, so they are
        // set to its intrinsic minimum size first.
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_more.setCompoundDrawables(null, null, drawable, null);
    }

    private void commit() {
        String phone = etPhone.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String remark = etRemarks.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showShort("请输入手机号");
            return;
        }
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showShort("请输入姓名");
            return;
        }
        if (StringUtil.isEmpty(number)) {
            ToastUtil.showShort("请输入您的包房号或者座位号");
            return;
        }
        int currentIndex = leaderListAdapter.currentIndex;
        // Rejects no selection as well as a stale index. For example, an empty staff list leaves
        // index 0, which is not less than size 0.
        if (currentIndex == -1 || currentIndex >= leaderListAdapter.getData().size()) {
            ToastUtil.showShort("请选择商务人员");
            return;
        }
        // The chosen staff member's user id is sent as confirmUserId.
        params.put("sex", sex);
        params.put("contacts", name);
        params.put("mobile", phone);
        params.put("roomNo", number);
        params.put("confirmUserId", leaderListAdapter.getData().get(currentIndex).getUserId());
        // Remark is added only when non-empty, and the map is reused, so a remark from an earlier
        // attempt stays in it.
        if (!StringUtil.isEmpty(remark)) {
            params.put("remark", remark);
        }
        showLoading();
        List<ProdWineBean> prodWineBeans = new ArrayList<>();
        // Every wine from the intent is sent, whether or not the list is expanded.
        for (WineBean bean : this.allData) {
            prodWineBeans.add(new ProdWineBean(bean.getProjectId(), bean.getTitle(), bean.getSelectNum(), bean.getPrice(), bean.getEiscountPrice(), bean.getUnit()));
        }
        params.put("prodOrderDetailStrs", new Gson().toJson(prodWineBeans));
        presenter.wineOrderCommit(params);
    }

    @Override
    public void commitSuccess() {
        ToastUtil.showShort("下单成功，请等待商务接单");
        setResult(RESULT_OK);
        finish();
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
                default:
                    break;
            }
        });
        // The staff adapter is null whenever initLayout did not build it, so only the sex listener
        // is set in that case.
        if (leaderListAdapter == null) {
            return;
        }
        // A tap on a staff row opens their home page, passing 2 and that member's user id.
        leaderListAdapter.setOnItemClickListener((adapter, view, position) ->
                HomePageActivity.start(this, 2, leaderListAdapter.getData().get(position).getUserId()));

        // Tapping the select icon moves the selection and redraws only the old and new rows.
        // Tapping the selected row again changes nothing, so the selection cannot be cleared here.
        leaderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_select) {
                int before = leaderListAdapter.currentIndex;
                if (before != position) {
                    leaderListAdapter.currentIndex = position;
                    if (before != -1) {
                        leaderListAdapter.notifyItemChanged(before);
                    }
                    leaderListAdapter.notifyItemChanged(position);
                }
            }
        });
    }
}
