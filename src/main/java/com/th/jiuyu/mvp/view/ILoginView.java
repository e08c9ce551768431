/*
 * Callbacks for code sending, registration and login with UserInfoBean data, WXUserInfo data, and
 * a code check result as an int.
 */
package com.th.jiuyu.mvp.view;

import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.bean.WXUserInfo;

public interface ILoginView {
    void sendCodeSuccess();

    void registerSuccess(UserInfoBean data);

    void loginSuccess(UserInfoBean data);

    void wxUserInfo(WXUserInfo data);

    void checkCode(int code);

}
