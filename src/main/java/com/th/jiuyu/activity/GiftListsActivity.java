/*
 * Shows four tabbed gift lists in a ViewPager, one GiftListsFragment per position, with tab labels
 * from mTitles. The toolbar is set first, then the adapter, then the TabLayout is linked.
 * setupWithViewPager needs the adapter already in place to create its tabs. No listeners are
 * added.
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
import com.th.jiuyu.fragment.GiftListsFragment;

/**
 * The tabs are GiftListsFragment's four list variants, by position.
 */
public class GiftListsActivity extends BaseActivity {

    /**
     * Four labels, so four pages. Their order must match the variant each position index selects
     * in GiftListsFragment.
     */
    private final String[] mTitles = {"收到的礼物", "送出的礼物", "已领取", "未领取"};

    @Override
    protected int setContentLayout() {
        return R.layout.activity_gift_lists;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("礼物记录");
        initToolBar(toolbar, true);
        ViewPager viewPager = findViewById(R.id.vp_lists);
        // Fragments created here stay in the fragment manager, so getItem is called only for
        // positions that have no fragment yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The position is passed unchanged, so the variants are 0 to 3.
                // FollowListsActivity instead adds 1.
                return GiftListsFragment.getInstance(position);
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
