/*
 * Shows a three-tab gallery of a business's pictures, videos and visitor pictures, with one pager
 * page per entry in mTitles. initLayout takes the three lists from the launching intent, and the
 * adapter passes them, with the page position, to a new BusinessPicFragment for each page. The
 * toolbar title starts at the first title and follows the selected page through the listener added
 * in initListener.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.PicVideoBean;
import com.th.jiuyu.fragment.BusinessPicFragment;

import java.util.List;

public class BusinessPicActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.slviewpager)
    ViewPager viewPager;
    /**
     * The array's length is the page count, and its entries serve as both tab labels and toolbar
     * titles, so adding a page means adding a title here.
     */
    private String[] mTitles = {"商家图片", "商家视频", "网友图片"};
    private List<PicVideoBean> picDatas;
    private List<PicVideoBean> deptVideoList;
    private List<String> list;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_business_pic;
    }

    @Override
    public void initLayout() {
        toolbarTitle.setText(mTitles[0]);
        initToolBar(toolbar, true);
        Intent intent = getIntent();

        // These lists are kept as received; getParcelableArrayListExtra returns null when the
        // caller left an extra out, and that null goes on to the fragments.
        picDatas = intent.getParcelableArrayListExtra("deptImgList");
        deptVideoList = intent.getParcelableArrayListExtra("deptVideoList");

        list = intent.getStringArrayListExtra("netFriend");
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // Any exception from pager setup is printed and not rethrown, so the activity stays open
        // either way.
        try {
            viewPager.setAdapter(adapter);
            slidingTabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // With three pages, a limit of two keeps every page's fragment alive whichever tab is
            // shown.
            viewPager.setOffscreenPageLimit(2);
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
                // position runs from 0 to mTitles.length - 1 because getCount returns that length,
                // so this lookup stays in range.
                toolbarTitle.setText(mTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
            // FragmentPagerAdapter calls this only when no fragment for the position exists yet;
            // each fragment receives the same three lists and uses position to choose its content.
            return BusinessPicFragment.getInstance(position, picDatas, deptVideoList, list);
        }
    }
}
