/*
 * Callbacks for an unread count as an int and for a no-argument location update signal.
 */
package com.th.jiuyu.mvp.view;

public interface IMainView {

    void unReadCount(int count);

    void updateLocation();
}
