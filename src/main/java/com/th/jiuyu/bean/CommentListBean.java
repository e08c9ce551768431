/*
 * Pairs a CommentBean list with a total kept apart from the list's size.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class CommentListBean {
    private List<CommentBean> records;
    private int total;

    public List<CommentBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
