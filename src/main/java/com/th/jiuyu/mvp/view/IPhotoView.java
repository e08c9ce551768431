/*
 * Callbacks for a list of PhotoBean entries and its failure, adding a photo with success or
 * failure, and no-data results for deletes and looked-photo updates.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.PhotoListBean;

import java.util.List;

public interface IPhotoView {

    void photoLists(List<PhotoListBean.PhotoBean> data);

    void getPhotoListsFail();

    void addPhotoSuccess();

    void addPhotoFail();

    void delPhoto();

    void updatePhotoLooked();

    void delLookedPhoto();
}
