/*
 * Loads a user's photo list page by page and runs the album actions through the model: upload,
 * delete, delete of a viewed photo, and marking a photo as viewed. Results reach the view only
 * while it is attached. List loads and uploads report failure to the view, while the three delete
 * and update calls have empty onFail handlers, so the view hears nothing when they fail.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.PhotoListBean;
import com.th.jiuyu.mvp.model.AlbumListModel;
import com.th.jiuyu.mvp.view.IPhotoView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

public class AlbumListPresenter extends BasePresenter<IPhotoView> {

    private final AlbumListModel model;

    public AlbumListPresenter(IPhotoView mvpView) {
        super(mvpView);
        model = new AlbumListModel();
    }

    public void photoLists(String userId, int pageNum, int pageSize) {
        RxObserver<PhotoListBean> observer = new RxObserver<PhotoListBean>() {
            @Override
            protected void onSuccess(PhotoListBean data) {
                if (mvpView == null) {
                    return;
                }
                // Only the page's records are passed on; the other fields of PhotoListBean are not
                // used here.
                mvpView.photoLists(data.getRecords());
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getPhotoListsFail();
            }
        };
        addDisposable(observer);
        // pageNum and pageSize are forwarded unchanged; the presenter keeps no paging state, so
        // the caller tracks which page comes next.
        model.photolist(userId, pageNum, pageSize, observer);
    }

    public void addPhoto(String userId, String imagePath) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView != null) {
                    mvpView.addPhotoSuccess();
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView != null) {
                    mvpView.addPhotoFail();
                }
                // The toast fires even when the view is detached, and comes after addPhotoFail
                // when the view is present.
                ToastUtil.showShort("上传失败");
            }
        };
        addDisposable(observer);
        model.addPhoto(userId, imagePath, observer);
    }

    public void delPhotos(long id) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.delPhoto();
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        };
        addDisposable(observer);
        // On success the view gets delPhoto with no arguments, so the id that was deleted is not
        // handed back to it.
        model.delPhoto(id, observer);
    }

    public void delLookedPhoto(long id) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.delLookedPhoto();
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        };
        addDisposable(observer);
        model.delLookedPhoto(id, observer);
    }

    public void updatePhotoLooked(String userId, long role, long id) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.updatePhotoLooked();
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        };
        addDisposable(observer);
        // role and id are passed through as given; the view's updatePhotoLooked callback carries
        // no result data.
        model.updatePhotoLooked(userId, role, id, observer);
    }
}
