/*
 * Shows a venue's orders in four tabs: all orders, pending confirmation, booked and cancelled. A
 * ViewPager holds one BusinessOrderListFragment per tab, created with the tab position and the
 * venue id from the intent. A SlidingTabLayout shows the tab titles and stays in step with the
 * pager.
 */
package com.th.jiuyu.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.R;
import com.th.jiuyu.fragment.BusinessOrderListFragment;

public class BusinessOrderListActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Tab order defines the position handed to each fragment, so position 0 is all orders and
     * position 3 is cancelled.
     */
    private String[] mTitles = {"全部订单", "待确定", "预约成功", "已取消"};
    private int deptId;

    @Override
    public void initLayout() {
        toolbarTitle.setText("订单管理");
        initToolBar(toolbar, true);

        // The id is read once here, before the adapter is created, because every fragment built by
        // getItem uses it.
        deptId = getIntent().getExtras().getInt("deptId");

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        try {
            viewPager.setAdapter(adapter);
            // A limit of 3 keeps all four pages alive, so switching tabs does not rebuild a
            // fragment.
            viewPager.setOffscreenPageLimit(3);
            slidingTabLayout.setViewPager(viewPager);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment receives the tab index as its filter; the page count and titles both
            // come from mTitles, so adding a title adds a page.
            return BusinessOrderListFragment.newInstance(position, deptId);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_list;
    }
}
