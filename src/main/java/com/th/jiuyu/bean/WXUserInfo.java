/*
 * Read-only holder for two fields of a reply; toString prints both, with a missing value shown as
 * null.
 */
package com.th.jiuyu.bean;

/**
 * WeChat user info reply.
 */
public class WXUserInfo {
    private String headimgurl;
    private String unionid;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    @Override
    public String toString() {
        return "WXUserInfo{headimgurl='" + headimgurl + "', unionid='" + unionid + "'}";
    }
}
