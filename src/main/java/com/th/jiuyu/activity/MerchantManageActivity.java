/*
 * Shows a merchant management screen with four swipeable tabs, each a fragment built from the same
 * BarDetailBean read from the launching intent's "data" extra. initLayout sets the toolbar title,
 * reads the bean, then attaches a pager adapter to the ViewPager and links the sliding tab strip
 * to it. The titles array drives both the page count and the tab labels.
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
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.fragment.BarActivityInfoFragment;
import com.th.jiuyu.fragment.BusinessInfoFragment;
import com.th.jiuyu.fragment.MerchantPicFragment;
import com.th.jiuyu.fragment.WineListManageFragment;

public class MerchantManageActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.slviewpager)
    ViewPager viewPager;
    /**
     * Its length is what getCount returns, so a fifth title would add a page that getItem maps to
     * the wine list fragment.
     */
    private String[] mTitles = {"基础信息", "房型信息", "图片管理", "酒单管理"};
    private BarDetailBean barDetailBean ;

    @Override
    public void initLayout() {
        toolbarTitle.setText("商户管理");
        initToolBar(toolbar, true);

        // Read before the adapter is created because getItem hands this bean to every page; it
        // stays null if the extra is absent.
        barDetailBean = getIntent().getParcelableExtra("data");

        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());

        try {
            viewPager.setAdapter(mAdapter);
            slidingTabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // With four pages, a limit of 3 on each side keeps every page alive once it has been
            // created instead of destroying distant ones.
            viewPager.setOffscreenPageLimit(3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_merchant_manage;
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
            // Position 0 gives business info, 1 the activity info page and 2 the pictures; any
            // other position falls through to the wine list.
            if (position == 0) {
                return BusinessInfoFragment.getInstance(barDetailBean);
            } else if (position == 1) {
                return BarActivityInfoFragment.getInstance(barDetailBean);
            } else if (position == 2) {
                return MerchantPicFragment.getInstance(barDetailBean);
            }
            return WineListManageFragment.getInstance(barDetailBean);
        }
    }
}
