// Stand-in for Hyphenate (Easemob) chat SDK: friend requests, kept in memory (user id to reason).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMContactManager {

    private final Map<String, String> requests = new LinkedHashMap<>();

    EMContactManager() {
    }

    public synchronized void addContact(String username, String reason) throws HyphenateException {
        if (username == null || username.isEmpty()) {
            throw new HyphenateException("username is empty");
        }
        requests.put(username, reason);
    }
}
