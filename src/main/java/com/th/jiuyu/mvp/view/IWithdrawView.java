/*
 * Callbacks for an accepted application and for the loaded CardList.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.activity.nearbyappoint.bean.CardList;

public interface IWithdrawView {

    void applySuccess();

    void getCardList(CardList data);
}
