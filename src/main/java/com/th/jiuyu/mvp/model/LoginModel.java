package com.th.jiuyu.mvp.model;

import com.google.gson.Gson;
import com.th.jiuyu.bean.AccessTokenBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.bean.WXUserInfo;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Login, registration and WeChat sign-in requests; none of them validate their arguments before
 * sending.
 */
public class LoginModel extends BaseModel {

    /**
     * 验证码
     *
     * @param phone    电话
     * @param type     类型
     * @param signSign 签名
     * @param observer 回调
     */
    public void sendVerCode(String phone, String type, String signSign, RxObserver<String> observer) {
        doRxRequest().sendmsg(phone, type, signSign)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 校验验证码
     *
     * @param phone    手机号
     * @param vercode  验证码
     * @param observer 返回
     */
    public void checkCode(String phone, int vercode, RxObserver<Integer> observer) {
        // The code travels as an int, so leading zeros vanish: a typed "0123" arrives as 123.
        doRxRequest().checkCode(phone, vercode)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 账号密码登录
     *
     * @param phone    手机号
     * @param password 密码
     * @param observer 返回
     */
    public void login(String phone, String password, RxObserver<UserInfoBean> observer) {
        doRxRequest().login(phone, password)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 手机号验证码登录
     *
     * @param phone    手机号
     * @param observer 返回
     */
    public void loginByPhone(String phone, RxObserver<UserInfoBean> observer) {
        doRxRequest().loginByPhone(phone)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 注册
     *
     * @param phone    手机号
     * @param password 密码
     * @param smsCode  验证码
     * @param observer 返回
     */
    public void register(String phone, String password, String smsCode, RxObserver<UserInfoBean> observer) {
        doRxRequest().register(phone, password, smsCode)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 提交注册信息获取用户信息
     *
     * @param map
     * @param observer
     */
    public void register(Map<String, Object> map, RxObserver<UserInfoBean> observer) {
        // Map overload of register. It shares the name with the phone/password/smsCode form, so
        // the argument types pick the overload.
        doRxRequest().register(map)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }


    /**
     * 获取access token
     */
    public void getAccessToken(Map<String, Object> map, RxObserver<AccessTokenBean> observer) {
        // This request takes a JSON body instead of a field map. Gson drops null-valued entries by
        // default, so {"a":1,"b":null} is sent as {"a":1}.
        String tt = new Gson().toJson(map);
        // No charset is named, so OkHttp encodes the string as UTF-8 and appends charset=utf-8 to
        // the content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), tt);
        doRxRequest().getAccessToken(body)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    /**
     * 获取微信个人信息
     */
    public void getWechatUserInfo(String access_token, String openid, RxObserver<WXUserInfo> observer) {
        doRxRequest().getWechatUserInfo(access_token, openid)
                .compose(RxSchedulers.io_main())
                .subscribe(observer);
    }
}
