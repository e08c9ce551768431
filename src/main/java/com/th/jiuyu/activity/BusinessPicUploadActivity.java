/*
 * Lets the user pick up to nine pictures or videos, uploads every item through OssManager, then
 * sends the resulting URLs to the presenter in a single request. initLayout reads type, deptId and
 * userId and opens the picker; onActivityResult stores the selection; the confirm button runs
 * upload(). Each item's callback, after a cover upload for videos, ends in onItemFinished, which
 * calls publish() once finishedCount reaches the selection size. picUrls, finishedCount and the
 * two maps are shared by these callbacks and are reset at the start of every upload().
 */
package com.th.jiuyu.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.GridImageAdapter;
import com.th.jiuyu.bean.OperatePicBean;
import com.th.jiuyu.bean.PicVideoBean;
import com.th.jiuyu.mvp.presenter.BusinessPicUploadPresenter;
import com.th.jiuyu.mvp.view.IBusinessPicUploadView;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.FileUtil;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.PictureHelper;
import com.th.jiuyu.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BusinessPicUploadActivity extends BaseActivity<BusinessPicUploadPresenter> implements GridImageAdapter.AddPicClickListener, IBusinessPicUploadView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Holds the grid's current selection; its getData() goes back to the picker each time it
     * opens.
     */
    private GridImageAdapter gridImageAdapter;
    /**
     * Null until the first pick, which the confirm click checks before uploading; replaced only in
     * onActivityResult.
     */
    private List<LocalMedia> selectList;
    /**
     * Request body for the presenter: deptId and userId are set once in initLayout, and publish()
     * adds the picture or video list.
     */
    private OperatePicBean operatePicBean;
    /**
     * Chooses the branch at every stage: 1 handles the selection as pictures, 2 as videos that
     * also need a cover image.
     */
    private int type;
    /**
     * One slot per selected item, in selection order, filled by the upload callbacks;
     * finishedCount compared with selectList.size() decides when all items are in.
     */
    private Vector<String> picUrls = new Vector<>();
    /**
     * Counts finished items, successful or failed; reset in upload() and increased only in
     * onItemFinished.
     */
    private int finishedCount;
    /**
     * Maps each video's original local path to its uploaded URL, so the cover step can find that
     * URL in picUrls and key the cover by it.
     */
    private Map<String, String> videoUrlByPath = Collections.synchronizedMap(new HashMap<>());
    /**
     * Maps an uploaded video URL to the URL of its uploaded first frame; publish() reads it.
     */
    private Map<String, String> coverByVideoUrl = Collections.synchronizedMap(new HashMap<>());

    @Override
    protected int setContentLayout() {
        return R.layout.activity_business_pic_upload;
    }

    @Override
    public void initLayout() {
        presenter = new BusinessPicUploadPresenter(this);
        toolbarTitle.setText("上传");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        initToolBar(toolbar, true);
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an absent type or id arrives as 0.
        type = bundle.getInt("type");
        int deptId = bundle.getInt("deptId");
        int userId = bundle.getInt("userId");
        operatePicBean = new OperatePicBean();
        operatePicBean.setDeptId(deptId);
        operatePicBean.setUserId(userId);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with 4 dp gaps; setSelectMax caps the selection at nine items.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 4), false));
        gridImageAdapter = new GridImageAdapter(this, this);
        gridImageAdapter.setSelectMax(9);
        recyclerView.setAdapter(gridImageAdapter);
        // Calling this here makes the screen begin with the permission request and the picker.
        onAddPicClick();

    }

    @Override
    public void initListener() {
        tvRight.setOnClickListener(v -> {
            // Uploading starts only when networkAvailable() and ClickUtil.canClick() both pass and
            // something is selected; an empty selection shows a prompt instead.
            if (networkAvailable() && ClickUtil.canClick())
                if (null != selectList && selectList.size() > 0) {
                    upload();
                } else {
                    ToastUtil.showShort("请选择");
                }

        });
    }

    private void upload() {
        // The dialog cannot be dismissed by the user, so it stays up until onItemFinished or a
        // later step closes it.
        LoadingUtils.showDialog(this, "上传中...", false);
        // Results from an earlier confirm are cleared so they cannot mix with this run.
        picUrls.clear();
        finishedCount = 0;
        videoUrlByPath.clear();
        coverByVideoUrl.clear();
        // One null slot per item lets callbacks call set(index, url) in any order; on an empty
        // Vector that set would throw IndexOutOfBoundsException.
        picUrls.addAll(Collections.nCopies(selectList.size(), null));
        int next = 0;
        for (LocalMedia media : selectList) {
            // Captures this item's slot for its callbacks; for example, the third item writes
            // index 2.
            final int index = next++;
            String oldName = media.getFileName();
            String newName = FileUtil.reName(oldName);
            PictureMimeType.getMimeType(media.getMimeType());
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // Each selected item starts its own upload; completion is tracked through
            // finishedCount.
            OssManager.getInstance().upload(this, path, newName, new OssManager.OnUploadListener() {
                @Override
                public void onSuccess(String key, String localFile, String url) {
                    // Writing by index keeps URLs in selection order whatever order the uploads
                    // finish in.
                    picUrls.set(index, url);
                    // For pictures publish() runs once, when every selected item has finished,
                    // e.g. on the third of three.
                    if (type == 1) {
                        onItemFinished();
                    } else if (type == 2) {
                        // For video, each successful file upload goes on to extract and upload
                        // that file's first frame, and that step finishes the item.
                        videoUrlByPath.put(media.getPath(), url);
                        // Keyed by media.getPath(), the original path, even when a cut or
                        // compressed file was uploaded, so uploadCover and its callbacks use the
                        // same key.
                        uploadCover(media.getPath());
                    }
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }

                @Override
                public void onFailure() {
                    // A failure finishes the item; once all items finish, nothing is published
                    // if no upload has succeeded, otherwise the URLs gathered are published.
                    onItemFinished();

                }
            });
        }
    }

    /**
     * 获取并上传视频第一帧
     */
    private void uploadCover(String path) {
        // A null result means no frame file was produced for this video.
        File firstFrame = FileUtil.getVideoFristFrame(path);
        // Without a first frame this video ends here and is not published.
        if (firstFrame == null) {
            // replaceAll turns every occurrence of this video's URL in picUrls into null, so the
            // cleanup in onItemFinished drops it; for example [v1, v2] with no frame for v2
            // becomes [v1, null], then [v1].
            Collections.replaceAll(picUrls, videoUrlByPath.get(path), null);
            ToastUtil.showShort(R.string.video_cover_img_failed);
            onItemFinished();
            return;
        }

        // The cover goes through the three-argument upload, so no renamed key is supplied for it,
        // unlike the video itself.
        OssManager.getInstance().upload(this, firstFrame.getAbsolutePath(),
                new OssManager.OnUploadListener() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }

                    @Override
                    public void onSuccess(String key, String localFile, String url) {
                        // The key is the video URL, which is what publish() iterates over when it
                        // looks up covers.
                        coverByVideoUrl.put(videoUrlByPath.get(path), url);
                        onItemFinished();
                    }

                    @Override
                    public void onFailure() {
                        Collections.replaceAll(picUrls, videoUrlByPath.get(path), null);
                        ToastUtil.showShort("上传失败");
                        onItemFinished();
                    }
                });
    }

    /**
     * synchronized so that concurrent callbacks increment finishedCount one at a time and only one
     * of them sees it reach the selection size. For example, with three pictures where the second
     * fails, the third call leaves [a, null, c], strips the null to [a, c], and publishes two
     * entries.
     */
    private synchronized void onItemFinished() {
        finishedCount++;
        if (finishedCount == selectList.size()) {
            picUrls.removeAll(Collections.singleton(null));
            // Videos close the dialog here before publishing; pictures close it here only when
            // nothing is left to publish, otherwise it stays open into publish().
            if (type == 2 || picUrls.isEmpty()) {
                LoadingUtils.closeDialog();
            }
            if (!picUrls.isEmpty()) {
                publish();
            }
        }
    }

    /**
     * Builds one PicVideoBean per remaining URL, in selection order, then hands operatePicBean to
     * presenter.updateDeptImg. A type other than 1 or 2 leaves data empty and sets neither list.
     */
    public void publish() {
        List<PicVideoBean> data = new ArrayList<>();
        for (String url : picUrls) {
            PicVideoBean picVideoBean = new PicVideoBean();
            if (type == 1) {
                picVideoBean.setImgDesc(url);//图片
                // The stored file name is derived from the uploaded URL, not the local file.
                picVideoBean.setImgDescFileName(FileUtil.getFileName(url));
                data.add(picVideoBean);
            } else if (type == 2) {
                // Every video entry gets the cover URL uploaded from its own first frame.
                picVideoBean.setVideoFirstPic(coverByVideoUrl.get(url));//视频第一帧图片
                picVideoBean.setVideoFileName(FileUtil.getFileName(url));
                picVideoBean.setVideoPath(url);
                data.add(picVideoBean);
            }
        }
        if (type == 1) {
            operatePicBean.setDeptImgList(data);
        }
        if (type == 2) {
            operatePicBean.setDeptVideoList(data);
        }
        presenter.updateDeptImg(operatePicBean);
    }

    @Override
    public void onAddPicClick() {
        //先动态申请权限
        getRxPermissions().request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                // Runs only when the permission result is true; it passes the adapter's current
                // data and type to PictureHelper.startMultipleSelect.
                PictureHelper.startMultipleSelect(this, gridImageAdapter.getData(), type);
            } else {
                ToastUtil.showShort("缺少权限");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker result replaces the whole selection, and the grid is refreshed
                    // from this same list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void deleteFail() {

    }

    @Override
    public void uploadFail() {

    }

    @Override
    public void uploadSuccess() {
        // Shows a confirmation toast and closes the screen.
        ToastUtil.showShort("已上传，请等待后台审核");
        finish();
    }

    @Override
    protected void onDestroy() {
        // The picture cache directory is deleted only if a selection was made.
        if (null != selectList && selectList.size() > 0) {
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        }

        super.onDestroy();
    }
}
