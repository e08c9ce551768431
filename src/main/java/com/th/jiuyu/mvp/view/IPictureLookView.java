/*
 * A single no-argument callback reporting that a looked-photo action succeeded.
 */
package com.th.jiuyu.mvp.view;

public interface IPictureLookView {
    void lookedPhotoSuc();
}
