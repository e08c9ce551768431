/*
 * Carries a single list of DynamicBean entries in its records field.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class ContentListBean {

    private List<DynamicBean> records;

    public List<DynamicBean> getRecords() {
        return records;
    }

    public void setRecords(List<DynamicBean> records) {
        this.records = records;
    }

}
