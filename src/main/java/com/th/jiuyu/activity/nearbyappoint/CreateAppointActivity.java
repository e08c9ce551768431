/*
 * Lets the user publish a new nearby appointment, or edit an existing one passed in as JSON, by
 * choosing service types from labels the presenter loads, entering a description and location, and
 * attaching up to 12 picked images or videos. On commit, local media go up one at a time through
 * OssManager. publishVideo walks the adapter list using the shared index field, and each upload
 * callback advances that index and calls it again. Once the index reaches the list size, publish
 * builds the request map and asks the presenter to add or update. The presenter answers through
 * dataLists, getDataFail, upSuccess and upFailed.
 */
package com.th.jiuyu.activity.nearbyappoint;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.Poi;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.activity.PoiSearchActivity;
import com.th.jiuyu.activity.nearbyappoint.adapter.AppointVideoAdapter;
import com.th.jiuyu.activity.nearbyappoint.bean.AppointAttachment;
import com.th.jiuyu.activity.nearbyappoint.bean.AppointTypeBean;
import com.th.jiuyu.activity.nearbyappoint.bean.Attachments;
import com.th.jiuyu.activity.nearbyappoint.bean.ExtraAttachment;
import com.th.jiuyu.activity.nearbyappoint.presenter.CreateAppointPresenter;
import com.th.jiuyu.activity.nearbyappoint.view.ICreateAppointView;
import com.th.jiuyu.event.ReLoginEvent;
import com.th.jiuyu.fragment.appointment.bean.AppointBean;
import com.th.jiuyu.utils.AbLogUtil;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.FileUtil;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.wlf.mediapick.MediaPicker;
import com.wlf.mediapick.entity.MediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：附近约单发布
 */

