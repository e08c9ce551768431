/*
 * Shows two tabbed lists in a ViewPager. Each page is a FollowFragment built from its tab
 * position, and a TabLayout takes its labels from mTitles. initLayout sets the toolbar first, then
 * the pager adapter, then links the tabs. That order matters because setupWithViewPager reads the
 * adapter already set on the pager to build its tabs. initListener adds nothing.
 */
package com.th.jiuyu.activity;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.th.jiuyu.R;
import com.th.jiuyu.fragment.FollowFragment;

/**
 * The tabs are FollowFragment's types 1 (following) and 2 (fans), as in ContactFragment.
 */
public class FollowListsActivity extends BaseActivity {

    /**
     * Tab labels. The array length is also the page count, so adding a title adds a page, and
     * getItem must then produce a valid fragment for the new position.
     */
    private final String[] mTitles = {"关注", "粉丝"};

    @Override
    protected int setContentLayout() {
        return R.layout.activity_follow_lists;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的关注");
        initToolBar(toolbar, true);
        ViewPager viewPager = findViewById(R.id.vp_lists);
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older setUserVisibleHint callback on page
        // changes. FragmentPagerAdapter keeps created fragments in the fragment manager, so
        // getItem runs only when no fragment exists yet for a position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Positions are zero-based but fragment types start at 1, so position 0 gives type
                // 1 and position 1 gives type 2.
                return FollowFragment.newInstance(position + 1);
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_lists)).setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {
    }
}
