/*
 * Carries a single list of PeopleBean entries in its records field.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class PeopleNearByBean {

    private List<PeopleBean> records;

    public List<PeopleBean> getRecords() {
        return records;
    }

    public void setRecords(List<PeopleBean> records) {
        this.records = records;
    }
}
