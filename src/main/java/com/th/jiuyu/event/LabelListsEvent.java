/*
 * Immutable carrier that pairs an integer type code with a list of LabelListBean items; the
 * constructor stores the list reference as passed.
 */
package com.th.jiuyu.event;

import com.th.jiuyu.bean.LabelListBean;

import java.util.List;

public class LabelListsEvent {

    private List<LabelListBean> labelListBean;

    private int type;

    public LabelListsEvent(int ty, List<LabelListBean> list) {
        this.type = ty;
        this.labelListBean = list;
    }

    public List<LabelListBean> getLabelListBean() {
        return labelListBean;
    }

    public int getType() {
        return type;
    }
}
