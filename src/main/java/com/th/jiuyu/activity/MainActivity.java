package com.th.jiuyu.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.gyf.immersionbar.ImmersionBar;
import com.th.jiuyu.R;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.event.ReLoginEvent;
import com.th.jiuyu.fragment.ContactFragment;
import com.th.jiuyu.fragment.FateFragment;
import com.th.jiuyu.fragment.HomeFragment;
import com.th.jiuyu.fragment.MeFragment;
import com.th.jiuyu.im.common.ThreadManager;
import com.th.jiuyu.im.db.DbManager;
import com.th.jiuyu.im.db.dao.FriendDao;
import com.th.jiuyu.im.db.model.FriendInfo;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.im.ui.fragment.MainConversationListFragment;
import com.th.jiuyu.mvp.presenter.MainPresenter;
import com.th.jiuyu.mvp.view.IMainView;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.MainTabLayout;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<MainPresenter> implements IMainView {

    private HomeFragment homeFragment;
    private FateFragment fateFragment;
    private MainConversationListFragment conversationListFragment;
    private ContactFragment contactListFragment;
    private MeFragment meFragment;
    Fragment currentFragment;

    private List<Fragment> fragmentList;
    @BindView(R.id.tablayot)
    MainTabLayout tablayot;
    private int chatUnreadCount = 0;
    //未读消息数监听
    IUnReadMessageObserver observerUnRead = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int i) {
            chatUnreadCount = i;
            tablayot.updateUnreadLabel(i);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MainPresenter(this);

        isImmersionBar = false;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarColor(R.color.main_pink)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(false)
                .init();

        EventBus.getDefault().register(this);
        initFragment(savedInstanceState);
        addUnReadMessageObserver();
        addMessageNotification();
        contactRequestUnread(SPUtils.getInt("friend_unread_count", 0));

        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        getLocation();
                    } else {
                        ToastUtil.showShort("请打开定位权限");
                    }
                });

    }

    private void getLocation() {
        LocationUtil.getInstance().startLocation(false);
        LocationUtil.getInstance().setOnReceiveLocationListener(bdLocation -> {
            presenter.updateLocation(getUserInfo().getUserId(),
                    String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()));
        });
    }

    @Override
    public void updateLocation() {

    }

    private void addMessageNotification() {

        IMManager.getInstance().getMessageRouter()
                .observe(MainActivity.this, new Observer<io.rong.imlib.model.Message>() {
                    @Override
                    public void onChanged(io.rong.imlib.model.Message message) {
                        MessageContent content = message.getContent();
                        if (content instanceof ContactNotificationMessage) {//好友申请
                            ContactNotificationMessage contactContent = (ContactNotificationMessage) content;
                            if (contactContent.getOperation().equals(ContactNotificationMessage.CONTACT_OPERATION_REQUEST)) {
                                String extra = contactContent.getExtra();
                                String sourceUserId = contactContent.getSourceUserId();
                                String targetUserId = contactContent.getTargetUserId();

                                //保存到本地数据库
                                final FriendDao friendDao = DbManager.getInstance(MainActivity.this).getFriendDao();

                                int unReadCount = SPUtils.getInt("friend_unread_count", 0) + 1;
                                SPUtils.put("friend_unread_count", unReadCount);

                                final FriendInfo friendInfo = new FriendInfo();
                                friendInfo.setSourceUserId(sourceUserId);
                                friendInfo.setTargetUserId(targetUserId);
                                friendInfo.setMessage(contactContent.getMessage());

                                try {
                                    JSONObject jsonObject = new JSONObject(extra);
                                    String sourceUserNickname = jsonObject.optString("sourceUserNickname");
                                    String headImg = jsonObject.optString("headImg");

                                    friendInfo.setSourceUserNickname(sourceUserNickname);
                                    friendInfo.setHeadImg(headImg);

                                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            friendDao.insertFriendShip(friendInfo);
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                contactRequestUnread(unReadCount);
                                EventBus.getDefault().postSticky(new MessageEvent(Constants.EVENT_FRIEND_APPLY));
                            }

                        }
                    }
                });
    }


    public void contactRequestUnread(int num) {//小红点设置
        tablayot.updateContactRequestLable(num);
    }

    public boolean isShowRedPoint(){
        return tablayot.isShowRedPoint();
    }

    private void addUnReadMessageObserver() {
        //保存需要监听的会话类型，这里为单聊和群组
        Conversation.ConversationType[] mConversationType = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP};
        IMManager.getInstance().addUnReadMessageCountChangedObserver(observerUnRead,
                mConversationType);//conversationTypes - 要监听的会话类型。
    }

    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {//activity因内存不足等原因杀死后重建
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
            fateFragment = (FateFragment) getSupportFragmentManager().findFragmentByTag("fateFragment");
            conversationListFragment = (MainConversationListFragment) getSupportFragmentManager().findFragmentByTag("msgfragment");
            contactListFragment = (ContactFragment) getSupportFragmentManager().findFragmentByTag("contactfragment");
            meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag("mefragment");
            fragmentList = Arrays.asList(homeFragment, fateFragment, conversationListFragment,
                    contactListFragment, meFragment);
            currentFragment = fateFragment;
            getSupportFragmentManager().beginTransaction().show(fateFragment).hide(conversationListFragment)
                    .hide(contactListFragment).hide(meFragment).commit();

        } else {
            homeFragment = new HomeFragment();
            fateFragment = new FateFragment();
            conversationListFragment = new MainConversationListFragment();
            contactListFragment = new ContactFragment();
            meFragment = new MeFragment();
            fragmentList = Arrays.asList(homeFragment, fateFragment, conversationListFragment,
                    contactListFragment, meFragment);
            currentFragment = fateFragment;
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, homeFragment, "homeFragment").hide(homeFragment)
                    .add(R.id.fragment, fateFragment, "fateFragment")
                    .add(R.id.fragment, conversationListFragment, "msgfragment").hide(conversationListFragment)
                    .add(R.id.fragment, contactListFragment, "contactfragment").hide(contactListFragment)
                    .add(R.id.fragment, meFragment, "mefragment").hide(meFragment)
                    .commit();
        }
    }

    @Override
    public void initLayout() {
        tablayot.setSelectedIndex(1);//初始化显示第2个index

        tablayot.setOnItemClickListener(index -> {
            showFragment(index);
        });
    }

    public void showFragment(int index) {
        if (index == 0) {
            ImmersionBar.with(this)
                    .keyboardEnable(false)
                    .statusBarColor(R.color.main_pink)
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(true ,0.2f)
                    .init();

        }


        if (index == 0) {
            addOrShowFragment(getSupportFragmentManager().beginTransaction(),
                    fragmentList.get(index), "homeFragment");
        } else if (index == 1) {
            addOrShowFragment(getSupportFragmentManager().beginTransaction(),
                    fragmentList.get(index), "fateFragment");
        } else if (index == 2) {
            addOrShowFragment(getSupportFragmentManager().beginTransaction(),
                    fragmentList.get(index), "msgfragment");
        } else if (index == 3) {
            EventBus.getDefault().post(new MessageEvent(Constants.EVENT_CLICK_CONTACT_TAB));
            addOrShowFragment(getSupportFragmentManager().beginTransaction(),
                    fragmentList.get(index), "contactfragment");
        } else if (index == 4) {
            addOrShowFragment(getSupportFragmentManager().beginTransaction(),
                    fragmentList.get(index), "mefragment");

            showGuide();
        }
    }

    /**
     * 添加或者显示碎片
     *
     * @param transaction
     * @param fragment
     * @param tag
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment, String tag) {
        if (currentFragment == fragment)
            return;

        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            transaction.hide(currentFragment).add(R.id.fragment, fragment, tag).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment = fragment;

    }

    @Override
    protected void onResume() {
        if (IMManager.getInstance().getConnectStatus()
                != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            RongIM.connect(getUserInfo().getRongToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    DbManager.getInstance(MainActivity.this).openDb(s);
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                }
            });
        }

        presenter.unReadCount(Integer.valueOf(getUserInfo().getUserId()), 1);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //反注册
        EventBus.getDefault().unregister(this);
        IMManager.getInstance().removeUnReadMessageCountChangedObserver(observerUnRead);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoginEvent(ReLoginEvent event) {
        if (event.getStatus() == 10000) {//重新登录
            reLogin();
        } else if (event.getStatus() == 20201) {//切换到第2个页面并跳转
            tablayot.setSelectedIndex(1);
            showFragment(1);

            if (fateFragment != null) {
                fateFragment.jumpToIndex(20202);
            }
        } else if (event.getStatus() == 202005) {
            if (fragmentList == null) {
                return;
            }
            fateFragment.refreshEvent(202005);
        }
    }

    /**
     * 获取未读数(系统消息)
     */
    @Override
    public void unReadCount(int result) {
        SPUtils.put("sys_unread", result);
        tablayot.updateUnreadLabel(chatUnreadCount);
        EventBus.getDefault().postSticky(new MessageEvent(Constants.EVENT_SYS_UNREAD_COUNT, String.valueOf(result)));
    }

    //展示新手引导
    private void showGuide() {
        if (!SPUtils.getBoolean("IsShowGuide")) {
            return;
        }

        NewbieGuide.with(this)
                .setLabel("guide")
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        SPUtils.put("IsShowGuide", false);
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.view_guide, R.id.guide_diss))
                .show();
    }

    private static class DelayDismissHandler extends Handler {

        private WeakReference<MainActivity> mActivity;

        public DelayDismissHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_main;
    }


    @Override
    public void initListener() {

    }
}
