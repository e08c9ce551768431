/*
 * Fetches fund-flow records and the list of consumption categories for IRecordView through
 * RecordModel. recordList forwards a filter map and delivers only the records list from the
 * response. consumptionType delivers the whole category bean. Observers are registered with
 * addDisposable before the model call, and callbacks skip the view when mvpView is null.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.ConsumptionTypeBean;
import com.th.jiuyu.bean.RecordListBean;
import com.th.jiuyu.mvp.model.RecordModel;
import com.th.jiuyu.mvp.view.IRecordView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class RecordPresenter extends BasePresenter<IRecordView> {
    private final RecordModel model;

    public RecordPresenter(IRecordView view) {
        super(view);
        model = new RecordModel();
    }

    /**
     * 资金流水
     */
    public void recordList(Map<String,Object> map) {
        RxObserver<RecordListBean> observer = new RxObserver<RecordListBean>() {
            @Override
            protected void onSuccess(RecordListBean bean) {
                if (mvpView == null) {
                    return;
                }
                // Only getRecords() of the response reaches the view; the rest of RecordListBean
                // is not passed on.
                mvpView.recordLists(bean.getRecords());
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                // onFail and onError both map to getDataFail, so the view handles a single failure
                // path for the record list.
                mvpView.getDataFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.getDataFail();
            }
        };
        addDisposable(observer);
        model.recordList(map, observer);
    }


    /**
     * 消费类别
     */
    public void consumptionType() {
        RxObserver<ConsumptionTypeBean> observer = new RxObserver<ConsumptionTypeBean>() {
            @Override
            protected void onSuccess(ConsumptionTypeBean bean) {
                if (mvpView == null) {
                    return;
                }
                mvpView.consumptionType(bean);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                // A failed category load only toasts and gives the view no callback; onError is
                // left to RxObserver's default.
                ToastUtil.showShort("失败");
            }
        };
        addDisposable(observer);
        model.consumptionType(observer);
    }
}
