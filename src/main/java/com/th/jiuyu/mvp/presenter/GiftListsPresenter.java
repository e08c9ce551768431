/*
 * Requests a gift record list with caller-supplied parameters through GiftListsModel, and passes
 * the records or a failure to IGiftListsView.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.GiftRecordsBean;
import com.th.jiuyu.mvp.model.GiftListsModel;
import com.th.jiuyu.mvp.view.IGiftListsView;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

public class GiftListsPresenter extends BasePresenter<IGiftListsView> {
    private final GiftListsModel giftListsModel = new GiftListsModel();

    public GiftListsPresenter(IGiftListsView view) {
        super(view);
    }

    /**
     * 获取礼物列表
     */
    public void getGiftList(Map<String, Object> params){
        RxObserver observer = new RxObserver<GiftRecordsBean>(){

            @Override
            protected void onSuccess(GiftRecordsBean data) {
                if (mvpView == null) {
                    return;
                }
                // A null response is passed on as a null list rather than as a failure, so
                // giftLists receives null in that case.
                mvpView.giftLists(data==null?null:data.getRecords());
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }

            @Override
            public void onError(Throwable e) {
                // Server failures and errors both end in getDataFail. For errors, the base
                // handling runs first.
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        giftListsModel.getGiftList(params, observer);
    }
}
