/*
 * Hosts two pages, FindFriendsFragment and FindGroupFragment, in a view pager that is linked to a
 * sliding tab strip. mTitles is shared across the screen: it sets the page count, the tab labels
 * and the toolbar title. The page-change listener updates the toolbar title to match the selected
 * page, and the adapter builds each page's fragment by position.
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
import com.th.jiuyu.fragment.FindFriendsFragment;
import com.th.jiuyu.fragment.FindGroupFragment;

public class AddNewFriendsActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The order matters: indexes 0 and 1 match the fragments that getItem returns, and the array
     * length sets the page count.
     */
    private String[] mTitles = {"找人", "找群"};
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.slviewpager)
    ViewPager viewPager;


    @Override
    public void initLayout() {
        toolbarTitle.setText(mTitles[0]);
        initToolBar(toolbar, true);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        try {
            viewPager.setAdapter(adapter);
            // The tab strip is linked only after the pager has its adapter. Any failure in this
            // setup is caught and its stack trace printed.
            slidingTabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the toolbar title in step with the selected tab. position stays within
                // mTitles because the pager has mTitles.length pages.
                toolbarTitle.setText(mTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_add_new_friends;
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
            if (position == 0) {
                return new FindFriendsFragment();
            } else if (position == 1) {
                return new FindGroupFragment();
            }
            // Not reached, since getCount limits positions to 0 and 1.
            return null;
        }
    }
}
