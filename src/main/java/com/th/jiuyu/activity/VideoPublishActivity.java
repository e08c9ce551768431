/*
 * Screen for posting a recorded video. It loops the local file in a TXLivePlayer preview, counts
 * the caption length against 50, and attaches a place name. The place name comes from Baidu
 * reverse geocoding of a LocationEvent fix, or from a place the user picks in PoiSearchActivity.
 * Publishing uploads the video and then its first frame through OssManager, and sends both URLs
 * with the caption and coordinates through PublishPresenter; publishSuccess closes the screen.
 * release stops the player and the geocoder, and runs on success, on a confirmed back press and on
 * destroy.
 */
package com.th.jiuyu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.th.jiuyu.R;
import com.th.jiuyu.event.LocationEvent;
import com.th.jiuyu.mvp.presenter.PublishPresenter;
import com.th.jiuyu.mvp.view.IPublishView;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.FileUtil;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPublishActivity extends BaseActivity<PublishPresenter> implements ITXLivePlayListener, IPublishView {
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.video_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.input)
    EditText mInput;
    @BindView(R.id.titleView)
    TextView titleView;
    private String mVideoPath;
    private TXLivePlayer mPlayer;
    /**
     * True only when startPlay returned 0. Pause, resume and replay all check it, and release
     * clears it.
     */
    private boolean mPlayStarted;
    /**
     * Marks that onPause ran, so onResume resumes only a player that onPause paused.
     */
    private boolean mPaused;
    /**
     * Defaults to 1. When it is 3, a confirmed back press deletes the file at mVideoPath.
     */
    private int mSaveType;
    private static final String TAG = "VideoPublishActivity";
    /**
     * Set once the video upload succeeds. publishVideo skips the video upload while this is set,
     * so a retry after a later failure does not upload the video again.
     */
    private String oss_video_url;
    /**
     * Set once the cover upload succeeds. uploadCover then goes straight to saveUploadVideoInfo.
     */
    private String oss_img_url;
    private String mVideoTitle;
    /**
     * Sent with the post only when the location label has text. Filled by a LocationEvent or by a
     * picked place.
     */
    private double mLng;
    private double mLat;
    private GeoCoder geoCoder;

    /**
     * saveType is read back in initLayout with a default of 1 and decides whether giving up
     * deletes the file.
     */
    public static void forward(Context context, String path, int saveType) {
        Intent intent = new Intent(context, VideoPublishActivity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("videoSaveType", saveType);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_video_publish;
    }

    @Override
    public void initLayout() {
        // The permission request starts before the presenter exists, but its result arrives later
        // through the subscribe callback.
        requestPermission();
        presenter = new PublishPresenter(this);
        // Keeps the screen on while the preview plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        mVideoPath = intent.getStringExtra("videoPath");
        mSaveType = intent.getIntExtra("videoSaveType", 1);

        // Without a path, the title is not set and no player is created, so mPlayer stays null.
        if (TextUtils.isEmpty(mVideoPath)) {
            return;
        }
        titleView.setText("发布");
        initPlay();
    }

    /**
     * 获取当前定位的经纬度信息
     */
    private void requestPermission() {
        // On grant it starts LocationUtil. A LocationEvent fix is handled in onLocationEvent; on
        // denial only a toast is shown.
        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(b -> {
            if (b) {
                LocationUtil.getInstance().startLocation(true);
            } else {
                ToastUtil.showShort("缺少定位权限");
            }
        });
    }

    private void initPlay() {
        mPlayer = new TXLivePlayer(this);
        TXLivePlayConfig config = new TXLivePlayConfig();
        mPlayer.setConfig(config);
        mPlayer.setPlayerView(mTXCloudVideoView);
        // The preview uses software decoding, no rotation and render mode 0.
        mPlayer.enableHardwareDecode(false);
        mPlayer.setRenderRotation(0);
        mPlayer.setRenderMode(0);
        mPlayer.setPlayListener(this);
        // 6: 本地视频
        int playType = mPlayer.startPlay(mVideoPath, 6);
        // Only a return of 0 marks playback as started. Otherwise pause, resume and replay do
        // nothing.
        if (playType == 0) {
            mPlayStarted = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        // Stores the raw coordinates first, so they are sent even if geocoding gives no place
        // name.
        mLng = event.getLng();
        mLat = event.getLat();
        geo(new LatLng(event.getLat(), event.getLng()));
    }

    /**
     * 根据经纬度获取地址
     *
     * @param latLng 位置
     */
    private void geo(LatLng latLng) {
        // A new GeoCoder is created for each fix. release destroys the one held in this field.
        geoCoder = GeoCoder.newInstance();
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.radius(1000);
        reverseGeoCodeOption.newVersion(1);
        reverseGeoCodeOption.location(latLng);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            /**
             * 设置地址信息
             * @param reverseGeoCodeResult result 对象
             */
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Results with no address or no location are dropped, and the label keeps its old
                // text. Otherwise the first POI's name, if there is one, becomes the label.
                if (TextUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
                    return;
                }
                if (reverseGeoCodeResult.getLocation() == null) {
                    return;
                }
                List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
                if (list != null) {
                    if (list.size() > 0) {
                        Logger.e(list.get(0).getName());
                        mLocation.setText(list.get(0).getName());
                    }
                }
            }
        });
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    @Override
    public void initListener() {
        //显示字数
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 50: 12 typed characters display "12/50".
                if (mNum != null)
                    mNum.setText(s.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // After the permission is granted, opens the place picker with type 2. The result comes
        // back to onActivityResult under request code 100.
        mLocation.setOnClickListener(view ->
                new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION).subscribe(b -> {
                    if (b) {
                        //选择位置
                        Intent intent = new Intent(this, PoiSearchActivity.class);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, 100);
                    } else {
                        ToastUtil.showShort("缺少定位权限");
                    }
                })
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker result is handled. "isHide" set to true clears the label, and because
        // saveUploadVideoInfo sends coordinates only when the label has text, the post then
        // carries no location.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            boolean isHide = data.getBooleanExtra("isHide", false);
            if (isHide) {
                mLocation.setText("");
                return;
            }
            // A picked place overwrites the coordinates from the location fix along with the
            // label.
            PoiInfo poiInfo = data.getParcelableExtra("data");
            if (poiInfo != null) {
                mLat = poiInfo.location.latitude;
                mLng = poiInfo.location.longitude;
                mLocation.setText(poiInfo.getName());
            }
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        switch (event) {
            // 分辨率改变
            case 2009:
                int width = param.getInt("EVT_PARAM1", 0);
                int height = param.getInt("EVT_PARAM2", 0);
                onVideoSizeChanged(width, height);
                break;
            // 播放结束
            case 2006:
                onReplay();
                break;
        }
    }

    public void onVideoSizeChanged(float width, float height) {
        // Guards against an unbound view and against zero sizes, which would divide by zero below.
        if (mTXCloudVideoView == null || width <= 0 || height <= 0) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
        // A 1280x720 frame gives 1.78, which is more than 0.5625. On a 1080-pixel-wide view the
        // height becomes 1080 / 1280 * 720 = 607 and the view is centred. At 0.5625 or less the
        // layout is left as it is.
        if (width / height > 0.5625f) {
            layoutParams.height = (int) ((mTXCloudVideoView.getWidth()) / width * height);
            layoutParams.gravity = Gravity.CENTER;
            mTXCloudVideoView.requestLayout();
        }
    }

    private void onReplay() {
        // Loops the preview by seeking to the start and resuming, but only while a started player
        // exists.
        if (mPlayStarted && mPlayer != null) {
            mPlayer.seek(0);
            mPlayer.resume();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        if (mPlayStarted && mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking mPaused means the first onResume after creation does not call resume.
        if (mPaused && mPlayStarted && mPlayer != null) {
            mPlayer.resume();
        }
        mPaused = false;
    }

    /**
     * Can run more than once: success, a confirmed back press and destroy. Nulling mPlayer and
     * clearing mPlayStarted makes later calls and lifecycle callbacks skip the player.
     */
    public void release() {
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mPlayStarted = false;
        if (mPlayer != null) {
            mPlayer.stopPlay(false);
            mPlayer.setPlayListener(null);
        }
        mPlayer = null;
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. Dismissing the dialog keeps the screen and the player
        // as they are.
        DialogUtil.commonAletDialog(this, getResources().getString(R.string.video_give_up_pub), new DialogUtil.DialogPositiveOnclick() {
            @Override
            public void positive() {
                if (mSaveType == 3 && !TextUtils.isEmpty(mVideoPath)) {
                    File file = new File(mVideoPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                release();
                // VideoPublishActivity.super reaches the base onBackPressed from the inner class,
                // so the dialog is not shown again.
                VideoPublishActivity.super.onBackPressed();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * The path guard and ClickUtil.canClick both return before the loading dialog is shown.
     */
    private void publishVideo() {
        if (TextUtils.isEmpty(mVideoPath)) {
            return;
        }
        if (!ClickUtil.canClick()) {
            return;
        }
        LoadingUtils.showDialog(this, "请稍等...");
        // The first frame of the video becomes the cover. If it cannot be extracted, the dialog is
        // closed and nothing is uploaded.
        File videoFristFrame = FileUtil.getVideoFristFrame(mVideoPath);
        if (videoFristFrame == null) {
            LoadingUtils.closeDialog();
            ToastUtil.showShort(R.string.video_cover_img_failed);
            return;
        }
        final String img = videoFristFrame.getAbsolutePath();
        // Chains the uploads: video first, then cover, then the server save, each step starting
        // from the previous step's success.
        if (StringUtil.isEmpty(oss_video_url)) {
            OssManager.getInstance().upload(this, mVideoPath, new OssManager.OnUploadListener() {
                @Override
                public void onSuccess(String path, String url, String name) {
                    oss_video_url = url;
                    Logger.e(path + "-----" + url);
                    uploadCover(img);
                }

                @Override
                public void onFailure() {
                    LoadingUtils.closeDialog();
                    ToastUtil.showShort("上传视频失败");
                }

                @Override
                public void onProgress(long progress, long total) {

                }
            });
        } else {
            uploadCover(img);
        }
    }

    /**
     * 保存视频动态到服务器
     */
    private void saveUploadVideoInfo() {
        // Post type 2 carries the video URL under "imgStr" and the cover URL under "coverImg".
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserInfo().getUserId());
        map.put("type", 2);
        map.put("imgStr", oss_video_url);
        map.put("coverImg", oss_img_url);
        // Coordinates and address go only with a non-empty label, so an empty label sends no
        // location even if a fix arrived.
        if (!StringUtil.isEmpty(mLocation.getText().toString())) {
            map.put("longitude", mLng);
            map.put("latitude", mLat);
            map.put("address", mLocation.getText().toString().trim());
        }
        String s = mInput.getText().toString().trim();
        // The trimmed caption is sent only when it is not empty.
        if (!StringUtil.isEmpty(s)) {
            map.put("content", s);
        }

        presenter.publishMsg(map);

    }

    @OnClick({R.id.btn_back, R.id.btn_pub, R.id.location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Routes through onBackPressed, so the back button shows the same confirmation
                // dialog.
                onBackPressed();
                break;
            case R.id.btn_pub:
                publishVideo();
                break;
            case R.id.location:
                requestPermission();
                break;
        }
    }


    private void uploadCover(String orgin_img) {
        // Reuses a cover uploaded on an earlier attempt and goes straight to saving.
        if (!StringUtil.isEmpty(oss_img_url)) {
            saveUploadVideoInfo();
            return;
        }
        OssManager.getInstance().upload(this, orgin_img, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(String name, String img_url, String obj) {
                // Stores the URL before saving, so a failed publish can be retried without
                // uploading the cover again.
                oss_img_url = img_url;
                saveUploadVideoInfo();

            }

            @Override
            public void onFailure() {
                LoadingUtils.closeDialog();
                ToastUtil.showShort("上传视频失败");
            }

            @Override
            public void onProgress(long progress, long total) {

            }
        });
    }

    @Override
    public void publishSuccess() {
        LoadingUtils.closeDialog();
        // release stops the player before finish, and onDestroy calls release again later.
        release();
        finish();
    }

    @Override
    public void publishFail() {
        // Only the dialog is closed. Both uploaded URLs stay set, so pressing publish again
        // resends them without new uploads.
        LoadingUtils.closeDialog();
    }
}
