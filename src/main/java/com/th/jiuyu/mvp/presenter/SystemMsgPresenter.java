/*
 * Loads paged system messages and sends accept, reject or read actions on them, reporting to an
 * ISystemMsgView. Each public method builds a one-off RxObserver, registers it through
 * addDisposable and passes it to the SystemMsgModel made in the constructor, so results arrive
 * later in the observer and never as return values. Every view call is skipped when mvpView is
 * null.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.bean.SystemMsgBean;
import com.th.jiuyu.mvp.model.SystemMsgModel;
import com.th.jiuyu.mvp.view.ISystemMsgView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class SystemMsgPresenter extends BasePresenter<ISystemMsgView> {

    private final SystemMsgModel model;

    public SystemMsgPresenter(ISystemMsgView view) {
        super(view);
        model = new SystemMsgModel();
    }

    /**
     * On failure the view gets getDataFail and a toast shows the server message, or a fixed
     * fallback text when msg is empty.
     */
    public void systemMsgList(int type, int pageNum, int pageSize) {
        RxObserver<List<SystemMsgBean>> observer = new RxObserver<List<SystemMsgBean>>() {
            @Override
            protected void onSuccess(List<SystemMsgBean> data) {
                if (mvpView != null) {
                    mvpView.dataList(data);
                }
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                if (mvpView != null) {
                    mvpView.getDataFail();

                    if (StringUtil.isEmpty(msg)) {
                        ToastUtil.showShort("操作失败");
                    } else {
                        ToastUtil.showShort(msg);
                    }
                }
            }

            // Transport or parse errors come here rather than to onFail: the base handling runs
            // first, then getDataFail, with no toast.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView != null) {
                    mvpView.getDataFail();
                }
            }
        };
        addDisposable(observer);
        model.systemMsgList(type, pageNum, pageSize, observer);
    }

    /**
     * param must map useState to an Integer: the cast unboxes it before the request is sent, so a
     * missing key throws here. Values 2 and 3 pick fixed accepted and rejected toasts, and any
     * other value toasts the reply text.
     */
    public void msgConfirm(Map<String, Object> param) {
        int useState = (int) param.get("useState");
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView != null) {
                    if (useState == 2) {
                        ToastUtil.showShort("已同意");
                    } else if (useState == 3) {
                        ToastUtil.showShort("已拒绝");
                    } else {
                        ToastUtil.showShort(data);
                    }
                    mvpView.confirmSuccess();
                }
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.msgConfirm(param, observer);
    }

    /**
     * Success reuses confirmSuccess, so the view sees the same callback as after msgConfirm.
     */
    public void msgReadonly(int roomId, String id) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView != null) {
                    mvpView.confirmSuccess();
                }
            }

            @Override
            protected void onFail(int errorCode, String msg) {
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.msgReadonly(roomId, id, observer);
    }
}
