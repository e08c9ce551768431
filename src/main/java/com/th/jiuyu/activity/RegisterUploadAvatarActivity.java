/*
 * Final registration step: it gets an avatar, registers the account, logs in with the same phone
 * and password, connects the IM service and opens the main screen. The avatar comes from one of
 * two sources. Either a picked photo is uploaded, or, when nothing was uploaded and WeChat is
 * installed, WeChat authorization is used. The `params` map arrives in the intent extra "data" and
 * is filled in by the upload callback or by `wxUserInfo` before `presenter.register` sends it. On
 * success, `registerSuccess` chains to `login`, then `loginSuccess` connects IM and navigates on.
 */
package com.th.jiuyu.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.bean.WXUserInfo;
import com.th.jiuyu.event.WechatLoginEvent;
import com.th.jiuyu.im.common.ResultCallback;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.mvp.presenter.LoginPresenter;
import com.th.jiuyu.mvp.view.ILoginView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.PictureHelper;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterUploadAvatarActivity extends BaseActivity<LoginPresenter> implements ILoginView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_photo)
    CircleImageView imgPhoto;
    @BindView(R.id.img_has_photo)
    ImageView imgHasPhoto;
    private String imageUrl;
    private Map<String, Object> params;
    private IWXAPI api;


    @Override
    public void initLayout() {
        // Registration lets `onEventLogin` receive the WeChat auth code; `onDestroy` undoes it.
        EventBus.getDefault().register(this);
        initToolBar(toolbar, true);
        presenter = new LoginPresenter(this);
        // Expects "phone" and "pwd" entries, which `registerSuccess` and `loginSuccess` read back
        // when logging in.
        params = (Map<String, Object>) getIntent().getSerializableExtra("data");
        // The API object must be created and registered before `isWXAppInstalled` and `sendReq`
        // are used in the click handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick({R.id.rl_photo, R.id.tv_comple})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_photo:
                requestPermission();
                break;
            case R.id.tv_comple:
                // Three outcomes: no upload and WeChat installed starts WeChat authorization; an
                // uploaded image registers at once; no upload and no WeChat shows a toast and
                // stops.
                if (TextUtils.isEmpty(imageUrl)&&api.isWXAppInstalled()) {
                    toWechat();
                } else {
                    if (TextUtils.isEmpty(imageUrl)) {
                        ToastUtil.showShort("请上传本人照片");
                        return;
                    }
                    showLoading();
                    presenter.register(params);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks WeChat for user-info authorization; the reply comes back as a `WechatLoginEvent`
     * handled by `onEventLogin`.
     */
    private void toWechat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    private void requestPermission() {
        // The callback's boolean is true only when every listed permission is granted, so a single
        // denial shows the missing-permission toast.
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        showDialog();
                    } else {
                        ToastUtil.showShort("缺少权限");
                    }
                });
    }

    private void showDialog() {
        DialogUtil.creatListViewDialog(RegisterUploadAvatarActivity.this, Arrays.asList(getResources().getStringArray(R.array.alubm)), Gravity.BOTTOM, new
                DialogUtil.DialogListener() {
                    @Override
                    public void onListItemClick(int position, String str) {
                        // Position 0 of the `alubm` list passes true to `startSingeleSelect`;
                        // every other position passes false.
                        PictureHelper.startSingeleSelect(RegisterUploadAvatarActivity.this, position == 0);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful `CHOOSE_REQUEST` result is handled; a cancelled pick leaves `imageUrl`
        // as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Uses the compressed path of the first selected item.
                    uploadHead(selectList.get(0).getCompressPath());
                    break;
            }
        }
    }

    /**
     * Shows loading until the upload reports back. On success the URL is stored both in `imageUrl`
     * and in `params` under "headImg", so a later register call sends it. The view updates are
     * posted with `runOnUiThread`.
     */
    public void uploadHead(String path) {
        showLoading();
        OssManager.getInstance().upload(this, path, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(String object, String url, String local) {
                imageUrl = url;
                params.put("headImg", imageUrl);
                runOnUiThread(() -> {
                    LoadingUtils.closeDialog();
                    GlideUtils.load(RegisterUploadAvatarActivity.this, imageUrl, imgPhoto,
                            new RequestOptions().placeholder(R.drawable.ease_default_avatar).override(300, 300));
                });
            }

            @Override
            public void onFailure() {
                LoadingUtils.closeDialog();
                ToastUtil.showShort("上传头像失败");
            }

            @Override
            public void onProgress(long currenSize, long totalSize) {
            }
        });
    }

    @Override
    public void registerSuccess(UserInfoBean data) {
        // Registration success starts login with the phone and password already held in `params`.
        showLoading("登录中...");
        presenter.login((String) params.get("phone"), (String) params.get("pwd"));
    }

    @Override
    public void checkCode(int CODE_STATUS) {

    }

    @Override
    public void sendCodeSuccess() {

    }

    @Override
    public void loginSuccess(UserInfoBean data) {
        // Saves the credentials before connecting IM; if the connection fails, `onFail` wipes all
        // stored preferences.
        SPUtils.put_msg("phone", (String) params.get("phone"));
        SPUtils.put_msg("psw", (String) params.get("pwd"));
        IMManager.getInstance().connectIM(data.getRongToken(), false, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // CLEAR_TASK with NEW_TASK leaves `MainActivity` alone in a fresh task, so Back
                // cannot return to the registration screens.
                startActivity(new Intent(RegisterUploadAvatarActivity.this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }

            @Override
            public void onFail(int i) {
                SPUtils.clearAll();
                ToastUtil.showShort("登录聊天服务器失败");

            }
        });
    }

    @Override
    public void wxUserInfo(WXUserInfo info) {
        Logger.e(info.toString());
        // The WeChat unionid becomes the login key, and the WeChat avatar URL overwrites any
        // "headImg" value.
        params.put("wxLoginKey",info.getUnionid());
        params.put("headImg",info.getHeadimgurl());
        showLoading();
        presenter.register(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(WechatLoginEvent event) {
        String code = event.getCode();
        if (!StringUtil.isEmpty(code)) {
            showLoading();
            presenter.getAccessToken(code);
        }
    }


    @Override
    public void initListener() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_register_upload_avatar;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
