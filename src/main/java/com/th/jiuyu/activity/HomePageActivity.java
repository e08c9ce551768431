/*
 * Shows a user's profile page: a header above four tabs for profile, posts, album and videos,
 * whose fragments get their data from sticky EventBus events. The "type" extra picks the mode: 1
 * is the signed-in user's own page, built from stored user info, and any other value is the page
 * of the user whose id is passed, with follow, chat and add-friend actions. Each onResume calls
 * initData, which asks the presenter for basic info and labels. The presenter answers through
 * basicInfo, labelLists, checkMyFriends and followSuccess, which fill the header and store
 * basicInfoBean for the click handlers. On the own page the chat button also serves as an upload
 * button; the tab listener sets its text and the click handler reads that text back.
 */
package com.th.jiuyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.LabelListBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.BasicInfoEvent;
import com.th.jiuyu.event.LabelListsEvent;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.fragment.AlbumListsFragment;
import com.th.jiuyu.fragment.BasicInfoFragment;
import com.th.jiuyu.fragment.DynamicListFragment;
import com.th.jiuyu.fragment.VideoListFragment;
import com.th.jiuyu.mvp.presenter.BasicInfoPresenter;
import com.th.jiuyu.mvp.view.IBasicInfoView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.TimeUtil;
import com.th.jiuyu.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基本信息和动态列表
 */
