/*
 * Chat-screen callbacks: collecting, gift lists for a list position, sending a gift with its
 * Message or failure code, receiving a gift, deleting at a position, and pay info with a diamond
 * count.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.bean.GiftBean;
import com.th.jiuyu.bean.ReceiveBean;
import com.th.jiuyu.bean.SendGiftSuccessBean;

import io.rong.imlib.model.Message;

import java.util.List;

public interface IChatView {


    void collectSuccess(Object data);

    void collectFail();

    void giveLists(int positon,List<GiftBean> data);


    void sendGiftSuccess(SendGiftSuccessBean data, Message message);

    void sendGiftFail(int code);


    void deleteSuccess(int position);

    void deleteFail();


    void getUserPayInfo(UserPayInfoPayInfo data, String diamondNum);

    void receiveGift(ReceiveBean data);
}
