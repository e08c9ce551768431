/*
 * Drives bank card binding: looking up a bank name from a card number, fetching an order number,
 * sending codes, and confirming the binding with the code the user received. Each request goes
 * through the ApiServer from BaseModel with the shared scheduler transformer. The two nested
 * classes are the result types for the name lookup and the order number.
 */
package com.th.jiuyu.mvp.model;

import com.th.jiuyu.activity.invoice.bean.BindCardSms;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

public class BindCardModel extends BaseModel {


    public void bindBankCardGetCardName(String cardNo, RxObserver<BankName> observer) {
        doRxRequest().bindBankCardGetCardName(cardNo).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void getOrderNoByMoneybag(String userId, RxObserver<OrderNo> observer) {
        doRxRequest().getOrderNoByMoneybag(userId).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    public void sendVerCode(String userId, String phone,String type, RxObserver<String> rxObserver) {
        doRxRequest().sendCertificationMsg(userId, phone,type).compose(RxSchedulers.io_main()).subscribe(rxObserver);
    }

    /**
     * The nine card fields are forwarded by position in the order declared here. Most are Strings,
     * so swapping two of them at a call site still compiles.
     */
    public void sendBindCardCode(String userId, String cardNo, String cardOwnerName, String cardPresident, String cardPhone, String cardType,String bankName,String bankReservePhone,String cvv, RxObserver<BindCardSms> observer) {
        doRxRequest().sendBindCardCode(userId,cardNo, cardOwnerName, cardPresident, cardPhone, cardType,bankName,bankReservePhone,cvv).compose(RxSchedulers.io_main()).subscribe(observer);
    }

    /**
     * cardType is an int here but a String in sendBindCardCode, so callers must convert between
     * the two.
     */
    public void bindBankCard(int cardType,  String userId, String sms, String customerNo, String bankCardId, RxObserver<String> observer) {
        doRxRequest().bindBankCard(cardType,userId,sms, customerNo, bankCardId).compose(RxSchedulers.io_main()).subscribe(observer);
    }



    /**
     * Result holder for the bankName lookup, with a single field reached only through its
     * accessors.
     */
    public static class BankName{


        private String bankName;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }

    /**
     * Result holder for the orderNo string, used as the payload type of getOrderNoByMoneybag.
     */
    public static class OrderNo{


        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }

}
