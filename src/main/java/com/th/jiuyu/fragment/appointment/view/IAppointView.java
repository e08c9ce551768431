/*
 * Implemented by the screen that AppointPresenter drives; the presenter calls these methods from
 * its observers, and only while the view is set.
 */
package com.th.jiuyu.fragment.appointment.view;

import com.th.jiuyu.activity.nearbyappoint.bean.AppointTypeBean;
import com.th.jiuyu.fragment.appointment.bean.AppointBean;

import java.util.List;

/**
 * Nearby / my appointment list, type config, and the results of closing/reopening and deleting.
 */
public interface IAppointView {

    /**
     * Receives the nearby list and the user's own list alike.
     */
    void dataLists(List<AppointBean> list);

    void typeDataLists(List<AppointTypeBean> typeDatas);

    void getDataFail();

    void deleteSuccess();

    void upSuccess();

    void upFailed(String msg);
}
