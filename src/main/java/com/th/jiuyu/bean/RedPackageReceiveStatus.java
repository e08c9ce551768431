/*
 * Read-only holder for one integer state code, filled only by parsing.
 */
package com.th.jiuyu.bean;

public class RedPackageReceiveStatus {
    private int state;

    public int getState() {
        return state;
    }
}
