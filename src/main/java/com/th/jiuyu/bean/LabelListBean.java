/*
 * Groups labels under a titled category, Serializable so a whole category with its lists can be
 * passed on.
 */
package com.th.jiuyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A label category with all its labels and the ones the user picked.
 */
public class LabelListBean implements Serializable {
    private String title;
    private int id;
    private List<LabelBean> labelList;
    /**
     * Nothing checks that these entries also appear in labelList, and LabelBean has no equals, so
     * match entries by tagId rather than by reference.
     */
    private List<LabelBean> userLabelList;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public List<LabelBean> getUserLabelList() {
        return userLabelList;
    }
}
