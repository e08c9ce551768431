/*
 * Immutable carrier that pairs an integer type code with a BasicInfoBean, set once in the
 * constructor and read back through two getters.
 */
package com.th.jiuyu.event;

import com.th.jiuyu.bean.BasicInfoBean;

public class BasicInfoEvent {


    private BasicInfoBean basicInfoBean;
    private int type;

    public BasicInfoEvent(int ty, BasicInfoBean basicInfoBean) {
        this.type = ty;
        this.basicInfoBean = basicInfoBean;
    }

    public BasicInfoBean getBasicInfoBean() {
        return basicInfoBean;
    }

    public int getType() {
        return type;
    }
}
