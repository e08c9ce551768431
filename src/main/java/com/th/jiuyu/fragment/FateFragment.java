package com.th.jiuyu.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.DynamicPublishActivity;
import com.th.jiuyu.event.ConditionChooseEvent;
import com.th.jiuyu.fragment.appointment.AppointFragment;
import com.th.jiuyu.utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 缘分
 * */

public class FateFragment extends BaseFragment{
    /**
     * The number of titles sets the page count, and each title's index matches the page that
     * getItem builds.
     */
    private String[] mTitles = {"附近动态","附近的人","附近约单"};
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.slviewpager)
    ViewPager viewPager;
    @BindView(R.id.img_condition)
    ImageView imgCondition;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    private MyPagerAdapter myPagerAdapter;
    /**
     * The appointment page, null until page 2 exists or jumpToIndex creates it. getItem and
     * instantiateItem both refresh it.
     */
    private AppointFragment appointFragment;


    @Override
    public int setContentLayout() {
        return R.layout.fragment_fate;
    }

    @Override
    public void initLayout(View view) {
        //一般和视图有关的初始化
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        try {
            viewPager.setAdapter(myPagerAdapter);
            slidingTabLayout.setViewPager(viewPager);
            // Opens on page 1, the nearby-people list.
            viewPager.setCurrentItem(1);
            // A limit of 3 is at least the page count minus one, so all three pages stay alive
            // when the user swipes away from them.
            viewPager.setOffscreenPageLimit(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener(View view) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swaps the title bar action: page 0 shows the publish-post text, page 1 shows the
                // filter icon, and page 2 shows neither.
                if(position == 0){
                    tvAction.setText("发动态");
                    tvAction.setVisibility(View.VISIBLE);
                    imgCondition.setVisibility(View.GONE);
                }else if(position == 1){
                    tvAction.setVisibility(View.GONE);
                    imgCondition.setVisibility(View.VISIBLE);
                }else if(position == 2){
                    tvAction.setVisibility(View.GONE);
                    imgCondition.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @OnClick({R.id.img_condition, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_condition:
                // The dialog receives the user's gender. Its three chosen values are posted on the
                // default EventBus as a ConditionChooseEvent for whichever page subscribes to it.
                DialogUtil.conditionChoose(getActivity(), getUserInfo().getGender(),
                        (s1, s2, s3) -> EventBus.getDefault().post(new ConditionChooseEvent(s1, s2, s3)));
                break;
            case R.id.tv_action:
                // Opens the post-publishing screen, reachable from the tv_action text shown on
                // page 0.
                startActivity(new Intent(getActivity(), DynamicPublishActivity.class));
                break;

        }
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
        public int getItemPosition(Object object) {
            int tag = (int) ((View) object).getTag();
            return tag;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int i) {
            // Page 2's fragment is also stored in appointFragment so that outside calls can reach
            // it.
            Fragment fragment = null;
            if(i == 0){
                fragment = DynamicListFragment.getInstance(i);
            }else if(i == 1){
                fragment =  PeopleNearbyFragment.getInstance(i);
            }else if(i == 2){
                appointFragment = AppointFragment.getInstance(i);
                fragment = appointFragment;
            }else{
                fragment = VideoListFragment.getInstance(i);
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can hand back a fragment the manager already holds without
            // calling getItem, so appointFragment is updated here as well.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof AppointFragment) appointFragment = (AppointFragment) fragment;
            return fragment;
        }
    }

    public void jumpToIndex(int position) {
        // Only the code 20202 is acted on. If page 2 was never created, a new AppointFragment is
        // stored; otherwise the existing one gets jumpToMyAppoint. A page 2 restored by the
        // fragment manager is picked up when the pager instantiates it.
        if (position == 20202) {
            viewPager.setCurrentItem(2);
            if (appointFragment == null) {
                appointFragment = AppointFragment.getInstance(2,1);
            }else{
                appointFragment.jumpToMyAppoint();
            }
        }
    }

    /**
     * Only the code 202005 acts, and only once the appointment page exists. onRefresh runs 600 ms
     * later on a Handler bound to the calling thread's looper.
     */
    public void refreshEvent(int pos){
        if(pos == 202005 && appointFragment != null){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    appointFragment.onRefresh();
                }
            }, 600);
        }
    }
}
