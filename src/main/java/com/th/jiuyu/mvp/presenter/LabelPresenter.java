/*
 * Saves skill labels and basic profile info through LabelModel, and reports success for both
 * through the same updateLabelSuccess callback on ILabelView.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.mvp.model.LabelModel;
import com.th.jiuyu.mvp.view.ILabelView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Map;

public class LabelPresenter extends BasePresenter<ILabelView> {
    private final LabelModel model = new LabelModel();

    public LabelPresenter(ILabelView view) {
        super(view);
    }

    /**
     * 添加/修改标签
     */
    public void updateLabel(String userId, String skillTagList, String skillInPosition) {
        RxObserver observer = new RxObserver<String>(){

            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.updateLabelSuccess();
            }

            // Left empty, so a failed label update gives neither a toast nor a view callback.
            @Override
            protected void onFail(int code, String msg) {
            }
        };
        addDisposable(observer);
        model.updateLabel(userId, skillTagList, skillInPosition,observer);
    }

    /**
     * 修改个人信息
     */
    public void updateBasicInfo(Map<String,Object> params) {
        RxObserver observer = new RxObserver<String>(){

            @Override
            protected void onSuccess(String data) {
                if (mvpView == null) {
                    return;
                }
                // Shares updateLabelSuccess with updateLabel, so the view handles both saves the
                // same way.
                mvpView.updateLabelSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                // Unlike updateLabel, a failure here toasts the server message.
                ToastUtil.showShort(msg);
            }
        };
        addDisposable(observer);
        model.updateBasicInfo(params, observer);
    }

}
