/*
 * Read-only holder of a single integer count, filled by parsing.
 */
package com.th.jiuyu.bean;

public class UnReadCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
