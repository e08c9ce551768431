/*
 * Holds one page of PeopleBean entries in the records list; the list stays null until setRecords
 * is called.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class SelectPeopleListBean {

    private List<PeopleBean> records;


    public List<PeopleBean> getRecords() {
        return records;
    }

    public void setRecords(List<PeopleBean> records) {
        this.records = records;
    }

}