public class CreateAppointActivity extends BaseActivity<CreateAppointPresenter> implements ICreateAppointView {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.recyclerview)
    RecyclerView imgRecyclerview;
    @BindView(R.id.recyclerview_video)
    RecyclerView videoRecyclerview;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.basic_labels)
    LabelsView infoLabels;

    /**
     * Holds the attachment list behind picking, preview and upload; upload callbacks write the
     * remote URLs back into its items, which publish later reads.
     */
    private AppointVideoAdapter adapter;

    /**
     * Request parameters for add or update; attachments are flattened into indexed keys such as
     * attachments[0].url.
     */
    private final Map<String, Object> map = new HashMap<>();
    /**
     * Read from the launching intent; true means create mode, false means edit mode, where the
     * appointInfo extra is parsed into bean.
     */
    private boolean newAppoint = false;

    /**
     * Type codes currently selected, in the order they were chosen; getType joins them with
     * commas, and in edit mode setupDefaultData seeds them before setLabels preselects labels from
     * them.
     */
    private final List<String> selectType = new ArrayList<>();

    /**
     * Filled by the location callback, a POI pick or the edited bean; publish falls back to stored
     * SPUtils values for any that are still null.
     */
    private String latitude,longitude,address;

    /**
     * Non-null only in edit mode; its presence makes publish send its id to updateAppoint instead
     * of calling addAppoint.
     */
    private AppointBean bean;
    private Context context;
    /**
     * Kept so showPermissionDialog can skip opening a second prompt while one is showing, and so
     * onDestroy can dismiss it.
     */
    private Dialog dialog = null;

    @Override
    protected int setContentLayout() {
        return R.layout.appoint_create_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    /**
     * 初始化布局
     */
    @Override
    public void initLayout() {
        // Stored for newLoading, which inflates the upload progress dialog from it.
        context = this;
        MediaPicker.preload(this);
        // The launching intent must carry extras; getExtras() would otherwise return null and this
        // call would throw.
        newAppoint = getIntent().getExtras().getBoolean("newAppoint");
        SDKInitializer.initialize(getApplicationContext());
        // The presenter must exist before the getTypeConfig call at the end of this method.
        presenter = new CreateAppointPresenter(this);
        if (newAppoint){
            toolbarTitle.setText("发布约单");
            tvCommit.setText("确认发布");
        }else {
            // The fields of this edited appointment are only applied in setupDefaultData, after
            // the type labels arrive.
            String info = getIntent().getExtras().getString("appointInfo");
            bean = new Gson().fromJson(info,AppointBean.class);
            AbLogUtil.d("bean = "+new Gson().toJson(bean));
            toolbarTitle.setText("完善约单");
            tvCommit.setText("确认修改重新发布");
        }
        initToolBar(toolbar, true);

        // Both grids use 3 columns with 5dp spacing, but only videoRecyclerview gets an adapter
        // here.
        imgRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        imgRecyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false));
        videoRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        videoRecyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false));

        // Runs when the adapter's add item is tapped; camera and storage permissions are requested
        // on every tap before the picker opens.
        adapter = new AppointVideoAdapter(this, () -> {
            RxPermissions rxPermissions = getRxPermissions();
            rxPermissions
                    .request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                    ).subscribe(granted -> {
                // The picker limit is 12 minus the items already listed, so with 5 attachments at
                // most 7 more can be picked; request code 20203 is matched in onActivityResult.
                if (granted) {
                    /**
                     * 相册获取图片
                     */
                    MediaPicker.create(CreateAppointActivity.this).setMaxPickNum(12 - adapter.getList().size()).setMediaType(3).forResult(20203);
                } else {
                    ToastUtil.showShort("缺少权限");
                }
            });

        });

        // Same cap of 12 as the picker limit arithmetic above.
        adapter.setSelectMax(12);
        videoRecyclerview.setAdapter(adapter);

        /**
         * 获取类型配置
         */
        Map<String, Object> typeConfig = new HashMap<>();
        typeConfig.put("type","APPOINTMENT_TYPE");
        // The result arrives in dataLists; a failure reaches getDataFail, which closes the screen.
        presenter.getTypeConfig(typeConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a user coming back from the settings page
        // opened by the dialog is checked again.
        checkPermission();
    }

    private void checkPermission() {
        /**
         * 定位权限，内存读写权限
         */
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted){
                        showPermissionDialog();
                    }
                });
    }

    private void showPermissionDialog() {
        if (dialog != null && dialog.isShowing()){
            return;
        }
        // Confirming opens this app's settings page; declining finishes the activity, so the
        // screen cannot stay open without the permissions.
        dialog = DialogUtil.commonAletDialog(this,"缺少定位取权限，是否进行授权？",()->{
            getAppDetailSettingIntent();
            dialog.dismiss();
        },()->{
            finish();
        });
        dialog.show();
    }

    /**
     * 布局点击事件监听
     */
    @Override
    public void initListener() {

        adapter.setOnItemClickListener((v, position) -> {
            // ClickUtil throttles rapid taps so only one preview opens.
            if (!ClickUtil.canClick()){
                return;
            }
            showPreview(position);
        });

        //获取定位信息
        getRxPermissions()
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        // Location is fetched only once permission is granted; if it is denied,
                        // latitude, longitude and address stay null until publish applies its
                        // fallbacks.
                        getLocation();
                    }else {
                        ToastUtil.showShort("缺少定位权限");
                    }
                });
    }

    private void getLocation(){
        // Prefers the name of the first nearby POI and uses the location description only when the
        // POI list is null or empty.
        LocationUtil.getInstance().setOnReceiveLocationListener(location -> {
            List<Poi> poiList = location.getPoiList();
            if (poiList == null || poiList.isEmpty()){
                address = location.getLocationDescribe();
            }else {
                address = poiList.get(0).getName();
            }
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            tvLocation.setText(address);
        });
        LocationUtil.getInstance().startLocation(false);
    }

    private void showPreview(int position) {
        // Hands the preview the tapped position plus the whole attachment list, serialized as
        // ExtraAttachment JSON.
        Intent intent = new Intent(this, AppointPreviewActivity.class);
        intent.putExtra("position", position);
        ExtraAttachment extraBean = new ExtraAttachment();
        extraBean.setDatas(getData());
        intent.putExtra("data", new Gson().toJson(extraBean));
        startActivity(intent);
    }

    /**
     * Items with a local entity use its path for both url and previewUrl, while items loaded from
     * an existing appointment use their remote URLs, so the preview works before and after upload.
     */
    private List<Attachments> getData() {
        List<Attachments> list = new ArrayList<>();
        for (AppointAttachment bean : adapter.getList()
        ) {
            Attachments attachments = new Attachments();
            attachments.setType(bean.getType());
            if (bean.getEntity() != null){
                attachments.setUrl(bean.getEntity().getPath());
                attachments.setPreviewUrl(bean.getEntity().getPath());
            }else {
                attachments.setUrl(bean.getRemoteUrl());
                attachments.setPreviewUrl(bean.getRemotePreviewUrl());
            }
            list.add(attachments);
        }
        return list;
    }

    @Override
    public void upSuccess() {
        ToastUtil.showShort("提交成功");
        finish();
    }

    @Override
    public void upFailed(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void dataLists(List<AppointTypeBean> mList) {
        // Order matters: setupDefaultData fills selectType, which setLabels then reads to
        // preselect labels.
        setupDefaultData();
        setLabels(mList);
    }

    @Override
    public void getDataFail() {
        finish();
    }

    private void setLabels(List mList) {
        // Setting the limit to the label count allows any number of types to be selected.
        infoLabels.setMaxSelect(mList.size());
        infoLabels.setLabels(mList, (LabelsView.LabelTextProvider<AppointTypeBean>) (label, position, data) -> data.getTypeDesc());

        List<Integer> selects = new ArrayList<>();
        // Turns the selected codes into label positions; with codes [B] and labels [A, B, C] the
        // result is [1].
        for (int i = 0; i < mList.size(); i++) {
            if(selectType.contains(((AppointTypeBean)mList.get(i)).getTypeCode())){
                selects.add(i);
            }
        }
        if(selects.size() > 0){
            infoLabels.setSelects(selects);
        }

        // Toggles the code: removes it if already present, otherwise adds it, keeping selectType
        // in step with the label state.
        infoLabels.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            AppointTypeBean bean = (AppointTypeBean) data;
            if (selectType.contains(bean.getTypeCode())) {
                selectType.remove(bean.getTypeCode());
            } else {
                selectType.add(bean.getTypeCode());
            }
        });
    }

    @OnClick({R.id.tv_commit, R.id.con_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.con_location:
                // Once permission is granted, opens the POI search with type 1; the picked place
                // returns under request code 20204.
                new RxPermissions(CreateAppointActivity.this)
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(this, PoiSearchActivity.class);
                                intent.putExtra("type", 1);
                                startActivityForResult(intent, 20204);
                            }else {
                                showPermissionDialog();
                            }
                        });
                break;
            case R.id.tv_commit:
                // The checks run in order: at least one type, then a non-blank description, then
                // the tap throttle.
                if (selectType == null || selectType.size() == 0){
                    ToastUtil.showShort("请选择服务类型");
                    return;
                }

                if (StringUtil.isEmpty(etContent.getText().toString().trim())){
                    ToastUtil.showShort("请输入约单描述");
                    return;
                }

                if (!ClickUtil.canClick()){
                    return;
                }

                //如果有扩展信息，先提交扩展信息，再提交预约单
                if (processDialog != null) {
                    // A non-null processDialog means an upload chain is still running, so a second
                    // tap only shows its progress again instead of starting another chain.
                    processDialog.show();
                    return;
                }
                // Local media are uploaded first, starting at index 0; with none, the request is
                // sent straight away.
                if(adapter.getLocalMedia() != null && adapter.getLocalMedia().size() > 0){
                    publishVideo(0);
                }else {
                    publish(true);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or search leaves the current state
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 20203) {
                // 图片选择结果回调
                List<MediaEntity> result = checkVideo(MediaPicker.obtainMediaResults(data));
                // Only entries that pass checkVideo are appended.
                if (result != null && result.size() > 0) {
                    AbLogUtil.e(new Gson().toJson(result));
                    adapter.addList(result);
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == 20204) {
                //地址选择结果回调
                PoiInfo poiInfo = data.getParcelableExtra("data");
                // A picked POI overrides whatever the location callback set.
                if (poiInfo != null){
                    latitude = String.valueOf(poiInfo.location.latitude);
                    longitude = String.valueOf(poiInfo.location.longitude);
                    address = poiInfo.getName();
                    tvLocation.setText(poiInfo.getName());
                }
            }
        }
    }

    /**
     * Drops videos longer than 30 000 ms (for example a 45 s clip) and entries with no path,
     * showing a toast for each, and keeps the rest in their original order.
     */
    private List<MediaEntity> checkVideo(List<MediaEntity> obtainMediaResults) {
        List<MediaEntity> result = new ArrayList<>();
        for (MediaEntity bean : obtainMediaResults
        ) {
            if (bean.isVideo() && bean.getDuration() > 30 * 1000){
                ToastUtil.showShort("视频："+bean.getName()+" 时长大于30秒");
            }else if (bean.getPath() == null || bean.getPath() == ""){
                ToastUtil.showShort(bean.getName()+"地址无效");
            }
            else {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * @param closeMsg 是否显示加载框
     */
    public void publish(boolean closeMsg) {

        // If no location arrived, the stored value is used, with "0" as the default.
        if (latitude == null || latitude == ""){
            latitude = SPUtils.getString("latitude","0");
        }

        if (longitude == null || longitude == ""){
            longitude = SPUtils.getString("longitude","0");
        }

        if (address == null || address == ""){
            address = SPUtils.getString("longitude","0");
        }

        List<Attachments> attachmentBeans = new ArrayList<>();

        // Only remote fields are copied, so local items must already have been uploaded by
        // publishVideo, which fills remoteUrl and remotePreviewUrl.
        if(adapter.getData() != null && adapter.getData().size() > 0){
            for(AppointAttachment bean : adapter.getList()){
                Attachments attachments = new Attachments();
                attachments.setPreviewUrl(bean.getRemotePreviewUrl());
                attachments.setUrl(bean.getRemoteUrl());
                attachments.setType(bean.getType());
                attachmentBeans.add(attachments);
            }
        }

        // map is a field that is reused across calls, so keys put by an earlier publish are
        // cleared first.
        map.clear();
        map.put("userId",getUserInfo().getUserId());
        map.put("introduction",etContent.getText().toString().trim());
        map.put("latitude",latitude);
        map.put("longitude",longitude);
        // The address sent is the text currently shown in tvLocation, not the address field.
        map.put("addressDetail",tvLocation.getText().toString().trim());
        // getType needs a non-empty selectType, which the commit check ensures.
        map.put("type",getType());
        if(attachmentBeans.size() > 0){
            // Two attachments give keys attachments[0].type to attachments[1].url.
            int i = 0;
            for(Attachments bean : attachmentBeans){
                map.put("attachments["+i+"].type",bean.getType());
                map.put("attachments["+i+"].previewUrl",bean.getPreviewUrl());
                map.put("attachments["+i+"].url", bean.getUrl());
                i++;
            }
        }

        AbLogUtil.d("创建附近约单： = "+new Gson().toJson(map));

        // Both call sites pass true, so the loading view is always shown here.
        if(closeMsg){
            showLoading();
        }
        if (bean != null) {
            // The id is added only when editing, so the presenter can update that appointment.
            map.put("id",bean.getId());
            presenter.updateAppoint(map);
        } else {
            presenter.addAppoint(map);
        }

        // Posted right after the request is dispatched, before the presenter reports success or
        // failure.
        EventBus.getDefault().post(new ReLoginEvent(202005));
    }

    /**
     * 获取服务类型
     */
    private String getType() {
        // Appends each code followed by a comma and then drops the last character, so [A, B] gives
        // "A,B," and then "A,B"; an empty list would make substring throw.
        StringBuffer sbt = new StringBuffer();
        for (String item:selectType){
            sbt.append(item).append(",");
        }
        return sbt.substring(0,sbt.length() - 1);
    }

    /**
     * Non-null while an upload chain runs; created lazily by newLoading and set back to null by
     * closeProcessDialog.
     */
    private Dialog processDialog;
    /**
     * Position in the adapter list of the item being uploaded, shared by publishVideo and the
     * upload callbacks.
     */
    private int index = 0;
    /**
     * Last upload percentage, formatted with two decimals.
     */
    private String process = "0";

    /**
     * Assigned in newLoading, so it points into the current progress dialog.
     */
    private TextView tipTextView;
    private void uploadProcess() {
        // Shows a 1-based position, so index 1 of 3 reads (2/3); the text update is posted to the
        // UI thread because progress callbacks call this method.
        String msg = "正在上传 "+process+"%（"+(index+1)+"/" + adapter.getList().size() + "）, 请稍等";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tipTextView != null && processDialog != null && processDialog.isShowing()) {
                    tipTextView.setText(msg);
                }
            }
        });
    }

    /**
     * Walks the list by recursion: with 3 items where item 1 is already remote, item 0 is
     * uploaded, item 1 is skipped, item 2 is uploaded, and at index 3 the list size is reached and
     * publish runs.
     */
    private void publishVideo(int index) {
        this.index = index;
        if (this.index == adapter.getList().size()) {
            AbLogUtil.d(new Gson().toJson(adapter.getList()));
            closeProcessDialog();
            publish(true);
            return;
        }

        // The progress dialog is created once per chain and reused for every item in it.
        if (processDialog == null) {
            processDialog = newLoading();
        }
        if (processDialog != null && !processDialog.isShowing()) {
            processDialog.show();
        }

        AppointAttachment bean = adapter.getList().get(index);
        // A null entity means the item came from the edited appointment and already has remote
        // URLs, so it is skipped.
        if(bean.getEntity() != null){
            if(bean.getType().equals("VIDEO")){
                uploadVideo(bean,index);
            }else {
                uploadImg(bean,index);
            }
        }else {
            this.index = this.index + 1;
            publishVideo(this.index);
        }
    }

    private void uploadImg(AppointAttachment bean, int index) {

        // Only images are uploaded under a name produced by FileUtil.reName; videos and covers use
        // the upload overload without a name.
        String realFileName = FileUtil.reName(bean.getEntity().getPath());

        OssManager.getInstance().upload(this, bean.getEntity().getPath(), realFileName,new OssManager.OnUploadListener() {
            @Override
            public void onProgress(long current, long total) {
                // The fraction is scaled to a percentage, so 512 of 2048 bytes gives "25.00".
                process = String.format("%.2f",((float)current/(float)total) * 100);
                uploadProcess();
            }

            @Override
            public void onSuccess(String videoName,String url, String ossCoverImgUrl) {
                AbLogUtil.e("上传图片："+url);
                //填充返回上传信息
                adapter.getList().get(index).setRemoteUrl(url);
                adapter.getList().get(index).setRemotePreviewUrl(url);
                CreateAppointActivity.this.index = CreateAppointActivity.this.index + 1;
                publishVideo(CreateAppointActivity.this.index);
            }

            @Override
            public void onFailure() {
                // A failure stops the chain; since entities are kept, the next commit restarts at
                // index 0 and uploads every local item again.
                closeProcessDialog();
                ToastUtil.showShort("上传失败");
            }
        });
    }

    private void closeProcessDialog() {
        if(processDialog != null){
            processDialog.dismiss();
            // Nulling is needed because onViewClicked treats a non-null processDialog as an upload
            // in progress.
            processDialog = null;
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo(AppointAttachment bean, int index) {
        //获取视频封面文件
        File file = FileUtil.getFirstFrame(bean.getEntity().getPath());

        // The first frame of the video is extracted locally to serve as its cover; without it the
        // item is not uploaded.
        if (file == null){
            ToastUtil.showShort("上传失败");
            closeProcessDialog();
            return;
        }

        // Local path of that frame file, uploaded by uploadCover once the video upload succeeds.
        String ossCoverImgUrl = file.getAbsolutePath();
        if (ossCoverImgUrl == null || ossCoverImgUrl == ""){
            ToastUtil.showShort("上传失败");
            closeProcessDialog();
            return;
        }

        OssManager.getInstance().upload(this, bean.getEntity().getPath(), new OssManager.OnUploadListener() {
            @Override
            public void onProgress(long current, long total) {
                process = String.format("%.2f",((float)current/(float)total) * 100);
                uploadProcess();
            }

            @Override
            public void onSuccess(String videoName,String videoUrl, String ossUrl) {
                // The item's URLs are not set yet; each video takes two uploads, and the progress
                // percentage starts again for the cover.
                AbLogUtil.e("上传视频："+videoUrl);
                //上传视频封面
                uploadCover(videoUrl,ossCoverImgUrl,index);
            }

            @Override
            public void onFailure() {
                closeProcessDialog();
                ToastUtil.showShort("上传失败");
            }
        });
    }

    private void uploadCover(String videoUrl, String ossCoverImgUrl, int index) {
        OssManager.getInstance().upload(this, ossCoverImgUrl, new OssManager.OnUploadListener() {
            @Override
            public void onProgress(long current, long total) {
                process = String.format("%.2f",((float)current/(float)total) * 100);
                uploadProcess();
            }

            @Override
            public void onSuccess(String videoName,String coverImgUrl, String ossCoverImgUrl) {
                // Only after the cover succeeds does the item get the video URL as url and the
                // cover URL as previewUrl, and the chain moves on.
                AbLogUtil.e("上传视频截图："+videoName);
                AbLogUtil.e("上传视频截图："+coverImgUrl);
                AbLogUtil.e("上传视频截图："+ossCoverImgUrl);
                //填充返回上传信息
                adapter.getList().get(index).setRemoteUrl(videoUrl);
                adapter.getList().get(index).setRemotePreviewUrl(coverImgUrl);
                CreateAppointActivity.this.index = CreateAppointActivity.this.index + 1;
                publishVideo(CreateAppointActivity.this.index);
            }

            @Override
            public void onFailure() {
                closeProcessDialog();
                ToastUtil.showShort("上传失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the picker cache preloaded in initLayout and closes any open permission prompt.
        MediaPicker.clearCache(this);
        if (dialog != null){
            dialog.dismiss();
        }

        super.onDestroy();
    }

    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        // NEW_TASK is added so the system settings page opens as its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Targets this app's own package page in system settings, where permissions can be
        // granted.
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }


    private void setupDefaultData() {
        // Runs only in edit mode.
        if (bean == null) {
            return;
        }

        // Empty pieces are skipped, so "A,,B" yields [A, B].
        String[] types = bean.getType().split(",");
        for (String item:types){
            if (!TextUtils.isEmpty(item)){
                selectType.add(item);
            }
        }

        if(bean.getAttachments() != null && bean.getAttachments().size() > 0){
            for(Attachments attachments : bean.getAttachments()){
                // Existing attachments are added as remote items with no local entity, so
                // publishVideo skips them.
                adapter.addDefaultRemoteData(attachments);
            }
        }

        etContent.setText(bean.getIntroduction());
        latitude = String.valueOf(bean.getLatitude());
        longitude = String.valueOf(bean.getLongitude());
        address = bean.getAddressDetail();
        tvLocation.setText(bean.getAddressDetail());

        // The adapter refresh is posted to run 100 ms later instead of immediately.
        new Handler().postDelayed(()->adapter.notifyDataSetChanged(),100);
    }

    public Dialog newLoading() {
        Dialog loadingDialog = null;
        @SuppressLint("InflateParams") View v = LayoutInflater.from(context).inflate(R.layout.appoint_process_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);
        // tipTextView is kept in a field so uploadProcess can update this dialog's text.
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressbar);
        AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
        progressBar.startAnimation(set);
        loadingDialog = new Dialog(context, R.style.LoadingStyle);
        // Back can cancel the dialog while outside touches cannot; cancelling does not null
        // processDialog, so a later commit tap shows it again.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the full width with wrapped height and is centred.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        return loadingDialog;
    }
}
