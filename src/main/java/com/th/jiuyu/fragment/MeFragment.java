/*
 * Shows the signed-in user's profile page: name, avatar, a user-type label, two VIP badges, and a
 * set of entries that each open another screen. initLayout registers with EventBus and fills the
 * name and avatar from getUserInfo. onResume refreshes the type label and both badges each time
 * the page comes back to the foreground. onEventMessage repaints the name and avatar when the
 * modify event arrives. The EventBus registration made in initLayout is released in onDestroy, so
 * the two must stay paired.
 */
package com.th.jiuyu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BalanceActivity;
import com.th.jiuyu.activity.CollectionActivity;
import com.th.jiuyu.activity.FollowListsActivity;
import com.th.jiuyu.activity.GiftListsActivity;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.activity.InviteActivity;
import com.th.jiuyu.activity.OrderListActivity;
import com.th.jiuyu.activity.QRCodeActivity;
import com.th.jiuyu.activity.RechargeVipActivity;
import com.th.jiuyu.activity.SettingActivity;
import com.th.jiuyu.activity.VirtualMoneyActivity;
import com.th.jiuyu.activity.invoice.CreateInvoiceActivity;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.event.ReLoginEvent;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.TimeUtil;
import com.th.jiuyu.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {
    /**
     * The bound fields are assigned by MeFragment_ViewBinding from outside this class, which is
     * why they are package-visible rather than private.
     */
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_think)
    TextView tvThink;
    @BindView(R.id.tv_userType)
    TextView tv_userType;
    @BindView(R.id.img_vip)
    ImageView vipImage;
    /**
     * The field is named for a label but the binding casts the tv_label view to ImageView, so the
     * layout must keep an ImageView under that id.
     */
    @BindView(R.id.tv_label)
    ImageView canVipImage;
    @BindView(R.id.img_set)
    ImageView seImage;

    @Override
    public void initLayout(View view) {
        // EventBus rejects registering the same subscriber twice, so this relies on onDestroy
        // unregistering before any new registration.
        EventBus.getDefault().register(this);
        UserInfoBean userInfo = getUserInfo();
        setData(userInfo);
    }

    /**
     * A null user returns early and leaves the name and avatar as the layout defines them.
     */
    private void setData(UserInfoBean userInfo) {
        if (userInfo == null) {
            return;
        }
        tvNickname.setText(userInfo.getUserName());
        // The avatar is requested at 200 by 200 pixels, and the default avatar shows until the
        // image arrives or if it fails.
        GlideUtils.load(getActivity(), userInfo.getHeadImg(), imgHead, new RequestOptions().placeholder(R.drawable.ease_default_avatar).override(200, 200));
    }

    @Override
    public void initListener(View view) {
    }

    @Override
    public void onResume() {
        // The stored type string picks the label: "1" and "2" each get their own text. Any other
        // value, including null, falls to the last branch, because "1".equals(null) is false.
        String userType = StringUtil.getUserType();
        if ("1".equals(userType)) {
            tv_userType.setText("佳丽");
        } else if ("2".equals(userType)) {
            tv_userType.setText("商务");
        } else {
            tv_userType.setText("普通用户");
        }
        // The badge shows only when compareDate returns true for the VIP expiration time.
        // INVISIBLE keeps the badge's space, so the views around it do not shift.
        if(TimeUtil.compareDate(getUserInfo().getVipExpirationTime())){
            vipImage.setVisibility(View.VISIBLE);
        }else{
            vipImage.setVisibility(View.INVISIBLE);
        }
        // A canVip of 0 hides this badge with GONE, which also removes its space; any other value
        // shows it.
        if(getUserInfo().getCanVip() == 0)  {
            canVipImage.setVisibility(View.GONE);
        } else {
            canVipImage.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_me;
    }

    /**
     * The binding class attaches a listener for every id listed here, and this handler tells them
     * apart by view id. An id added here also needs a case below, or its click does nothing.
     */
    @OnClick({R.id.img_basic, R.id.img_set, R.id.img_qrcode, R.id.img_head, R.id.tv_request, R.id.tv_order, R.id.tv_follow,
            R.id.tv_collection, R.id.tv_balance, R.id.tv_gift, R.id.tv_gold, R.id.tv_game_room, R.id.tv_chat_room, R.id.open_vip,
            R.id.tv_contract, R.id.tv_daikai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_set:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.img_basic:
            // The basic-info image and the avatar both open the home page with argument 1 and no
            // extra data.
            case R.id.img_head:
                HomePageActivity.start(getActivity(), 1, null);
                break;
            case R.id.img_qrcode:
                startActivity(new Intent(getActivity(), QRCodeActivity.class));
                break;
            case R.id.tv_order:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.tv_follow:
                startActivity(new Intent(getActivity(), FollowListsActivity.class));
                break;
            case R.id.tv_collection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.tv_balance:
                startActivity(new Intent(getActivity(), BalanceActivity.class));
                break;

            case R.id.tv_gift:
                startActivity(new Intent(getActivity(), GiftListsActivity.class));
                break;
            case R.id.tv_gold:
                startActivity(new Intent(getActivity(), VirtualMoneyActivity.class));
                break;
            case R.id.tv_request:
                startActivity(new Intent(getActivity(), InviteActivity.class));
                break;
            // There is no break here, so the game room entry falls through and behaves exactly
            // like the chat room entry.
            case R.id.tv_game_room:

            case R.id.tv_chat_room:
                ToastUtil.showShort("待开发");
                break;
            case R.id.tv_daikai:
                startActivity(new Intent(getActivity(), CreateInvoiceActivity.class));
                break;
            case R.id.tv_contract:
                // This only posts a ReLoginEvent with code 20201; any reaction to it comes from
                // that event's subscribers.
                EventBus.getDefault().post(new ReLoginEvent(20201));
                break;
            case R.id.open_vip: {
                // This is the same test as the VIP badge in onResume. When it passes, the user
                // gets a toast and the recharge screen is not opened.
                if(TimeUtil.compareDate(getUserInfo().getVipExpirationTime())){
                    ToastUtil.showShort("您已经购买过会员");
                    return;
                }
                startActivity(new Intent(getActivity(), RechargeVipActivity.class));
            }
            break;
        }
    }

    /**
     * 接收event事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // Only EVENT_MODIFY_NAME_HEAD reloads the name and avatar; every other event type is
        // ignored. Delivery on MAIN makes touching views here allowed.
        int type = event.getType();
        if (type == Constants.EVENT_MODIFY_NAME_HEAD) {
            setData(getUserInfo());
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initLayout; without it, EventBus would keep delivering
        // events to this destroyed fragment and keep it reachable.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
