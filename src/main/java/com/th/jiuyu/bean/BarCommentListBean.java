/*
 * Pairs a BarCommentBean list with a total kept apart from the list's size.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class BarCommentListBean {
    private List<BarCommentBean> records;
    private int total;

    public List<BarCommentBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
