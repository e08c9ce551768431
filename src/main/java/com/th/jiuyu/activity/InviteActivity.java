/*
 * Shows a referral screen with a title bar, an earnings line and three tabs over a ViewPager, and
 * each page is an InviteListFragment built for its tab index. initLayout attaches the adapter to
 * the pager and then hands the pager to the SlidingTabLayout, which takes its tab labels from
 * getPageTitle. setDate later replaces the earnings text and the three tab labels with counts, so
 * it expects the tabs that initLayout creates to exist already.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.R;
import com.th.jiuyu.fragment.InviteListFragment;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Tab titles in page order; their count sets getCount, and setDate rewrites the labels at
     * indexes 0 to 2 in this same order.
     */
    private String[] mTitles = {"全部", "已开单", "未开单"};

    @Override
    public void initLayout() {
        toolbarTitle.setText("我的推荐");
        initToolBar(toolbar,true);

        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        try {
            viewPager.setAdapter(mAdapter);
            // With three pages, an offscreen limit of 2 keeps every page's fragment alive
            // whichever tab is shown.
            viewPager.setOffscreenPageLimit(2);
            slidingTabLayout.setViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The earnings view is hidden until this runs. The first tab shows the sum of both counts:
     * paid 3 and ought 2 give 5 on the first tab, 3 on the second and 2 on the third.
     */
    public void setDate(String earn,int paid,int ought){
        tvGold.setVisibility(View.VISIBLE);
        tvGold.setText("我的推荐收益："+earn);

        slidingTabLayout.getTitleView(0).setText("全部("+(paid+ought)+")");
        slidingTabLayout.getTitleView(1).setText("已开单("+paid+")");
        slidingTabLayout.getTitleView(2).setText("未开单("+ought+")");

    }

    @Override
    public void initListener() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_invite;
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
            // The position (0, 1 or 2) goes to the fragment, so each page matches the title at the
            // same index in mTitles.
            return InviteListFragment.getInstance(position);
        }
    }

}
