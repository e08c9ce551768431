/*
 * Callbacks the create-appointment presenter uses to report upload results and the loaded list of
 * appointment types.
 */
package com.th.jiuyu.activity.nearbyappoint.view;

import com.th.jiuyu.activity.nearbyappoint.bean.AppointTypeBean;

import java.util.List;

public interface ICreateAppointView {
    void upSuccess();
    void upFailed(String msg);
    void dataLists(List<AppointTypeBean> dataList);
    void getDataFail();
}
