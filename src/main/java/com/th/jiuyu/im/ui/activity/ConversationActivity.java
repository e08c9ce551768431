/*
 * Shows one IM conversation as a scrolling column of rows, and lets the user send text, gifts and
 * red packets and save text messages to the collection. History is loaded once in initLayout. Live
 * incoming messages come from the IMManager message router. The user's own messages are appended
 * only when the send callback succeeds, so every row goes through addMessage. A gift or red packet
 * takes two steps: the pick from the presenter's list is stored in pendingGift and pendingType,
 * and sendGiftSuccess turns that stored pick into an IM message once the purchase is confirmed.
 */
package com.th.jiuyu.im.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.bean.GiftBean;
import com.th.jiuyu.bean.ReceiveBean;
import com.th.jiuyu.bean.RedPackageBean;
import com.th.jiuyu.bean.SendGiftSuccessBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.im.im.message.Custom2TextMessage;
import com.th.jiuyu.im.im.message.CustomGiftMessage;
import com.th.jiuyu.im.im.message.CustomRedPackageMessage;
import com.th.jiuyu.mvp.presenter.ChatPersenter;
import com.th.jiuyu.mvp.view.IChatView;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * One conversation, opened by RongIM.startConversation with the extras "targetId",
 * "conversationType" (enum name) and "title". Rows are drawn by the registered message providers;
 * gifts and red packets are bought through ChatPersenter and then sent as IM messages.
 */
public class ConversationActivity extends BaseActivity<ChatPersenter> implements IChatView {

    /**
     * Kind codes passed to presenter.giftLists, echoed back as the type of giveLists and sent as
     * "type" with the purchase; sendGiftSuccess uses them to choose which message to send.
     */
    private static final int GIFT = 1;
    private static final int RED_PACKET = 2;

    private LinearLayout llMessages;
    private ScrollView scrollView;
    private EditText etMessage;

