/*
 * Holds an access token string and the user's openid, both read-only.
 */
package com.th.jiuyu.bean;

/**
 * WeChat OAuth access token reply.
 */
public class AccessTokenBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
