/*
 * Groups RecordBean entries under a month string; historyList is null when unset.
 */
package com.th.jiuyu.bean;

import java.util.List;

/**
 * One month of transaction records.
 */
public class HistoryListBean {
    private String month;
    private List<RecordBean> historyList;

    public String getMonth() {
        return month;
    }

    public List<RecordBean> getHistoryList() {
        return historyList;
    }
}
