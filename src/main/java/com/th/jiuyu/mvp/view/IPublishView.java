/*
 * Callbacks for whether publishing succeeded or failed, with no data passed.
 */
package com.th.jiuyu.mvp.view;

public interface IPublishView {

    void publishSuccess();

    void publishFail();
}
