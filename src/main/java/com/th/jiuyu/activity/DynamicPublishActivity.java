/*
 * Publishes a dynamic in two stages. The publish button validates the text, then either publishes
 * right away or first uploads every picked picture through OssManager and publishes once the last
 * upload succeeds. The picture grid is filled from the picker's result in onActivityResult, and
 * the place from PoiSearchActivity's result, which may also ask to hide the location. publish()
 * builds the request from the text, the uploaded keys and the place. PublishPresenter answers
 * through publishSuccess or publishFail, and both close the loading dialog.
 */
package com.th.jiuyu.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.GridImageAdapter;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.PublishPresenter;
import com.th.jiuyu.mvp.view.IPublishView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.PictureHelper;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishes a dynamic (type 1, app/dynamic/sendContent): text and up to 9 uploaded pictures, at the
 * last stored location or at a picked place; "发视频" goes to the video picker instead.
 */
public class DynamicPublishActivity extends BaseActivity<PublishPresenter> implements IPublishView, GridImageAdapter.AddPicClickListener {

    /**
     * Must differ from PictureConfig.CHOOSE_REQUEST, because onActivityResult tells the two
     * pickers' results apart only by this code.
     */
    private static final int REQUEST_PLACE = 100;

    private EditText etContent;
    private TextView tvLocation;
    private GridImageAdapter gridImageAdapter;
    /**
     * The pictures picked so far. Each picker result replaces the whole list, and its size decides
     * whether publishing needs uploads.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upload keys in picking order. A null slot is an upload that has not succeeded yet.
     */
    private final List<String> picUrls = new ArrayList<>();
    /**
     * When place is null and hideLocation is false, publish falls back to the stored coordinates.
     */
    private PoiInfo place;
    private boolean hideLocation;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    public void initLayout() {
        presenter = new PublishPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("发动态");
        initToolBar(toolbar, true);
        etContent = findViewById(R.id.et_dynamic_content);
        tvLocation = findViewById(R.id.tv_dynamic_location);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Four picture cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        gridImageAdapter = new GridImageAdapter(this, this);
        recyclerView.setAdapter(gridImageAdapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_dynamic_video).setOnClickListener(v -> {
            startActivity(new Intent(this, VideoChooseActivity.class));
            // Switching to video closes this screen, so any text or pictures entered here are
            // lost.
            finish();
        });
        tvLocation.setOnClickListener(v -> getRxPermissions()
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        startActivityForResult(new Intent(this, PoiSearchActivity.class).putExtra("type", 2), REQUEST_PLACE);
                    } else {
                        ToastUtil.showShort("缺少定位权限");
                    }
                }));
        findViewById(R.id.btn_dynamic_publish).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShort("请输入内容");
                return;
            }
            if (getUserInfo() == null) return;
            // Cleared on every tap, so a retry after a failed upload starts from an empty key
            // list.
            picUrls.clear();
            if (selectList.isEmpty()) {
                // With no pictures, only the generic loading dialog is shown. upload() opens its
                // own dialog instead.
                showLoading();
                publish();
            } else {
                upload();
            }
        });
    }

    @Override
    public void onAddPicClick() {
        getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        PictureHelper.startMultipleSelect(this, gridImageAdapter.getData());
                    } else {
                        ToastUtil.showShort("缺少权限");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current pictures and place unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The grid shows the same list object that upload() iterates, so the uploads always
            // match what is on screen.
            selectList = PictureSelector.obtainMultipleResult(data);
            gridImageAdapter.setList(selectList);
            gridImageAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_PLACE) {
            hideLocation = data.getBooleanExtra("isHide", false);
            // Choosing to hide the location discards any place picked earlier. In that case the
            // label shows "不显示位置" instead of a place name.
            place = hideLocation ? null : data.getParcelableExtra("data");
            // The label shows the place name, otherwise "不显示位置" when hidden, otherwise the default
            // "所在位置".
            tvLocation.setText(place != null ? place.getName() : hideLocation ? "不显示位置" : "所在位置");
        }
    }

    private void upload() {
        LoadingUtils.showDialog(this, "图片上传中...", false);
        // Adds one null per picture, so each callback can fill its own slot by index and the keys
        // keep selectList's order even when uploads finish out of order.
        for (int i = 0; i < selectList.size(); i++) {
            picUrls.add(null);
        }
        int next = 0;
        for (LocalMedia media : selectList) {
            // Each callback captures its own index. For example, with three pictures the list
            // starts as [null, null, null]; after uploads 2 and 0 finish it is [k0, null, k2],
            // which still holds a null, so only the third completion publishes.
            final int index = next++;
            // The compressed file is uploaded when the picker produced one, otherwise the
            // original.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            OssManager.getInstance().upload(this, path, new OssManager.OnUploadListener() {
                @Override
                public void onSuccess(String objectKey, String url, String downloadUrl) {
                    // The object key, not either url, is what gets published.
                    picUrls.set(index, objectKey);
                    if (!picUrls.contains(null)) {
                        publish();
                    }
                }

                @Override
                public void onFailure() {
                    // A failure closes the dialog and leaves its slot null. No later success in
                    // the same batch can then pass the null check, so nothing is published until
                    // the button is tapped again.
                    LoadingUtils.closeDialog();
                    ToastUtil.showShort("图片上传失败");
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                }
            });
        }
    }

    private void publish() {
        // Both paths reach here only after the button has checked that a stored user exists.
        UserInfoBean userInfo = getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userInfo.getUserId());
        map.put("type", 1);
        map.put("content", etContent.getText().toString().trim());
        // The keys are joined with commas. For example, [k0, k1] gives "k0,k1".
        map.put("imgStr", TextUtils.join(",", picUrls));
        // A picked place sends its own coordinates and name. Otherwise, unless the location is
        // hidden, the last stored coordinates are sent without an address. A hidden location sends
        // no location keys at all.
        if (place != null) {
            map.put("latitude", place.location.latitude);
            map.put("longitude", place.location.longitude);
            map.put("address", place.getName());
        } else if (!hideLocation) {
            map.put("latitude", SPUtils.getString("latitude"));
            map.put("longitude", SPUtils.getString("longitude"));
        }
        presenter.publishMsg(map);
    }

    @Override
    public void publishSuccess() {
        LoadingUtils.closeDialog();
        ToastUtil.showShort("发布成功");
        // RESULT_OK tells the screen that started this one that a dynamic was posted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void publishFail() {
        LoadingUtils.closeDialog();
    }
}
