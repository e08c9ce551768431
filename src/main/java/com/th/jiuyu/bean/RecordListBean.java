/*
 * Carries a single list of HistoryListBean entries in its records field.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class RecordListBean {

    private List<HistoryListBean> records;

    public List<HistoryListBean> getRecords() {
        return records;
    }

    public void setRecords(List<HistoryListBean> records) {
        this.records = records;
    }

}
