/*
 * Sends verification codes and binds a bank card, passing both outcomes to the view with the
 * server's code and message so the view decides what to show.
 */
package com.th.jiuyu.mvp.presenter;

import com.th.jiuyu.mvp.model.BindCardModel;
import com.th.jiuyu.mvp.view.IBindCardView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.ToastUtil;

public class BindCardPresenter extends BasePresenter<IBindCardView> {

    private final BindCardModel model;

    public BindCardPresenter(IBindCardView mvpView) {
        super(mvpView);
        model = new BindCardModel();
    }

    public void getOrderNoByMoneybag(String money, String payType, String bankCode, String authCode, String bankNo, String bankName, String accountNo, String trxType) {
        sendBindCardCode(payType,"103","app");
    }

    public void sendBindCardCode(String phone, String validateType, String bizTypel) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if(mvpView ==null){
                    return;
                }
                mvpView.sendCodeSuccess();
                // The fixed toast appears after sendCodeSuccess and only while the view is
                // attached.
                ToastUtil.showShort("已发送");
            }

            @Override
            protected void onFail(int code, String msg) {
                if(mvpView ==null){
                    return;
                }
                // Failures pass the raw code and msg to the view; no toast is shown here.
                mvpView.sendCodeFail(code,msg);
            }
        };
        model.sendVerCode(phone,validateType,bizTypel,observer);
        addDisposable(observer);
    }

    public void bindBankCard(int type, String cardNo, String name, String idCard, String phone) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if(mvpView ==null){
                    return;
                }
                mvpView.bindCardSuccess();
            }

            @Override
            protected void onFail(int code, String msg) {
                if(mvpView ==null){
                    return;
                }
                // As with the code request, bindCardFail receives the code and msg; type, card
                // number, name, id card and phone go to the model as given.
                mvpView.bindCardFail(code,msg);
            }
        };
        addDisposable(observer);
        model.bindBankCard(type,cardNo,name,idCard,phone,observer);
    }
}
