/*
 * Immutable wrapper that hands one authorization code string to its subscriber unchanged.
 */
package com.th.jiuyu.event;

/**
 * Carries the code of a WeChat authorization.
 */
public class WechatLoginEvent {
    private String code;

    public WechatLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
