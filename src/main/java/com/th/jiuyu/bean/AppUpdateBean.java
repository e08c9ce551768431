/*
 * Read-only update reply with a download URL. versionCode is an int, so it compares numerically,
 * and forceUpdate is a raw int flag.
 */
package com.th.jiuyu.bean;

/**
 * Update check reply. forceUpdate is 1 when the update is forced.
 */
public class AppUpdateBean {
    private int forceUpdate;
    private String url;
    private int versionCode;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
