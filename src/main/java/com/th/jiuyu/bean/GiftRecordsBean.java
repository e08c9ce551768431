/*
 * Carries a single list of GiftBean entries in its records field.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class GiftRecordsBean {

    private List<GiftBean> records;

    public List<GiftBean> getRecords() {
        return records;
    }

    public void setRecords(List<GiftBean> records) {
        this.records = records;
    }

}
