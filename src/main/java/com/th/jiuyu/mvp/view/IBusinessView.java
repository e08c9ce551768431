/*
 * Callbacks for an application result and for a list of BusinessType entries.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.BusinessType;

import java.util.List;

public interface IBusinessView {
    void applySuccess();

    void applyFail();

    void deptType(List<BusinessType> data);
}
