/*
 * Read-only holder: with no constructor or setters here, both fields start null and only the
 * getters expose them.
 */
package com.th.jiuyu.im.model;

/**
 * A chat message kept in a collection: who sent it and its text.
 */
public class CollectMessageListBean {
    private String userName;
    private String text;

    public String getUserName() {
        return userName;
    }

    public String getText() {
        return text;
    }
}
