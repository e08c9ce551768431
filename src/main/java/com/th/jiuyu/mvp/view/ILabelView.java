/*
 * Callbacks for a loaded LabelListBean and for a successful label update.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.LabelListBean;

public interface ILabelView {

    void LabelList(LabelListBean data);

    void updateLabelSuccess();
}
