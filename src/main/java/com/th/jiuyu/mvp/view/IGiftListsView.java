/*
 * Callbacks for a loaded GiftBean list or for a failed load.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.GiftBean;

import java.util.List;

public interface IGiftListsView {

    void giftLists(List<GiftBean> data);

    void getDataFail();

}
