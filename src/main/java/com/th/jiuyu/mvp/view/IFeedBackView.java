/*
 * A single no-argument success callback with no failure counterpart.
 */
package com.th.jiuyu.mvp.view;

public interface IFeedBackView {
    void success();
}
