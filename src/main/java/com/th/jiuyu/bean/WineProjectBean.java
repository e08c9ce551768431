/*
 * Groups a project list of WineBean items with a category list of WineCategoryBean entries; both
 * lists stay null until set.
 */
package com.th.jiuyu.bean;

import java.util.List;

public class WineProjectBean {


    private List<WineBean> project;
    private List<WineCategoryBean> category;

    public List<WineBean> getProject() {
        return project;
    }

    public void setProject(List<WineBean> project) {
        this.project = project;
    }

    public List<WineCategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<WineCategoryBean> category) {
        this.category = category;
    }
}
