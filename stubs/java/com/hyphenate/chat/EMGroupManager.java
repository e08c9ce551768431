// Stand-in for Hyphenate (Easemob) chat SDK: the joined groups, kept in memory. There is no server, so
// fetching from the server keeps the local list as it is.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    private final List<EMGroup> groups = new ArrayList<>();

    EMGroupManager() {
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups);
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return new ArrayList<>(groups);
    }
}
