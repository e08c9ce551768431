/*
 * Wraps a list of Attachments under datas; the accessors pass the same list reference.
 */
package com.th.jiuyu.activity.nearbyappoint.bean;

import java.util.List;

public class ExtraAttachment{

    private List<Attachments> datas;

    public List<Attachments> getDatas() {
        return datas;
    }

    public void setDatas(List<Attachments> datas) {
        this.datas = datas;
    }
}
