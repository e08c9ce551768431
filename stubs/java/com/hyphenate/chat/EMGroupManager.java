// Stand-in for Hyphenate (Easemob) chat SDK: the joined groups, kept in memory. In place of the
// Hyphenate server, a process-wide list of the groups the app's server has created, with their
// members; fetching from the server copies it into the local list, of which a user sees the groups
// they belong to.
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
        List<EMGroup> mine = new ArrayList<>();
        for (EMGroup group : groups) {
            if (group.getMembers().contains(EMClient.getInstance().getCurrentUser())) {
                mine.add(group);
            }
        }
        return mine;
    }

    /** A joined group of the local list, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        for (EMGroup group : groups) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    /**
     * Never throws in this stub; the SDK's call blocks on the network and throws
     * HyphenateException when it fails.
     */
    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        synchronized (SERVER) {
            groups.clear();
            groups.addAll(SERVER);
        }
        return getAllGroups();
    }

    /** The Hyphenate server's REST API, which the app's server calls when it creates a group. */
    public static void createOnServer(String groupId, String groupName, List<String> members) {
        synchronized (SERVER) {
            SERVER.add(new EMGroup(groupId, groupName, members));
        }
    }
}
