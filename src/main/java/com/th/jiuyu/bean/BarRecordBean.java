/*
 * Carries a single list of BarBean entries in its records field.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class BarRecordBean {

    private List<BarBean> records;

    public List<BarBean> getRecords() {
        return records;
    }

    public void setRecords(List<BarBean> records) {
        this.records = records;
    }
}
