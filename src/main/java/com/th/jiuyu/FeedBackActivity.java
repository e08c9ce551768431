/*
 * Collects feedback text, a contact and up to three optional images, then sends them to
 * FeedBackPresenter, which reports back through success(). A click on commit validates the two
 * fields and fills the shared map, then either calls publish(true) directly or first uploads each
 * selected image through OssManager. Upload callbacks can finish in any order, so each writes into
 * its own slot of picUrls under a lock, and onUploadDone decides when every image has answered.
 * Only then are failed slots dropped and publish(false) called, or the dialog closed when nothing
 * uploaded.
 */
package com.th.jiuyu;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.adapter.GridImageAdapter;
import com.th.jiuyu.mvp.presenter.FeedBackPresenter;
import com.th.jiuyu.mvp.view.IFeedBackView;
import com.th.jiuyu.utils.FileUtil;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.PictureHelper;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements IFeedBackView, GridImageAdapter.AddPicClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_contact)
    EditText etContact;

    /**
     * One slot per selected image, in selection order. Vector's set is synchronized, so upload
     * callbacks from different threads do not lose keys or miscount.
     */
    private Vector<String> picUrls = new Vector<>();
    /**
     * Upload callbacks in the current batch that reported failure. It is compared with the
     * remaining null slots to tell when every image has answered, and is reset to zero at the
     * start of each upload.
     */
    private int failCount;
    /**
     * Latest picker result. It is null until the picker first returns, and each return replaces it
     * rather than merging into it.
     */
    private List<LocalMedia> selectList;
    private GridImageAdapter gridImageAdapter;
    /**
     * Request body reused across submissions: content and contact are overwritten on each click,
     * and img is set in publish.
     */
    private Map<String, Object> map = new HashMap<>();

    @Override
    public void initLayout() {
        presenter = new FeedBackPresenter(this);
        toolbarTitle.setText("意见反馈");
        initToolBar(toolbar, true);

        // Four columns with 4dp spacing converted to pixels; the false flag leaves the outer edges
        // without spacing.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.addItemDecoration(
                new GridSpacingItemDecoration(4,
                        ScreenUtils.dip2px(this, 4), false));
        gridImageAdapter = new GridImageAdapter(this, this);
        gridImageAdapter.setSelectMax(3);
        recyclerview.setAdapter(gridImageAdapter);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void success() {
        ToastUtil.showShort("提交成功");
        finish();
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {

        // Content is trimmed before the empty check, while contact below is sent exactly as typed.
        String content = etContent.getText().toString().trim();

        if (StringUtil.isEmpty(content)) {
            ToastUtil.showShort("请输入您的意见或者建议");
            return;
        }
        String contact = etContact.getText().toString();
        if (StringUtil.isEmpty(contact)) {
            ToastUtil.showShort("请输入您的联系方式");
            return;
        }
        map.put("content", content);
        map.put("contact", contact);
        // With images, sending waits until every upload has reported back; without them the
        // request goes out at once and publish shows its own loading view.
        if (null != selectList && selectList.size() > 0)
            upload();
        else
            publish(true);
    }

    @Override
    public void onAddPicClick() {

        // The picker opens only if all three permissions are granted, and it is given the grid's
        // current images.
        getRxPermissions().request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // This selection is what upload() walks on the next submit, and the grid shows
                    // the same list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void upload() {
        LoadingUtils.showDialog(this, "图片上传中...", false);
        // The reset takes the same lock the callbacks use, so no callback sees a half-cleared
        // list. One null slot per image marks it as still pending.
        synchronized (picUrls) {
            picUrls.clear();
            failCount = 0;
            picUrls.addAll(Collections.nCopies(selectList.size(), null));
        }
        int next = 0;
        for (LocalMedia localMedia : selectList) {
            // Each callback keeps its own index, so keys land in selection order even when uploads
            // finish out of order.
            final int index = next++;
            String fileName = FileUtil.reName(localMedia.getFileName());
            OssManager.getInstance().upload(this, localMedia.getCompressPath(), fileName, new OssManager.OnUploadListener() {
                @Override
                public void onSuccess(String requestId, String objectKey, String downloadPath) {
                    // Each success sets its key in its own slot; submission fires once every
                    // selected image has either succeeded or failed.
                    onUploadDone(index, objectKey);
                }

                @Override
                public void onFailure() {
                    // Submit with whatever images were uploaded; only stop when none succeeded
                    onUploadDone(index, null);
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }
            });
        }
    }

    /**
     * Called once per image by the upload callbacks. It records the key or the failure, and only
     * the call that completes the batch goes on to close the dialog or publish.
     */
    private void onUploadDone(int index, String objectKey) {
        boolean done;
        synchronized (picUrls) {
            if (objectKey != null) picUrls.set(index, objectKey);
            else failCount++;
            // Done means every null slot still left belongs to a failure. With three images: slot
            // 0 succeeds, giving 2 nulls and 0 failures, so not done. Slot 1 fails, giving 2 nulls
            // and 1 failure, so not done. Slot 2 succeeds, giving 1 null and 1 failure, so done,
            // and picUrls becomes the two keys.
            done = Collections.frequency(picUrls, null) == failCount;
            if (done) picUrls.removeAll(Collections.singleton(null));
        }
        if (!done) return;
        // If every upload failed, the dialog is closed and no feedback is sent.
        if (picUrls.size() == 0) {
            LoadingUtils.closeDialog();
        } else {
            publish(false);
        }
    }

    public void publish(boolean notUploadImg) {

        // img carries the comma-joined object keys, or a single space when there are none.
        map.put("img", picUrls.size() > 0 ? getUrls() : " ");
        // On the upload path the upload dialog is still showing, so the extra loading view is
        // shown only on the direct path.
        if (notUploadImg)
            showLoading();
        presenter.addFeedBack(map);
    }


    /**
     * Joins the keys with commas and no trailing separator; for instance ["a", "b", "c"] gives
     * "a,b,c".
     */
    private String getUrls() {
        StringBuilder str = new StringBuilder();
        boolean isFirst_ = false;
        for (String s : picUrls) {
            if (isFirst_) str.append(",");
            else isFirst_ = true;
            str.append(s);
        }
        return str.toString();
    }


    @Override
    protected void onDestroy() {
        // The picture library's image cache is cleared only if a selection was made on this
        // screen.
        if (null != selectList && selectList.size() > 0)
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        super.onDestroy();
    }
}
