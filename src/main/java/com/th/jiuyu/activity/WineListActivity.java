/*
 * Shows a bar's drinks and manages a cart. initLayout reads the bar from the intent, wires
 * DishAdapter over the shared wineList, and requests the bar's drinks; the reply replaces the
 * contents of wineList. Adding a drink in a row passes it to ShopCarView. Cart changes redraw the
 * rows, and the cart's commit hands the chosen items, the bar and the price to
 * WineOrderCommitActivity. wineList is the one list that both the adapter and the clear-cart reset
 * work on, so it is changed in place and never replaced.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.jiuyu.R;
import com.th.jiuyu.WineOrderCommitActivity;
import com.th.jiuyu.adapter.DishAdapter;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.bean.WineBean;
import com.th.jiuyu.bean.WineCategoryBean;
import com.th.jiuyu.mvp.presenter.WineListManagePresenter;
import com.th.jiuyu.mvp.view.IWineListManageView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.ShopCarView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar's drinks menu ("data" = BarDetailBean). Items go into the cart (ShopCarView); the cart's
 * commit opens WineOrderCommitActivity with the chosen items and the discounted total.
 */
public class WineListActivity extends BaseActivity<WineListManagePresenter> implements IWineListManageView {

    private BarDetailBean barDetailBean;
    private RecyclerView recyclerView;
    private ShopCarView shopCarView;
    private DishAdapter dishAdapter;
    /**
     * Shared with DishAdapter by reference; wineList() clears and refills it, so the adapter keeps
     * seeing the same list object.
     */
    private final List<WineBean> wineList = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_wine_list;
    }

    @Override
    public void initLayout() {
        presenter = new WineListManagePresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("酒水单");
        initToolBar(toolbar, true);
        barDetailBean = getIntent().getParcelableExtra("data");
        recyclerView = findViewById(R.id.recycler_wine_list);
        shopCarView = findViewById(R.id.shop_car_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dishAdapter = new DishAdapter(this, recyclerView, wineList);
        // Each add tapped in a row is forwarded to the cart view.
        dishAdapter.setOnAddClick(bean -> shopCarView.setCarAdapterAddData(bean));
        recyclerView.setAdapter(dishAdapter);
        // Without a bar there is no deptId, so nothing is requested and the menu stays empty.
        if (barDetailBean != null) {
            showLoading();
            presenter.getWineList(barDetailBean.getDeptId(), "");
        }
    }

    @Override
    public void initListener() {
        // A cart change (or a cleared cart, null) changes the counts shown in the menu rows.
        shopCarView.setChangetListener(bean -> {
            if (bean == null) {
                // A cleared cart arrives as null, so every row's selected count is reset to 0; for
                // a single-item change the rows are only redrawn.
                for (WineBean wine : wineList) {
                    wine.setSelectNum(0);
                }
            }
            dishAdapter.notifyDataSetChanged();
        });
        shopCarView.setOnCommitListener((data, discountPrice) -> {
            // A null or empty selection shows a toast and opens nothing.
            if (data == null || data.isEmpty()) {
                ToastUtil.showShort("请选择酒水");
                return;
            }
            Intent intent = new Intent(this, WineOrderCommitActivity.class);
            intent.putExtra("detailBean", barDetailBean);
            // Copied into an ArrayList because putParcelableArrayListExtra accepts only an
            // ArrayList.
            intent.putParcelableArrayListExtra("data", new ArrayList<>(data));
            intent.putExtra("realPrice", discountPrice);
            startActivity(intent);
        });
    }

    @Override
    public void wineList(List<WineBean> list) {
        // The dialog opened in initLayout is closed on both success and failure.
        LoadingUtils.closeDialog();
        wineList.clear();
        // A null reply is treated as an empty menu.
        if (list != null) {
            wineList.addAll(list);
        }
        dishAdapter.notifyDataSetChanged();
    }

    @Override
    public void getWineListFail() {
        LoadingUtils.closeDialog();
    }

    /**
     * This screen does not use the category or commit callbacks; the empty bodies only satisfy the
     * view interface.
     */
    @Override
    public void categoryData(List<WineCategoryBean> list) {
    }

    @Override
    public void commitSuccess() {
    }
}
