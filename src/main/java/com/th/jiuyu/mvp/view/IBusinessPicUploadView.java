/*
 * Four no-argument callbacks reporting success or failure of an upload and of a delete.
 */
package com.th.jiuyu.mvp.view;

public interface IBusinessPicUploadView {

    void uploadSuccess();

    void uploadFail();

    void deleteSuccess();

    void deleteFail();
}
