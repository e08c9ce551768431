/*
 * Holds one comment on a bar, with read-only getters for the text, the author's name and image,
 * and a list of image strings.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class BarCommentBean {
    private String content;
    private String createDate;
    private String customerImg;
    private String customerName;
    /**
     * imgs stays null rather than empty when nothing assigned it, so callers must check before
     * iterating.
     */
    private List<String> imgs;
    private String userId;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getUserId() {
        return userId;
    }
}
