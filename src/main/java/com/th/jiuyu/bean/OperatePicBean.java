/*
 * Builds the request body for updating a bar's pictures and videos; it has only setters, and both
 * lists share one element type.
 */
package com.th.jiuyu.bean;

import java.util.List;

/**
 * Body of the bar picture and video update.
 */
public class OperatePicBean {
    private int deptId;
    /**
     * The given lists are stored as is, not copied, so later changes to them show up here.
     */
    private List<PicVideoBean> deptImgList;
    private List<PicVideoBean> deptVideoList;
    private int userId;

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public void setDeptImgList(List<PicVideoBean> deptImgList) {
        this.deptImgList = deptImgList;
    }

    public void setDeptVideoList(List<PicVideoBean> deptVideoList) {
        this.deptVideoList = deptVideoList;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
