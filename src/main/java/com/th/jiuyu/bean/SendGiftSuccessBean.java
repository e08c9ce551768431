/*
 * Read-only holder for one integer id, filled only by a reflective parser.
 */
package com.th.jiuyu.bean;

public class SendGiftSuccessBean {
    private int id;

    public int getId() {
        return id;
    }
}