public class HomePageActivity extends BaseActivity<BasicInfoPresenter> implements IBasicInfoView {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.img_menu)
    ImageView img_menu;
    @BindView(R.id.me_title)
    TextView meTitle;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_private)
    LinearLayout llPrivate;
    @BindView(R.id.con_name)
    TextView conName;
    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.img_sex)
    ImageView img_sex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.con_public)
    ConstraintLayout conPublic;
    @BindView(R.id.img_follow)
    ImageView img_follow;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.img_vip)
    ImageView vipImage;
    @BindView(R.id.tv_label)
    ImageView canVipImage;


    /**
     * Tab titles. The array length sets the adapter's page count of four, and each index must
     * match the position branches in getItem.
     */
    private String[] mTitles = {"资料", "动态", "相册", "视频"};

    /**
     * Profile of the shown user, set by basicInfo. It stays null until the first reply arrives,
     * and the add-friend and chat paths check for that.
     */
    private BasicInfoBean basicInfoBean;
    /**
     * 1 for the own page, and 2 for another user's public header. It is read from the "type"
     * extra, which defaults to 0 when absent.
     */
    private int type;
    private UserInfoBean mUserInfo;
    /**
     * User whose content the tab fragments load. initData sets it from stored info on the own page
     * and from the "id" extra otherwise.
     */
    private String userId;
    /**
     * Friend status from checkMyFriends. While it is 0, which is also the default, the menu offers
     * adding a friend on another user's page.
     */
    private int isFriends;


    @Override
    protected int setContentLayout() {
        return R.layout.activity_home_page;
    }

    /**
     * Puts the "type" and "id" extras that initLayout and initData read. It adds no "status"
     * extra, so pages opened this way keep the menu.
     */
    public static void start(Activity activity, int type, String id) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public void initLayout() {
        // A "status" extra hides the menu's parent view. INVISIBLE keeps its space, so the toolbar
        // layout does not shift.
        if (getIntent().getExtras().containsKey("status")){
            ((View) img_menu.getParent()).setVisibility(View.INVISIBLE);
        }

        // Needed for onEventMessage; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        presenter = new BasicInfoPresenter(this);
        isImmersionBar = false;
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        initToolBar(toolbar, true);

        // Whether the bottom button is used for chat or for uploads depends on this value.
        type = getIntent().getExtras().getInt("type", 0);
        // On the own page the button stays hidden until the tab listener shows it. On other pages
        // it shows as member chat when TimeUtil.compareDate is true for the signed-in user's VIP
        // expiration time, and checkMyFriends can also show it later.
        if (type == 1) {
            tvChat.setVisibility(View.GONE);
        } else {
            if (TimeUtil.compareDate(getUserInfo().getVipExpirationTime())) {
                tvChat.setVisibility(View.VISIBLE);
                tvChat.setText("会员聊天");
            }
        }

        // Pull to refresh is switched off; instead the data reloads on every onResume.
        swipeRefreshLayout.setEnabled(false);


        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        try {
            viewPager.setAdapter(adapter);
            // A limit of 3 with four pages keeps every created fragment alive, so switching tabs
            // does not rebuild them.
            viewPager.setOffscreenPageLimit(3);
            slidingTabLayout.setViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
        {
            // The fraction is the collapsed share of the header, |offset| / totalScrollRange. For
            // example, offset -100 with a range of 400 gives 0.25, so the toolbar turns white at
            // alpha 63 and fully collapsed gives full opacity.
            toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), (Math.abs(verticalOffset) * 1.0f) / appBarLayout.getTotalScrollRange()));
            toolbar_title.setTextColor(changeAlpha(getResources().getColor(R.color.black), (Math.abs(verticalOffset) * 1.0f) / appBarLayout.getTotalScrollRange()));
        });


    }

    /**
     * Runs on every onResume, so the profile and labels are requested again each time the page
     * comes back to the front.
     */
    private void initData() {

        mUserInfo = getUserInfo();

        // The own page passes only the own id. Other pages pass the viewer's id and the target id,
        // so the reply can relate the two users.
        if (type == 1) {
            userId = mUserInfo.getUserId();
            presenter.basicInfo(mUserInfo.getUserId());
            presenter.labelList(mUserInfo.getUserId());
        } else {
            userId = getIntent().getExtras().getString("id");
            presenter.basicInfo(mUserInfo.getUserId(), userId);
            presenter.labelList(userId);
        }

        // The own cover is shown at once from stored info; basicInfo later loads the head image
        // from the reply.
        if (type == 1) {
            GlideUtils.load(this, mUserInfo.getHeadImg(), img_cover, null);
        }
    }

    // 改变颜色的透明度
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Red, green and blue are kept and only alpha is scaled, truncating toward zero. For
        // example, opaque black with fraction 0.5 gives alpha (int) 127.5 = 127.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @OnClick({R.id.ll_follow, R.id.ll_private, R.id.tv_chat, R.id.img_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_menu:
                List<String> list = new ArrayList<>();
                // The friend option is left out when the users are already friends or when this is
                // the own page.
                if (isFriends == 0 && type != 1) {
                    list.add("加好友");
                }
                list.add("举报");
                list.add("取消");
                DialogUtil.creatListViewDialog(this, list, Gravity.BOTTOM,
                        (position, item) -> {
                            // Items are matched by text, not position, because the list is one
                            // item shorter when the friend option is left out.
                            if ("加好友".equals(item)) {
                                if (basicInfoBean != null && mUserInfo != null) {
                                    // 判断我是否是会员
                                    if (TimeUtil.compareDate(mUserInfo.getVipExpirationTime())) {
                                        inviteFriends();
                                    } else {
                                        // 判断被邀请人是否要求会员才能加好友
                                        if (basicInfoBean.getCanVip() == 0) {
                                            inviteFriends();
                                        } else {
                                            inviteCanVipDialog();
                                        }
                                    }
                                }
                            } else if ("举报".equals(item)) {
                                showReportList();
                            }
                        });
                break;
            case R.id.ll_follow:
                // Sends the current follow state; the presenter's answer arrives in followSuccess,
                // which stores the new state.
                presenter.follow(basicInfoBean.getUserId(), basicInfoBean.getFollow());
                break;
            case R.id.ll_private:
                // Opens the signature editor with the current text under request code 400;
                // onActivityResult takes the edited text back.
                startActivityForResult(new Intent(this, SetSignActivity.class).putExtra("type", 2)
                        .putExtra("content", basicInfoBean.getAutograph()), 400);
                break;
            case R.id.tv_chat:
                // On another user's page this opens a private RongIM conversation using the
                // target's id and name. Types other than 1 and 2 do nothing here.
                if (type == 2 && basicInfoBean != null) {
                    RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                            basicInfoBean.getUserId(), basicInfoBean.getUserName());
                } else if (type == 1) {
                    // The text set in onPageSelected decides the event. "上传视频" on the videos tab
                    // posts EVENT_UPLOAD_VIDEO; anything else, meaning "上传照片" on the album tab,
                    // posts EVENT_UPLOAD_ALBUM.
                    if (tvChat.getText().toString().equals("上传视频")) {
                        EventBus.getDefault().post(new MessageEvent(Constants.EVENT_UPLOAD_VIDEO));
                    } else {
                        EventBus.getDefault().post(new MessageEvent(Constants.EVENT_UPLOAD_ALBUM));
                    }
                }
                break;
        }
    }

    /**
     * The confirm action opens the VIP recharge screen; the second button has no action.
     */
    private void inviteCanVipDialog() {
        DialogUtil.commonAletDialog(this, "加入会员", "应对方要求只有会员用户才能与其成为好友", "立即加入", "我再想想", () -> {
            startActivity(new Intent(this, RechargeVipActivity.class));
        }, null).show();
    }

    /**
     * 邀请好友
     */
    private void inviteFriends() {
        // Both objects are needed for the request fields, and both are filled only after initData
        // and basicInfo have run.
        if (basicInfoBean == null || mUserInfo == null) return;

        // The dialog is prefilled with a greeting naming the signed-in user. Whatever the user
        // enters becomes the message sent to the presenter.
        DialogUtil.commonInputDialog(this, 0, "添加好友", "我是" + mUserInfo.getUserName() + "，请求加您为好友", "", (message, position) -> {
            Map map = new HashMap();
            map.put("friendId", basicInfoBean.getUserId());
            map.put("userId", mUserInfo.getUserId());
            map.put("message", message);
            map.put("pushContent", "请求加您为好友");
            presenter.inviteFriends(map);
        }).show();
    }


    /**
     * Position 4 is the cancel item. Any other reason leads only to a success toast, shown when
     * networkAvailable() returns true.
     */
    private void showReportList() {
        List<String> report = new ArrayList<>();
        report.add("政治敏感");
        report.add("色情低俗");
        report.add("广告骚扰");
        report.add("人身攻击");
        report.add("取消");
        DialogUtil.creatListViewDialog(this, report, Gravity.BOTTOM, (position, item) -> {
            if (position == 4) {
                return;
            }
            if (networkAvailable()) {
                ToastUtil.showShort("举报成功，官方会立马审核");
            }
        });
    }

    @Override
    public void basicInfo(BasicInfoBean basicInfoBean) {
        // Asks whether the viewer and the shown user are friends; the answer lands in
        // checkMyFriends. mUserInfo is already set because initData runs before any request.
        presenter.checkMyFriends(mUserInfo.getUserId(), basicInfoBean.getUserId());
        this.basicInfoBean = basicInfoBean;
        toolbar_title.setText(basicInfoBean.getUserName());
        // Subscribers get the profile and the page type through this event. BasicInfoFragment is
        // created with its position only, and may be created after the reply, so the event is sticky.
        EventBus.getDefault().postSticky(new BasicInfoEvent(type, basicInfoBean));

        // The own page fills the private header with name and signature. Type 2 fills the public
        // header with name, age, gender, follow state and distance.
        if (type == 1) {
            llPrivate.setVisibility(View.VISIBLE);
            meTitle.setText(basicInfoBean.getUserName());
            if (!StringUtil.isEmpty(basicInfoBean.getAutograph()))
                tvSign.setText(basicInfoBean.getAutograph());
        } else if (type == 2) {
            conPublic.setVisibility(View.VISIBLE);
            conName.setText(basicInfoBean.getUserName());
            tvAge.setText(basicInfoBean.getAge());
            // A gender of "2" gets the woman icon and background; any other value, null included,
            // gets the man styling.
            if ("2".equals(basicInfoBean.getGender())) {
                img_sex.setImageResource(R.drawable.dynamic_woman);
                ll_age.setBackgroundResource(R.drawable.btn_condition_choose);
            } else {
                img_sex.setImageResource(R.drawable.dynamic_man);
                ll_age.setBackgroundResource(R.drawable.btn_blue_round22dp);
            }

            if (basicInfoBean.getFollow() == 0) {
                tvFollow.setText("关注");
            } else {
                tvFollow.setText("已关注");
            }

            // For example, a mil value of 3.5 reads "距我3.5km".
            tvDistance.setText("距我" + basicInfoBean.getMil() + "km");
        }

        // A canVip value other than 0 marks a user who accepts only VIP members as friends; the
        // menu's add-friend branch reads the same flag.
        if (basicInfoBean.getCanVip() == 0) {
            canVipImage.setVisibility(View.GONE);
        } else {
            canVipImage.setVisibility(View.VISIBLE);
        }

        // The VIP badge shows when TimeUtil.compareDate is true for the shown user's expiration
        // time.
        if (TimeUtil.compareDate(basicInfoBean.getVipExpirationTime())) {
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setVisibility(View.GONE);
        }


        GlideUtils.load(this, basicInfoBean.getHeadImg(), img_cover, null);
    }

    @Override
    public void labelLists(List<LabelListBean> labelLists) {
        // Sticky, like the basic info event, so a fragment that subscribes later still receives
        // the labels together with the page type.
        EventBus.getDefault().postSticky(new LabelListsEvent(type, labelLists));

    }

    @Override
    public void checkMyFriends(Integer status) {
        // Only 1 shows the chat button; other values leave its visibility as it was. The status is
        // unboxed, so a null status would throw here.
        isFriends = status;
        if (status == 1) {
            tvChat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void followSuccess(int follow) {
        // Storing the new state means the next follow click sends the current value.
        basicInfoBean.setFollow(follow);
        if (follow == 0) {
            tvFollow.setText("关注");
        } else {
            tvFollow.setText("已关注");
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
                // Only the own page reacts: album (2) shows upload photo, videos (3) shows upload
                // video, and other tabs hide the button. onViewClicked picks the upload event from
                // this text.
                if (type == 1) {
                    if (position == 2) {
                        tvChat.setVisibility(View.VISIBLE);
                        tvChat.setText("上传照片");
                    } else if (position == 3) {
                        tvChat.setVisibility(View.VISIBLE);
                        tvChat.setText("上传视频");
                    } else {
                        tvChat.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the header after returning from other screens, for example
        // after editing the profile.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Request code 400 comes from the signature editor, which
        // returns the new text under the "data" extra.
        if (-1 == resultCode) {
            if (requestCode == 400) {
                String content = data.getExtras().getString("data");
                basicInfoBean.setAutograph(content);
                tvSign.setText(content);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // EVENT_MODIFY_NAME_HEAD reloads the cover from stored user info, not from basicInfoBean.
        if (event.getType() == Constants.EVENT_MODIFY_NAME_HEAD) {
            GlideUtils.load(this, getUserInfo().getHeadImg(), img_cover, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only
     * when a position has no fragment yet.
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
            if (position == 0) {
                // Gets only its position; the profile itself comes from the sticky BasicInfoEvent.
                return BasicInfoFragment.getInstance(position);
            } else if (position == 1) {
                return DynamicListFragment.getInstance(position, 0, userId);
            } else if (position == 2) {
                // Reads mUserInfo and userId, which initData sets; the type lets the album tab
                // tell the own page from another user's page.
                return AlbumListsFragment.getInstance(userId, type, mUserInfo.getGender());
            } else {
                return VideoListFragment.getInstance(position, 0, userId);
            }
        }
    }
}
