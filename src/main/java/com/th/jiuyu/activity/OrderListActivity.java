/*
 * Shows the user's bookings as four swipeable tabs, each an OrderListFragment built from its tab
 * position. initLayout sets the title and toolbar, attaches a FragmentPagerAdapter to the
 * ViewPager and then links the SlidingTabLayout to that pager.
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
import com.th.jiuyu.fragment.OrderListFragment;

public class OrderListActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * The array length sets the page count, and each index 0 to 3 is both the tab label and the
     * position passed to the fragment.
     */
    private String[] mTitles = {"全部订单", "待确定", "预约成功", "已取消"};

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initLayout() {
        toolbarTitle.setText("我的预订");
        initToolBar(toolbar, true);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());

        // Any exception while wiring the pager is only printed, leaving the screen without working
        // tabs instead of crashing.
        try {
            viewPager.setAdapter(adapter);
            // A limit of 3 keeps every other page alive, so all four fragments stay created while
            // swiping.
            viewPager.setOffscreenPageLimit(3);
            // Must come after setAdapter, since the tab layout reads its titles and count from the
            // pager's adapter.
            slidingTabLayout.setViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * ViewPager Adapter
     */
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
            return OrderListFragment.newInstance(position);
        }
    }

}
