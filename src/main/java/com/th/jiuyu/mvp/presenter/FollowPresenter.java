/*
 * Loads a page of follow or fan records for IFollowView, mapping the screen's type to the model's
 * type code before sending it with page and limit through FollowModel.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.PeopleNearByBean;
import com.th.jiuyu.mvp.model.FollowModel;
import com.th.jiuyu.mvp.view.IFollowView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

public class FollowPresenter extends BasePresenter<IFollowView> {
    private final FollowModel model = new FollowModel();

    public FollowPresenter(IFollowView view) {
        super(view);
    }

    /**
     * 获取关注/粉丝列表
     */
    public void followLists(int type, String init, int page, int limit) {

        // Swaps 1 and 2: type 2 is sent as 1, type 1 as 2, and any other value as 0.
        int typeStr = 0;

        if (type == 2) {
            typeStr = 1;
        } else if (type == 1) {
            typeStr = 2;
        } else {
            typeStr = 0;
        }
        RxObserver observer = new RxObserver<PeopleNearByBean>() {

            @Override
            protected void onSuccess(PeopleNearByBean data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.dataLists(data.getRecords());
            }

            // A server failure both calls dataFail and toasts the message.
            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.dataFail();
                ToastUtil.showShort(msg);
            }

            // The view gets dataFail before the base error handling runs, and that base handling
            // is skipped entirely when the view is null.
            @Override
            public void onError(Throwable e) {
                if (mvpView == null) {
                    return;
                }
                mvpView.dataFail();
                super.onError(e);
            }
        };
        addDisposable(observer);
        model.followList(typeStr, init, page, limit, observer);
    }
}
