// Stand-in for Hyphenate (Easemob) chat SDK: the client singleton giving the in-memory group and
// contact managers. The app never logs in to Hyphenate, so the user connected to the IM (the
// RongCloud stand-in) is taken as the current user.
package com.hyphenate.chat;

import io.rong.imlib.RongIMClient;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public String getCurrentUser() {
        return RongIMClient.getInstance().getCurrentUserId();
    }
}
