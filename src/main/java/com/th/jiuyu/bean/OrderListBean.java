/*
 * Carries a single list of OrderBean entries in its records field.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class OrderListBean {

    private List<OrderBean> records;

    public List<OrderBean> getRecords() {
        return records;
    }

    public void setRecords(List<OrderBean> records) {
        this.records = records;
    }
}
