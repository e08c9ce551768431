/*
 * Immutable event set only through the constructors; the one-argument constructor leaves the
 * message null, so receivers must not assume a message is present.
 */
package com.th.jiuyu.event;

/**
 * A general app event told apart by its type code (one of Constants.EVENT_*), with an optional
 * text.
 */
public class MessageEvent {
    private int type;
    private String message;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }
}
