/*
 * Connects the sign-in screen to LoginModel and to WeChat's HTTP endpoints. Each public method
 * except getAccessToken builds an RxObserver. Its onSuccess forwards the result to the ILoginView
 * held in mvpView, and its onFail shows the server's message as a toast. The observer is
 * registered through addDisposable and passed to the matching LoginModel call. Both login paths
 * write the returned session fields into SPUtils before notifying the view. The WeChat flow is a
 * two-step chain over raw OkHttp: getAccessToken trades a code for an access token and openid,
 * then getWechatUserInfo fetches the profile and hands it to the view on the Android main thread.
 */
package com.th.jiuyu.mvp.presenter;

import com.google.gson.Gson;
import com.th.jiuyu.bean.AccessTokenBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.bean.WXUserInfo;
import com.th.jiuyu.mvp.model.LoginModel;
import com.th.jiuyu.mvp.view.ILoginView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.io.IOException;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginPresenter extends BasePresenter<ILoginView> {
    private final LoginModel loginModel;

    public LoginPresenter(ILoginView view) {
        super(view);
        loginModel = new LoginModel();
    }

    /**
     * Asks for a verification code for phone, sending the image-code answer and its id along. On
     * success the view is told first and then a short toast is shown; a failure only toasts the
     * server's message.
     */
    public void sendVerCode(String phone, String imageCode, String ImageId) {
        RxObserver<String> observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                if (mvpView != null) {
                    mvpView.sendCodeSuccess();
                    ToastUtil.showShort("已发送");
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        // The model request is started before the observer goes to addDisposable, the reverse of
        // the order used by the login and register methods below.
        loginModel.sendVerCode(phone, imageCode, ImageId, observer);
        addDisposable(observer);
    }

    /**
     * Sends the code for phone and hands the integer the server returns straight to the view's
     * checkCode, leaving its meaning to the view.
     */
    public void checkCode(String phone, int code) {
        RxObserver<Integer> observer = new RxObserver<Integer>() {
            @Override
            protected void onSuccess(Integer data) {
                if (mvpView != null) {
                    mvpView.checkCode(data);
                }
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        loginModel.checkCode(phone, code, observer);
        addDisposable(observer);
    }

    /**
     * 输入账号密码登录
     */
    public void login(String account, String pwd) {
        RxObserver<UserInfoBean> observer = new RxObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data) {
                // Storage is skipped entirely when mvpView is null, so a response that arrives
                // with no view leaves the stored session unchanged.
                if (mvpView == null) {
                    return;
                }
                Gson gson = new Gson();
                // All four SPUtils writes finish before loginSuccess, so the view can read them
                // back at once. The whole bean is also kept as JSON under user_json, alongside the
                // separate token, id and userType keys.
                SPUtils.put("token", data.getToken());
                SPUtils.put("id", data.getUserId());
                SPUtils.put("user_json", gson.toJson(data));
                SPUtils.put("userType", data.getUserType());
                mvpView.loginSuccess(data);
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }

        };
        addDisposable(observer);
        loginModel.login(account, pwd, observer);
    }

    /**
     * 手机验证码登录
     */
    public void loginByPhone(String phone) {
        // Only the phone number is sent; no code travels with this request.
        RxObserver<UserInfoBean> observer = new RxObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data) {
                if (mvpView == null) {
                    return;
                }
                // Same four SPUtils writes as login, in the same order, and again only when a view
                // is set.
                Gson gson = new Gson();
                SPUtils.put("token", data.getToken());
                SPUtils.put("id", data.getUserId());
                SPUtils.put("user_json", gson.toJson(data));
                SPUtils.put("userType", data.getUserType());
                mvpView.loginSuccess(data);
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        addDisposable(observer);
        loginModel.loginByPhone(phone, observer);
    }

    /**
     * 注册获取用户信息
     */
    public void register(Map<String, Object> map) {
        // Unlike the two login paths, a successful registration writes nothing to SPUtils; the
        // returned bean goes to registerSuccess as it is.
        RxObserver<UserInfoBean> observer = new RxObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data) {
                if (mvpView == null) {
                    return;
                }
                mvpView.registerSuccess(data);
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        addDisposable(observer);
        loginModel.register(map, observer);
    }

    /**
     * Runs asynchronously and never reports to the view itself. Every failure path only closes the
     * loading dialog, and only a reply carrying both an access token and an openid goes on to
     * getWechatUserInfo.
     */
    public void getAccessToken(String code) {
        OkHttpClient httpClient = new OkHttpClient();
        // The code is appended after the fixed app parameters. With the default base this targets
        // the sns/oauth2/access_token path on WeChat's API host, with
        // grant_type=authorization_code.
        String url = wxApiUrl() + "sns/oauth2/access_token?" +
                "appid=YOUR_WECHAT_APP_ID" +
                "&secret=YOUR_WECHAT_APP_SECRET" +
                "&code=" + code + "&grant_type=authorization_code";
        Request request = new Request.Builder().url(url).build();
        Call call = httpClient.newCall(request);
        // enqueue runs the request off the calling thread and calls back on an OkHttp worker
        // thread, so nothing in these callbacks touches the view.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingUtils.closeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it. A JSON reply without access_token
                // or openid still parses, with those getters returning null, so the checks below
                // stop it there.
                String s = response.body().string();
                AccessTokenBean tokenBean = new Gson().fromJson(s, AccessTokenBean.class);
                if (tokenBean == null || tokenBean.getAccess_token() == null || tokenBean.getOpenid() == null) {
                    LoadingUtils.closeDialog();
                    return;
                }
                // The loading dialog stays open here; getWechatUserInfo closes it when its own
                // request ends.
                getWechatUserInfo(tokenBean.getAccess_token(), tokenBean.getOpenid());
            }
        });
    }

    /**
     * 获取用户微信信息
     *
     * @param accessToken accessToken
     * @param openid      openid
     */
    private void getWechatUserInfo(String accessToken, String openid) {
        OkHttpClient httpclient = new OkHttpClient();
        // The token and openid go in a form-encoded POST body to sns/userinfo rather than in the
        // query string.
        FormBody formBody = new FormBody.Builder()
                .add("access_token", accessToken)
                .add("openid", openid)
                .build();
        Request.Builder requestBuilder = new Request.Builder()
                .url(wxApiUrl() + "sns/userinfo")
                .post(formBody);
        Request request = requestBuilder.build();
        httpclient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingUtils.closeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is closed as soon as any response arrives, before the body is parsed.
                LoadingUtils.closeDialog();
                String s = response.body().string();
                WXUserInfo wxUserInfo = new Gson().fromJson(s, WXUserInfo.class);
                // Parsing stays on the OkHttp thread, but the view call is posted to the Android
                // main thread. mvpView is read again when that task runs, so a view cleared in the
                // meantime is not called.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (mvpView != null) {
                        mvpView.wxUserInfo(wxUserInfo);
                    }
                });
            }
        });
    }

    /** WeChat's sign-in server: the system property jiuyu.wxApiUrl, fallback https://api.weixin.qq.com/. */
    private static String wxApiUrl() {
        String url = System.getProperty("jiuyu.wxApiUrl", "https://api.weixin.qq.com/");
        // Adds a missing trailing slash so the relative paths callers append join correctly: a
        // value of host:8080 becomes host:8080/, giving host:8080/sns/userinfo rather than
        // host:8080sns/userinfo.
        return url.endsWith("/") ? url : url + "/";
    }

}
