/*
 * Read-only friend record with four string fields and no setters; being Serializable lets it be
 * put whole into an Intent extra or Bundle.
 */
package com.th.jiuyu.bean;

import java.io.Serializable;

public class WechatFriendBean implements Serializable {
    private String autograph;
    private String headImg;
    private String userId;
    private String userName;

    public String getAutograph() {
        return autograph;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
