/*
 * Lists the conversations of the messages tab below an entry for system messages, and rebuilds the
 * whole list on every refresh. A refresh is triggered by resume, by the fragment being shown
 * again, by any message the IMManager router delivers, and by the system unread-count event. Each
 * refresh reads the stored sys_unread count and then asks RongIM for the conversation list
 * asynchronously. Rows open their conversation through RongIM.startConversation, and their
 * summaries use the same message providers the conversation screen draws with.
 */
package com.th.jiuyu.im.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.SystemMsgListActivity;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * The messages tab: a system-messages entry, then the IM conversations; a row opens its
 * conversation.
 */
public class MainConversationListFragment extends Fragment {

    private LinearLayout llConversations;
    private TextView tvSystemCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_conversation_list, container, false);
        llConversations = view.findViewById(R.id.ll_conversations);
        tvSystemCount = view.findViewById(R.id.tv_system_msg_count);
        // The system-messages entry always opens SystemMsgListActivity.
        view.findViewById(R.id.ll_system_msg).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), SystemMsgListActivity.class)));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so the observer stops when the view is destroyed; the
        // message itself is ignored, and any arrival rebuilds the list.
        IMManager.getInstance().getMessageRouter().observe(getViewLifecycleOwner(), message -> refresh());
        // Registered here and unregistered in onDestroyView, so each view registers once; because
        // the subscriber is sticky, the last posted count event is delivered as soon as it
        // registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** MainActivity posts the system unread count (stored as sys_unread) when it arrives. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEvent event) {
        if (event.getType() == Constants.EVENT_SYS_UNREAD_COUNT) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen, for example from a conversation whose messages were read,
        // updates the unread counts.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When tabs switch by hiding and showing fragments, onResume does not run, so a fragment
        // shown again refreshes here.
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        // Nothing is done while the view has not been created.
        if (llConversations == null) return;
        int sysUnread = SPUtils.getInt("sys_unread", 0);
        // A count of 0 or less clears the badge text.
        tvSystemCount.setText(sysUnread > 0 ? String.valueOf(sysUnread) : "");
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // The reply can arrive after the fragment has left its activity; it is then
                // dropped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> show(conversations));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void show(List<Conversation> conversations) {
        if (llConversations == null) return;
        // Rows are cleared first so each refresh rebuilds the whole list; a null list leaves it
        // empty.
        llConversations.removeAllViews();
        if (conversations == null) return;
        for (Conversation conversation : conversations) {
            // The system conversation carries contact notifications, which 新朋友 shows.
            if (conversation.getConversationType() == Conversation.ConversationType.SYSTEM) {
                continue;
            }
            View row = LayoutInflater.from(getActivity())
                    .inflate(android.R.layout.simple_list_item_2, llConversations, false);
            String title = TextUtils.isEmpty(conversation.getConversationTitle())
                    ? conversation.getTargetId() : conversation.getConversationTitle();
            // A title T with 3 unread messages reads "T (3)"; with none it is just "T".
            int unread = conversation.getUnreadMessageCount();
            ((TextView) row.findViewById(android.R.id.text1)).setText(unread > 0 ? title + " (" + unread + ")" : title);
            ((TextView) row.findViewById(android.R.id.text2)).setText(summary(conversation.getLatestMessage()));
            row.setOnClickListener(v -> RongIM.getInstance().startConversation(getActivity(),
                    conversation.getConversationType(), conversation.getTargetId(), title));
            llConversations.addView(row);
        }
    }

    private CharSequence summary(MessageContent content) {
        if (content == null) return "";
        // Text messages show their raw content; other types ask their registered provider for a
        // summary, and "[消息]" stands in when there is no provider or it returns null.
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        IContainerItemProvider.MessageProvider provider = IMManager.getInstance().getProvider(content.getClass());
        CharSequence text = provider == null ? null : provider.getContentSummary(getActivity(), content);
        return text == null ? "[消息]" : text;
    }
}
