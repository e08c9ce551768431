// Stand-in for Hyphenate (Easemob) chat SDK: the joined groups, kept in memory. In place of the
// Hyphenate server, a process-wide list of the groups the app's server has created; fetching from the
// server copies it into the local list (the stand-in keeps no membership: the app never logs in to it).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    private static final List<EMGroup> SERVER = new ArrayList<>();

    private final List<EMGroup> groups = new ArrayList<>();

    EMGroupManager() {
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups);
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        synchronized (SERVER) {
            groups.clear();
            groups.addAll(SERVER);
        }
        return new ArrayList<>(groups);
    }

    /** The Hyphenate server's REST API, which the app's server calls when it creates a group. */
    public static void createOnServer(String groupId, String groupName) {
        synchronized (SERVER) {
            SERVER.add(new EMGroup(groupId, groupName));
        }
    }
}
