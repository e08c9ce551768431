/*
 * Runs a real-name check for the user. The ID card scan screen returns a name, an ID number and a
 * local image path through onActivityResult. A commit click adds the form fields to a shared
 * request map. It then either uploads the scanned image and certifies from the upload callback, or
 * certifies directly. The presenter answers through sendCodeSuccess or certificationSuccess. The
 * latter marks the cached user as verified and moves on to card binding or invoice payment,
 * depending on the needBindCard extra. The map collects userId in initLayout, the image URL after
 * upload and the form fields at commit, so what it holds depends on that order.
 */
package com.th.jiuyu.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.invoice.InvoicePayActivity;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.CertificationPresenter;
import com.th.jiuyu.mvp.view.ICertificationView;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.GetVerCodeButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class CertificationActivity extends BaseActivity<CertificationPresenter> implements ICertificationView {

    /**
     * Request code for the ID scan screen. The card-binding screen is started with the literal 100
     * instead, and onActivityResult handles both codes.
     */
    public static final int SCAN_IDCARD_REQUEST = 0x01;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_number)
    TextView etNumber;
    @BindView(R.id.et_mobile)
    TextView etMobile;
    @BindView(R.id.et_verCode)
    TextView et_verCode;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.getVerCodeButton)
    GetVerCodeButton verCodeButton;

    /**
     * The same key is used to set up the button's state and to record a successful send, so both
     * calls must keep using this one value.
     */
    public static final String KEY_GET_CODE = "key_get_code";

    /**
     * Request parameters for certification. Entries stay between commits, so a second commit
     * overwrites the same keys and keeps any idCardFrontImg set by an earlier upload.
     */
    private Map<String, Object> map = new HashMap<>();

    private UserInfoBean userInfo;
    private String orderNo = "";
    private String money = "";
    /**
     * 0 is the default and is also kept when the extra is missing; after success it leads to
     * BindCardActivity. Any other value leads to InvoicePayActivity, including -1, which getInt
     * returns when the key holds no int.
     */
    private int needBindCard = 0;

    @Override
    public void initLayout() {
        // The presenter is created here, so every later presenter call relies on initLayout having
        // run first.
        presenter = new CertificationPresenter(this);
        toolbarTitle.setText("实名认证");

        initToolBar(toolbar, true);
        // The stored user gives the prefilled phone and the userId, and userId is put into the map
        // only once, here.
        userInfo = getUserInfo();
        etMobile.setText(userInfo.getUserPhone());
        map.put("userId", userInfo.getUserId());
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("orderNo")) {
                orderNo = getIntent().getExtras().getString("orderNo");
            }
            if (getIntent().getExtras().containsKey("money")) {
                money = getIntent().getExtras().getString("money");
            }
            if (getIntent().getExtras().containsKey("needBindCard")) {
                needBindCard = getIntent().getExtras().getInt("needBindCard", -1);
            }
        }
        verCodeButton.setKeyAndInitState(KEY_GET_CODE);
    }

    private void requestPermission() {
        // The scan screen opens only when the combined permission result is true; otherwise a
        // toast names the missing permissions.
        getRxPermissions().request(Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(this, ScanIdCardActivity.class);
                        startActivityForResult(intent, SCAN_IDCARD_REQUEST);
                    } else {
                        ToastUtil.showShort("缺少必要权限");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled scan leaves the fields as they
        // were. Code 100 comes back from BindCardActivity and closes this screen as well.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_IDCARD_REQUEST:
                    String fontResult = data.getStringExtra("OCRResult");
                    // The OCR result is a JSON string. Only type "1" fills the fields; any other
                    // type prompts the user to scan the front of the card.
                    if (StringUtil.isEmpty(fontResult)) return;
                    try {
                        JSONObject jsonObject = new JSONObject(fontResult);
                        Logger.e(jsonObject.toString());
                        String type = jsonObject.optString("type");
                        if ("1".equals(type)) {
                            GlideUtils.load(this, jsonObject.optString("imgPath")
                                    , imgFace, new RequestOptions());
                            etName.setText(jsonObject.optString("name"));
                            etNumber.setText(jsonObject.optString("num"));
                            // Keeps the scanner's local image path for the preview and for the
                            // upload at commit.
                            imgPath = jsonObject.optString("imgPath");

                        } else {
                            ToastUtil.showShort("请扫描身份证正面");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 100:
                    finish();
                    break;
            }
        }
    }

    /**
     * 上传证件照
     */
    public void uploadHead(String filepath) {
        // The upload is asynchronous. On success the URL goes into the map and certification is
        // sent, so the loading dialog shown at commit stays up until the presenter replies. On
        // failure the dialog is closed here.
        OssManager.getInstance().upload(this, filepath, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(String localPath, String url, String oosKey) {

                map.put("idCardFrontImg", url);
                presenter.certification(map);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onFailure() {
                LoadingUtils.closeDialog();
                ToastUtil.showShort("上传证件照失败");
            }
        });
    }

    /**
     * Stays null until a scan succeeds, and decides whether commit uploads the image first.
     */
    private String imgPath;

    @OnClick({R.id.img_take_photo, R.id.tv_commit, R.id.getVerCodeButton, R.id.img_face})
    public void onViewClicked(View view) {
        String real_name;
        String id_number;
        String phone;
        String code;
        switch (view.getId()) {
            case R.id.img_face:
                if (StringUtil.isEmpty(imgPath)) return;
                // The preview gets a one-entry list opened at position 0.
                ArrayList list = new ArrayList();
                list.add(imgPath);
                Intent intent = new Intent(this,PicturePreviewActivity.class);
                intent.putExtra("position",0);
                intent.putExtra("data",list);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                break;
            case R.id.img_take_photo:
                if (ClickUtil.canClick()) {
                    requestPermission();
                }
                break;
            case R.id.tv_commit:
                real_name = etName.getText().toString().trim();
                id_number = etNumber.getText().toString().trim();
                phone = etMobile.getText().toString().trim();
                code = et_verCode.getText().toString().trim();
                // Only name and ID number are checked; phone and code are sent as they are, even
                // when empty.
                if (StringUtil.isEmpty(real_name) || StringUtil.isEmpty(id_number)) {
                    ToastUtil.showLong("请扫描身份证照片，上传您的姓名和身份证号");
                    return;
                }
                map.put("phone", phone);
                map.put("idCard", id_number);
                map.put("realName", real_name);
                map.put("code", code);

                // With no scanned image, certification goes out without a new idCardFrontImg; a
                // value from an earlier upload in this screen would still be in the map.
                if (StringUtil.isEmpty(imgPath)) {
                    showLoading();
                    presenter.certification(map);
                }else{
                    showLoading();
                    uploadHead(imgPath);
                }
                break;
            case R.id.getVerCodeButton:
                // The code goes to whatever number is in the phone field, read fresh on each
                // click. "103" and "app" are passed through unchanged.
                String etNum = etMobile.getText().toString().trim();
                if (StringUtil.isEmpty(etNum)) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }
                showLoading();
                presenter.sendVerCode(etNum, "103", "app");
                break;
        }
    }

    @Override
    public void sendCodeSuccess() {
        ToastUtil.showShort("已发送");
        // The send time is recorded only on success, so a failed request does not start the
        // button's wait.
        verCodeButton.recordLastGetVerifiCodeTime(KEY_GET_CODE);
    }

    @Override
    public void certificationSuccess() {

        // Rewrites the cached user JSON under "user_json" so later reads see isAuthentication set
        // to 1. The real name is stored on its own, taken from the form.
        UserInfoBean userInfoBean = getUserInfo();
        userInfoBean.setIsAuthentication(1);
        SPUtils.put("user_json", new Gson().toJson(userInfoBean));
        SPUtils.put("real_name", etName.getText().toString().trim());
        ToastUtil.showShort("上传身份证成功");

        // Example: with no needBindCard extra the value is 0, so BindCardActivity starts for
        // result 100 and this screen stays until that result returns OK. With needBindCard set to
        // 1, InvoicePayActivity starts and this screen finishes at once.
        if (needBindCard == 0) {
            Intent intent = new Intent();
            intent.setClass(this, BindCardActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("money", money);
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent();
            intent.putExtra("money", money);
            intent.putExtra("orderNo", orderNo);
            intent.setClass(this, InvoicePayActivity.class);
            startActivity(intent);
            finish();
        }


    }

    @Override
    protected int setContentLayout() {
        // Layout that the BindView fields above are bound from.
        return R.layout.activity_certification;
    }

    @Override
    public void initListener() {

    }
}
