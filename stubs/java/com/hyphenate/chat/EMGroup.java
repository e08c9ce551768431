// Stand-in for Hyphenate (Easemob) chat SDK: a chat group: id and name.
package com.hyphenate.chat;

public class EMGroup {

    private final String groupId;
    private final String groupName;

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
