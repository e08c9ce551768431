/*
 * Opens the RongIM conversation for the id in the "userId" extra and finishes at once, so this
 * screen never stays on the back stack. The title comes from EMClient's group manager, and falls
 * back to the raw id when no group with that id is known.
 */
package com.th.jiuyu.activity;

import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Entry for a group chat from the group list ("chatType" 2, group id in "userId"): it opens the
 * app's conversation screen for that group, titled with the group's name, and closes itself.
 */
public class ChatActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("userId");
        // chatType 2 selects a group conversation. Any other value, including the default 1 when
        // the extra is missing, opens a private one.
        Conversation.ConversationType type = getIntent().getIntExtra("chatType", 1) == 2
                ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE;
        EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
        RongIM.getInstance().startConversation(this, type, id, group != null ? group.getGroupName() : id);
        finish();
    }
}
