/*
 * Renders red-packet chat messages and handles taps on them. bindView parses the message content
 * JSON into a RedPackageBean, shows its luck word and dims the bubble once the message has an
 * extra. Tapping a packet the user sent fetches its state from the server and shows it in a toast.
 * Tapping a received packet either says it is already taken or opens a dialog whose open button
 * calls the receive API. A successful receive marks the bean as received, saves it as the message
 * extra and inserts a local notice, and later binds and taps read that extra back.
 */
package com.th.jiuyu.im.im.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.ReceiveBean;
import com.th.jiuyu.bean.RedPackageBean;
import com.th.jiuyu.bean.RedPackageReceiveStatus;
import com.th.jiuyu.im.im.message.CustomRedPackageMessage;
import com.th.jiuyu.net.RxRetrofit;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.RedPackageDialog;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.RedPacketViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

@ProviderTag(
        messageContent = CustomRedPackageMessage.class,
        showReadState = true,
        showProgress = false
)
public class RedPackageMessageProvider extends IContainerItemProvider.MessageProvider<CustomRedPackageMessage> {

    /**
     * 红包弹窗的 View 布局
     */
    View mRedPacketDialogView;
    /**
     * 红包弹窗
     */
    RedPackageDialog mRedPacketDialog;
    /**
     * 拆红包弹窗
     */
    RedPacketViewHolder mRedPacketViewHolder;
    /**
     * Holds the context of the latest bound view; it is used to build the dialog and the loading
     * indicator, and callbacks check it before updating the UI.
     */
    private Context context;

    /**
     * Caches the luck-word text and bubble background found in newView.
     */
    private class ViewHolder {
        TextView tv_luckWord;
        ConstraintLayout constraintLayout;
    }

