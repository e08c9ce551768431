/*
 * Shows transaction records in two swipeable tabs, titled from mTitles, and lets the user filter
 * them by date or by bill type. Each tab is a TransactionRecordFragment created for its tab index.
 * initLayout asks the presenter for the bill types, which arrive through consumptionType and are
 * kept for the type picker. A page-change listener keeps currentIndex in step with the visible
 * tab, and both pickers post EventBus events carrying that index. The date picker is built once
 * and reused, while the type picker is rebuilt on each open because its list depends on the tab.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.ConsumptionTypeBean;
import com.th.jiuyu.bean.HistoryListBean;
import com.th.jiuyu.event.ConsumptionTypeEvent;
import com.th.jiuyu.event.DateChooseEvent;
import com.th.jiuyu.fragment.TransactionRecordFragment;
import com.th.jiuyu.mvp.presenter.RecordPresenter;
import com.th.jiuyu.mvp.view.IRecordView;
import com.th.jiuyu.utils.DateUtils;
import com.th.jiuyu.utils.OptionsPickerHelper;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//交易记录
public class TransactionRecordActivity extends BaseActivity<RecordPresenter> implements IRecordView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private OptionsPickerView conOptions;
    private TimePickerView pvTime;
    /**
     * Bill types from the presenter. It stays null until consumptionType delivers them, and that
     * decides whether the filter icon opens the picker or asks for the types again.
     */
    private ConsumptionTypeBean consumptionType;

    /**
     * Index of the selected tab: 0 for the first title and 1 for the second. It picks which type
     * list the picker shows and is sent with every posted event.
     */
    private int currentIndex = 0;
    /**
     * Tab titles in page order. The array length is the page count, so adding a title adds a page
     * whose index is passed to the fragment factory.
     */
    private String[] mTitles = new String[]{"现金", "鱼币"};

    @Override
    public void initLayout() {
        toolbarTitle.setText("交易记录");
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.ic_condition);
        initToolBar(toolbar, true);
        presenter = new RecordPresenter(this);
        // Fetches the bill types up front so the filter picker usually has data by the first tap.
        presenter.consumptionType();
    }

    @Override
    public void initListener() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // Any exception while attaching the adapter or the tabs is printed and swallowed, and
        // setup goes on to register the page listener.
        try {
            viewPager.setAdapter(adapter);
            slidingTabLayout.setViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the filter pickers pointed at the tab now on screen.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_transaction_record;
    }

    @Override
    public void getDataFail() {

    }

    @OnClick({R.id.img_date, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_date:
                showDatePicker();
                break;
            case R.id.img_right:
                // If the types are not loaded yet, this shows loading and requests them again
                // instead of opening an empty picker.
                if (consumptionType == null) {
                    showLoading();
                    presenter.consumptionType();
                } else {
                    showConstellationPick();
                }
                break;
        }
    }

    @Override
    public void recordLists(List<HistoryListBean> list) {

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
            // The pager calls this for each position, so position 0 gives the first tab's fragment
            // and 1 the second's.
            return TransactionRecordFragment.getInstance(position);
        }

    }

    @Override
    public void consumptionType(ConsumptionTypeBean consumptionType) {
        this.consumptionType = consumptionType;
    }

    //账单类型筛选
    private void showConstellationPick() {
        // Rebuilt on every open so the list it shows matches the tab that is active at that
        // moment.
        conOptions = OptionsPickerHelper.build(this, "账单筛选", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                conOptions.dismiss();
                if (currentIndex == 0) {
                    // options1 indexes the same list that was passed to setPicker for this tab.
                    // The code string must parse as an int, or Integer.valueOf throws.
                    ConsumptionTypeBean.CashTypeListBean bean = consumptionType.getCashTypeList().get(options1);
                    EventBus.getDefault().post(new ConsumptionTypeEvent(currentIndex, Integer.valueOf(bean.getCode())));
                } else {
                    ConsumptionTypeBean.YbTypeListBean bean = consumptionType.getYbTypeList().get(options1);
                    EventBus.getDefault().post(new ConsumptionTypeEvent(currentIndex, Integer.valueOf(bean.getCode())));
                }
            }
        });
        if (currentIndex == 0) {
            conOptions.setPicker(consumptionType.getCashTypeList());
        }
        if (currentIndex == 1) {
            conOptions.setPicker(consumptionType.getYbTypeList());
        }
        conOptions.show();
    }

    //时间选择器
    private void showDatePicker() {
        // After the first build the picker is reused. Its listener reads currentIndex when a date
        // is picked, not when the picker was built, so reuse still works after a tab switch.
        if (pvTime != null) {
            pvTime.show();
            return;
        }
        pvTime = OptionsPickerHelper.buildDate(this, "日期", new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvTime.dismiss();
                // The date is formatted by DateUtils and then posted with the current tab index.
                String time = DateUtils.getDate(date);
                EventBus.getDefault().post(new DateChooseEvent(currentIndex, time));
            }
        });
        pvTime.show();
    }
}
