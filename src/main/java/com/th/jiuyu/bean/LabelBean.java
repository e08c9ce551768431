/*
 * Holds a label's int id and name, Serializable so it can be passed whole.
 */
package com.th.jiuyu.bean;

import java.io.Serializable;

public class LabelBean implements Serializable {
    private int tagId;
    private String tagName;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