    @Override
    public void bindView(View view, int i, CustomRedPackageMessage customRedPackageMessage, UIMessage uiMessage) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        context = view.getContext();
        // Clearing the cached dialog view makes the next showRedPacketDialog build a fresh view,
        // holder and dialog with the current context.
        mRedPacketDialogView = null;
        String data = customRedPackageMessage.getContent();
        RedPackageBean redPackageBean = new Gson().fromJson(data, RedPackageBean.class);
        // An empty luck word falls back to a fixed greeting.
        holder.tv_luckWord.setText(StringUtil.isEmpty(redPackageBean.getLuckWord()) ? "恭喜发财,大吉大利" : redPackageBean.getLuckWord());
        // receiveRedPackage writes an extra after a successful receive; when an extra is present,
        // the same orange is used with alpha 0x66, about 40 percent opaque.
        if (StringUtil.isEmpty(uiMessage.getExtra())) {
            holder.constraintLayout.setBackgroundColor(Color.parseColor("#fa9d3b"));
        } else {
            holder.constraintLayout.setBackgroundColor(Color.parseColor("#66fa9d3b"));
        }
    }


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated with attachToRoot false; only the two views the bind step changes are cached.
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_custom_redpackage, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.tv_luckWord = view.findViewById(R.id.tv_luckWord);
        holder.constraintLayout = view.findViewById(R.id.ll_redpackage);
        view.setTag(holder);
        return view;
    }

    /**
     * This overload returns null; the Context overload returns the fixed summary.
     */
    @Override
    public Spannable getContentSummary(CustomRedPackageMessage customRedPackageMessage) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CustomRedPackageMessage customRedPackageMessage) {
        return new SpannableString("[红包]");
    }

    @Override
    public void onItemClick(View view, int i, CustomRedPackageMessage message, UIMessage uiMessage) {
        // A packet this user sent is not opened; a loading dialog is shown and the packet's server
        // status is requested.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            LoadingUtils.showDialog(context, "请稍等...");
            RedPackageBean redPackageBean = new Gson().fromJson(message.getContent(), RedPackageBean.class);
            getStatus(redPackageBean.getRedPId() + "");
        } else {
            RedPackageBean redPackageBean;
            String extra = uiMessage.getExtra();
            // When present, the extra is the bean saved after receiving, with isReceived set to 1;
            // otherwise the original content is parsed and its flag is used as sent.
            if (StringUtil.isEmpty(extra)) {
                redPackageBean = new Gson().fromJson(message.getContent(), RedPackageBean.class);
            } else {
                redPackageBean = new Gson().fromJson(extra, RedPackageBean.class);
            }
            if (redPackageBean.getIsReceived() == 1) {
                ToastUtil.showShort("红包已被您领取");
            } else {
                showRedPacketDialog(redPackageBean, message, uiMessage);
            }
        }
    }

    /**
     * 查看状态
     */
    private void getStatus(String redPacketId) {
        // Toasts one message for each known state code and stays silent for any other value.
        RxObserver<RedPackageReceiveStatus> observer = new RxObserver<RedPackageReceiveStatus>() {
            @Override
            protected void onSuccess(RedPackageReceiveStatus data) {
                // A null context means no view was ever bound, and null data means an empty
                // response; in both cases the callback returns without a toast.
                if (context == null || data == null) {
                    return;
                }
                int state = data.getState();
                if (state == 1) { // 已领取
                    ToastUtil.showShort("红包已被领取");
                } else if (state == 2) { // 已退回
                    ToastUtil.showShort("已退回");
                } else if (state == 0) { // 未领取
                    ToastUtil.showShort("红包未被领取");
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        // Subscribing here sends one status request for each tap by the sender.
        RxRetrofit.Api().getRedPackageStatus(redPacketId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 展示红包弹窗
     *
     * @param redPackageBean       红包实体
     */
    public void showRedPacketDialog(RedPackageBean redPackageBean, final CustomRedPackageMessage customRedPackageMessage, final UIMessage uiMessage) {
        // The dialog view, holder and dialog are built lazily and reused across taps until
        // bindView clears the view; since the dialog is not cancelable, back presses and outside
        // touches do not close it.
        if (mRedPacketDialogView == null) {
            mRedPacketDialogView = View.inflate(context, R.layout.dialog_red_packet, null);
            mRedPacketViewHolder = new RedPacketViewHolder(context, mRedPacketDialogView);
            mRedPacketDialog = new RedPackageDialog(context, mRedPacketDialogView, R.style.redpackage_dialog);
            mRedPacketDialog.setCancelable(false);
        }
        final Message message = uiMessage.getMessage();
        // Shows the conversation target's cached name and portrait; missing user info or a missing
        // portrait falls back to an empty string.
        final UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getTargetId());
        mRedPacketViewHolder.setData(redPackageBean,
                userInfo == null ? "" : userInfo.getName(),
                userInfo == null || userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString());
        // The listener is replaced on every show, so the open button always acts on the packet
        // shown most recently.
        mRedPacketViewHolder.setOnRedPacketDialogClickListener(new RedPacketViewHolder.OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                mRedPacketDialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                // The current user's id is read from stored preferences under the key "id".
                receiveRedPackage(SPUtils.getString("id"), message.getTargetId(), redPackageBean.getRedPId() + "", customRedPackageMessage, uiMessage);
            }
        });
        mRedPacketDialog.show();
    }

    /**
     * 领取红包
     */
    private void receiveRedPackage(String myId, final String fromUserId, String redPacketId, final CustomRedPackageMessage customRedPackageMessage, final UIMessage uiMessage) {
        RxObserver<ReceiveBean> observer = new RxObserver<ReceiveBean>() {
            @Override
            protected void onSuccess(ReceiveBean data) {
                // A null context or an empty response ends the callback without any UI update.
                if (context == null || data == null) {
                    return;
                }
                // The holder shows the result first, and then the received flag is persisted.
                mRedPacketViewHolder.redPackageReceiveSuccess(data);
                // The bean is re-parsed from the original content rather than from the extra, then
                // marked as received.
                RedPackageBean redPackageBean = new Gson().fromJson(customRedPackageMessage.getContent(), RedPackageBean.class);
                redPackageBean.setIsReceived(1);
                // Saving the bean as the message extra is what makes bindView dim the bubble and
                // onItemClick show a toast instead of reopening the dialog; no callback is passed.
                RongIMClient.getInstance().setMessageExtra(uiMessage.getMessageId(), new Gson().toJson(redPackageBean), null);
                // A local outgoing notice is inserted into the private conversation with the
                // sender, marked SENT and stamped with the current time; its success and error
                // callbacks do nothing.
                InformationNotificationMessage messageContent = InformationNotificationMessage.obtain("你领取了红包");
                RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, fromUserId, Message.SentStatus.SENT, messageContent, System.currentTimeMillis(), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
                // Only error code 5 closes the dialog; for any other code the dialog stays open.
                if (errorCode == 5) {
                    mRedPacketDialog.dismiss();
                }
                // The holder's animation is stopped on every failure.
                mRedPacketViewHolder.stopAnim();
            }

            @Override
            public void onError(Throwable e) {
                // Errors that reach onError also stop the animation before the base class handles
                // them.
                mRedPacketViewHolder.stopAnim();
                super.onError(e);
            }
        };
        RxRetrofit.Api().receiveGifts(myId, fromUserId, redPacketId)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