    private String targetId;
    private String title;
    private Conversation.ConversationType conversationType;
    /**
     * The item picked in the last dialog, kept until the purchase reply arrives; null means no
     * purchase is in flight, and a second pick before the reply replaces the first.
     */
    private GiftBean pendingGift;
    private int pendingType;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_conversation;
    }

    @Override
    public void initLayout() {
        presenter = new ChatPersenter(this);
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("conversationType");
        // An absent or empty extra means a private chat; any other value must be an exact enum
        // name, because valueOf throws IllegalArgumentException otherwise.
        conversationType = TextUtils.isEmpty(type) ? Conversation.ConversationType.PRIVATE
                : Conversation.ConversationType.valueOf(type);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(TextUtils.isEmpty(title) ? targetId : title);
        initToolBar(toolbar, true);
        llMessages = findViewById(R.id.ll_messages);
        scrollView = findViewById(R.id.scroll_messages);
        etMessage = findViewById(R.id.et_message);

        // Asks for at most 50 stored messages of this conversation; on error the list simply
        // starts empty.
        RongIM.getInstance().getHistoryMessages(conversationType, targetId, -1, 50,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages == null) return;
                        // History comes newest first.
                        List<Message> list = new ArrayList<>(messages);
                        Collections.reverse(list);
                        // The callback may run off the main thread, so the rows are added on the
                        // UI thread.
                        runOnUiThread(() -> {
                            for (Message message : list) {
                                addMessage(message);
                            }
                        });
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        IMManager.getInstance().getMessageRouter().observe(this, message -> {
            // Own sent messages are skipped here because sendMessage appends them on success;
            // messages for other conversations are filtered out by target id and type.
            if (message.getMessageDirection() != Message.MessageDirection.SEND
                    && targetId != null && targetId.equals(message.getTargetId())
                    && message.getConversationType() == conversationType) {
                addMessage(message);
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String text = etMessage.getText().toString().trim();
            // Blank or whitespace-only input sends nothing and leaves the field as it is.
            if (TextUtils.isEmpty(text)) return;
            UserInfoBean me = getUserInfo();
            sendMessage(Custom2TextMessage.obtain(text, "", me == null ? "" : me.getGender()));
            // The field is cleared as soon as the send is queued, before the result is known; a
            // failed send only shows a toast and the text is not restored.
            etMessage.setText("");
        });
        findViewById(R.id.tv_gift).setOnClickListener(v -> presenter.giftLists(GIFT));
        findViewById(R.id.tv_red_packet).setOnClickListener(v -> presenter.giftLists(RED_PACKET));
    }

    private void sendMessage(MessageContent content) {
        Message message = Message.obtain(targetId, conversationType, content);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // Only a successful send reaches the list, so failed messages never appear as
                // rows.
                runOnUiThread(() -> addMessage(message));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                runOnUiThread(() -> ToastUtil.showShort("发送失败"));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void addMessage(Message message) {
        MessageContent content = message.getContent();
        if (content == null || llMessages == null) return;
        // The child count before adding is the index the new row will take, and that index is what
        // the provider's bind and click receive.
        int position = llMessages.getChildCount();
        // Message types with a registered provider are drawn by that provider; any other type
        // falls back to a one-line text row built by summary.
        IContainerItemProvider.MessageProvider provider = IMManager.getInstance().getProvider(content.getClass());
        View row;
        if (provider != null) {
            UIMessage uiMessage = UIMessage.obtain(message);
            row = provider.newView(this, llMessages);
            provider.bindView(row, position, content, uiMessage);
            row.setOnClickListener(v -> provider.onItemClick(v, position, content, uiMessage));
        } else {
            TextView textView = (TextView) LayoutInflater.from(this)
                    .inflate(android.R.layout.simple_list_item_1, llMessages, false);
            textView.setText(summary(message));
            row = textView;
        }
        if (content instanceof TextMessage) {
            row.setOnLongClickListener(v -> {
                new AlertDialog.Builder(this).setItems(new String[]{"收藏"},
                        (dialog, which) -> collect(message, ((TextMessage) content).getContent())).show();
                return true;
            });
        }
        llMessages.addView(row);
        // Posted so the scroll runs after the new row is laid out; scrolling at once would stop
        // above it.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    /** Saves a text message to 收藏 (type 0: a chat message, shown by CollectionDetailActivity). */
    private void collect(Message message, String text) {
        UserInfoBean me = getUserInfo();
        if (me == null) return;
        Map<String, String> item = new HashMap<>();
        // The sender shown in the collection is the user's own name for sent messages and the
        // conversation title for received ones.
        item.put("userName", message.getMessageDirection() == Message.MessageDirection.SEND ? me.getUserName() : title);
        item.put("text", text);
        Map<String, Object> map = new HashMap<>();
        map.put("myUserId", me.getUserId());
        map.put("type", 0);
        map.put("name", me.getUserName());
        // "list" holds a JSON array with one {userName, text} entry, and "messageUId" is the local
        // message id as text.
        map.put("list", new Gson().toJson(Collections.singletonList(item)));
        map.put("messageUId", String.valueOf(message.getMessageId()));
        presenter.makeCollect(map);
    }

    private String summary(Message message) {
        MessageContent content = message.getContent();
        // Direction decides the prefix, so a received text "hi" in a conversation titled T becomes
        // "T：hi".
        String who = message.getMessageDirection() == Message.MessageDirection.SEND ? "我" : title;
        if (content instanceof TextMessage) {
            return who + "：" + ((TextMessage) content).getContent();
        } else if (content instanceof CustomGiftMessage) {
            return who + "：[礼物]";
        }
        return who + "：[消息]";
    }

    @Override
    public void giveLists(int type, List<GiftBean> data) {
        if (data == null || data.isEmpty()) {
            ToastUtil.showShort("暂无可选");
            return;
        }
        // Each label is the gift name, or the description when the name is empty, followed by
        // giftnumber; a nameless item with description D and number 10 reads "D 10".
        String[] items = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            GiftBean bean = data.get(i);
            items[i] = (TextUtils.isEmpty(bean.getGiftName()) ? bean.getDescs() : bean.getGiftName())
                    + " " + bean.getGiftnumber();
        }
        new AlertDialog.Builder(this)
                .setTitle(type == GIFT ? "送礼物" : "发红包")
                .setItems(items, (dialog, which) -> {
                    UserInfoBean me = getUserInfo();
                    if (me == null) return;
                    // The pick is stored before the request so that sendGiftSuccess knows what was
                    // bought; exactly one unit is bought each time.
                    pendingGift = data.get(which);
                    pendingType = type;
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", me.getUserId());
                    map.put("userIdYou", targetId);
                    map.put("giftId", pendingGift.getId());
                    map.put("giftNumber", 1);
                    map.put("type", type);
                    showLoading();
                    // No IM message exists yet, so null is passed; the message is built only after
                    // the purchase succeeds.
                    presenter.sendGift(map, null);
                })
                .show();
    }

    @Override
    public void sendGiftSuccess(SendGiftSuccessBean data, Message message) {
        com.th.jiuyu.utils.LoadingUtils.closeDialog();
        // A reply that finds no stored pick, such as a late reply after a failure cleared it,
        // sends nothing.
        if (pendingGift == null) return;
        if (pendingType == GIFT) {
            sendMessage(CustomGiftMessage.obtain(pendingGift.getGiftImg(), pendingGift.getGiftName(),
                    title, "1"));
        } else {
            RedPackageBean redPackage = new RedPackageBean();
            // The red packet carries the id from the purchase reply, or 0 when the reply has no
            // data, and travels as JSON inside CustomRedPackageMessage.
            redPackage.setRedPId(data == null ? 0 : data.getId());
            redPackage.setLuckWord("恭喜发财,大吉大利");
            redPackage.setGiftNumber(pendingGift.getGiftnumber());
            redPackage.setType(pendingGift.getType());
            sendMessage(CustomRedPackageMessage.obtain(new Gson().toJson(redPackage)));
        }
        // Cleared so a repeated reply cannot send the same gift twice.
        pendingGift = null;
    }

    @Override
    public void sendGiftFail(int code) {
        com.th.jiuyu.utils.LoadingUtils.closeDialog();
        // A failed purchase only closes the loading dialog and drops the pick; no message is sent.
        pendingGift = null;
    }

    @Override
    public void collectSuccess(Object data) {
        ToastUtil.showShort("收藏成功");
    }

    /**
     * The remaining IChatView callbacks have no work on this screen and are left empty.
     */
    @Override
    public void collectFail() {
    }

    @Override
    public void deleteSuccess(int position) {
    }

    @Override
    public void deleteFail() {
    }

    @Override
    public void getUserPayInfo(UserPayInfoPayInfo data, String diamondNum) {
    }

    @Override
    public void receiveGift(ReceiveBean data) {
    }
}
