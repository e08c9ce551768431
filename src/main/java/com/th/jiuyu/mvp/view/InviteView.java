/*
 * Callbacks with the loaded InviteListBean, or a load failure.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.InviteListBean;

public interface InviteView {

    void inviteLists(InviteListBean data);

    void getDataFail();
}
