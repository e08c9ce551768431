/*
 * Read-only holder of the single string tn, filled by parsing.
 */
package com.th.jiuyu.bean;

public class YunPayBean {
    private String tn;

    public String getTn() {
        return tn;
    }
}
