/*
 * Builds a contacts screen whose tabs and pages depend on the current user type. getTitles fills
 * titleLists, MyPagerAdapter creates one child fragment per title, and the SlidingTabLayout
 * mirrors the ViewPager. initLayout registers with EventBus and builds the pager once, and onEvent
 * rebuilds it when a contact-tab click event arrives with a different user type. titleLists is
 * shared by the adapter, the page listener and the offscreen limit, so it must be filled before
 * any adapter is set.
 */
package com.th.jiuyu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.AddNewFriendsActivity;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.huanxin.ui.ContactListFragment;
import com.th.jiuyu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.slviewpager)
    ViewPager viewPager;

    private String[] mTitles = {"好友", "关注","粉丝","群组","佳丽","客人"};
    private List<String> titleLists=new ArrayList<>();

    /**
     * User type the current tabs were built from; onEvent compares the fresh value against it.
     */
    private String userType;

    @Override
    public void initLayout(View view) {

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        userType= StringUtil.getUserType();
        getTitles(userType);
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        try {
            viewPager.setAdapter(adapter);
            slidingTabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // Keeps every page alive: six titles give a limit of 5, and four titles give 3.
            viewPager.setOffscreenPageLimit(titleLists.size()-1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Four base tabs are always added. "1" appends 商务 and 客人, "2" appends 佳丽 and 客人, and any other
     * value leaves four tabs.
     */
    private void getTitles(String userType) {
        titleLists.clear();
        titleLists.add("好友");
        titleLists.add("关注");
        titleLists.add("粉丝");
        titleLists.add("群组");

        if (userType.equals("1")){
            titleLists.add("商务");
            titleLists.add("客人");
        }else if (userType.equals("2")) {
            titleLists.add("佳丽");
            titleLists.add("客人");
        }

    }

    @Override
    public void initListener(View view) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The header text follows the label of the selected tab.
                tv_title.setText(titleLists.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_contact;
    }

    @OnClick(R.id.tv_addGroup)
    public void onViewClicked() {
        Intent i = new Intent(getActivity(), AddNewFriendsActivity.class);
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initLayout so events stop reaching the destroyed
        // fragment.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if(event.getType()==Constants.EVENT_CLICK_CONTACT_TAB){
            String userType= StringUtil.getUserType();
            // Rebuild only when the user type has changed, so repeated EVENT_CLICK_CONTACT_TAB
            // events keep the current tab.
            if (this.userType.equals(userType))return;
            this.userType=userType;
            getTitles(this.userType);
            MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
            try {
                viewPager.setAdapter(adapter);
                slidingTabLayout.setViewPager(viewPager);
                // The strip is reset along with the pager so both start on the first tab after a
                // rebuild.
                slidingTabLayout.setCurrentTab(0);
                viewPager.setCurrentItem(0);
                viewPager.setOffscreenPageLimit(titleLists.size()-1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titleLists.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleLists.get(position);
        }

        /**
         * FragmentPagerAdapter reuses a cached fragment whose id matches. With six titles and 佳丽
         * at position 4, the id is 6+4=10 rather than 4, so the 商务 fragment is not reused.
         */
        @Override
        public long getItemId(int position) {
            // Tab 4 shows a different list per label, so each label gets its own id.
            if (position==4 && titleLists.get(position).equals("佳丽")){
                return titleLists.size()+position;
            }
            return position;
        }

        /**
         * Positions 1 and 2 pass their index to FollowFragment. Position 4 picks the
         * BeautyListFragment argument from its label (商务→2, 佳丽→3), and position 5 uses 4.
         */
        @Override
        public Fragment getItem(int position) {
            if (position==0){
                return new ContactListFragment();
            }else if(position==1||position==2){
                return FollowFragment.newInstance(position);
            }else if(position==3){
                return new GroupsFragment();
            }else if(position==4){
                String str=titleLists.get(position);
                if (str.equals("商务")){
                    return BeautyListFragment.newInstance(2);
                }else if(str.equals("佳丽")){
                    return BeautyListFragment.newInstance(3);
                }
            }
            if (position==5) {
                return BeautyListFragment.newInstance(4);
            }
            // Reached only for an unmatched label at position 4 or a position above 5, which
            // titles from getTitles never produce.
            return new ContactListFragment();
        }
    }


}
