/*
 * Full-screen player for a feed of video posts. forward packs a start position, a storage key and
 * a page number into the Intent, and initLayout reads them back to build a VideoScrollViewHolder
 * inside the container view. The DynamicPresenter is registered in VideoStorge under "videoHome".
 * Further pages come back through dataLists and getDataFail, and both hand their result to the
 * scroll holder. Comments use two overlays: openCommentWindow shows the comment list, and
 * openCommentInputWindow opens an input dialog whose onTextSend posts the comment and broadcasts
 * the new count through EventBus.
 */
package com.th.jiuyu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.bean.VideoCommentBean;
import com.th.jiuyu.event.VideoCommentEvent;
import com.th.jiuyu.fragment.VideoInputDialogFragment;
import com.th.jiuyu.mvp.presenter.DynamicPresenter;
import com.th.jiuyu.mvp.view.IDynamicView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.KeybordUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.video.VideoCommentViewHolder;
import com.th.jiuyu.video.VideoScrollViewHolder;
import com.th.jiuyu.video.VideoStorge;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description:  播放首页视频
 */
public class VideoPlayActivity extends BaseActivity<DynamicPresenter> implements IDynamicView, VideoInputDialogFragment.OnTextSendListener {
    @BindView(R.id.root)
    FrameLayout root;
    private int page = 1;
    /**
     * Read from the Intent. initLayout stops early when it is empty, and release removes the
     * VideoStorge entry stored under it.
     */
    private String mVideoKey;
    /**
     * Sent to the input dialog as the "videoFaceHeight" argument.
     */
    private int mFaceHeight;
    /**
     * Set in onPause and cleared in onResume, so isPaused is true only between the two callbacks.
     */
    private boolean mPaused;
    /**
     * The post last passed to openCommentInputWindow; onTextSend reads its post id and comment
     * count.
     */
    private DynamicBean videoBean;
    /**
     * Kept so the send callback can dismiss the dialog. hideCommentWindow drops the reference.
     */
    private VideoInputDialogFragment mVideoInputDialogFragment;
    private VideoScrollViewHolder mVideoScrollViewHolder;
    /**
     * Created on the first openCommentWindow call and reused after that.
     */
    private VideoCommentViewHolder mVideoCommentViewHolder;


    /**
     * Starts the player. initLayout reads the same three extra names back, using 0 for a missing
     * position and 1 for a missing page.
     */
    public static void forward(Context context, int postion, String key, int page) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoPosition", postion);
        intent.putExtra("videoKey", key);
        intent.putExtra("videoPage", page);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initLayout() {
        isImmersionBar = false;
        setStatusBar(true);
        presenter = new DynamicPresenter(this);
        // Runs before the key check, so the presenter is stored even when initLayout returns
        // early.
        VideoStorge.getInstance().putDataHelper("videoHome", presenter);
        Intent intent = getIntent();
        mVideoKey = intent.getStringExtra("videoKey");
        // Without a key, no scroll holder is created and nothing is added to the container.
        if (TextUtils.isEmpty(mVideoKey)) {
            return;
        }
        int postion = intent.getIntExtra("videoPosition", 0);
        int page = intent.getIntExtra("videoPage", 1);
        mVideoScrollViewHolder = new VideoScrollViewHolder(this, (ViewGroup) findViewById(R.id.container), postion, mVideoKey, page);
        // The holder's listener is registered with the base activity before the holder is attached
        // to its parent.
        addLifeCycleListener(mVideoScrollViewHolder.getLifeCycleListener());
        mVideoScrollViewHolder.addToParent();
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void publishSuccess() {

    }

    @Override
    public void publishFail() {

    }

    public View getFaceView() {
        return null;
    }

    @Override
    public void dataLists(List<DynamicBean> data) {
        // Results of a load-more request go straight to the scroll holder; getDataFail hands it
        // null instead.
        mVideoScrollViewHolder.setLoadMoreData(data);
    }

    @Override
    public void getDataFail() {
        mVideoScrollViewHolder.setLoadMoreData(null);
    }

    @Override
    public void onBackPressed() {
        // release runs here and again in onDestroy. The null check and the null assignment let the
        // second call skip the holder.
        release();
        super.onBackPressed();
    }

    private void release() {
        if (mVideoScrollViewHolder != null) {
            mVideoScrollViewHolder.release();
        }
        mVideoScrollViewHolder = null;
        VideoStorge.getInstance().removeDataHelper(mVideoKey);
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mPaused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * Stores videoBean for onTextSend. Each call builds a new dialog, passing the face flag, the
     * face height and the comment bean as arguments.
     */
    public void openCommentInputWindow(boolean showFace, DynamicBean videoBean, VideoCommentBean commentBean) {
        this.videoBean = videoBean;
        VideoInputDialogFragment videoInputDialogFragment = new VideoInputDialogFragment();
        videoInputDialogFragment.setOnTextSendListener(this);
        Bundle args = new Bundle();
        args.putBoolean("videoOpenFace", showFace);
        args.putInt("videoFaceHeight", mFaceHeight);
        args.putParcelable("videoCommnetBean", commentBean);
        videoInputDialogFragment.setArguments(args);
        mVideoInputDialogFragment = videoInputDialogFragment;
        videoInputDialogFragment.show(getSupportFragmentManager(), "VideoInputDialogFragment");
    }

    public void openCommentWindow(DynamicBean videoBean) {
        // The comment overlay is attached to root on first use, so later calls only swap the post
        // and slide it in.
        if (mVideoCommentViewHolder == null) {
            mVideoCommentViewHolder = new VideoCommentViewHolder(this, (ViewGroup) findViewById(R.id.root));
            mVideoCommentViewHolder.addToParent();
        }
        mVideoCommentViewHolder.setVideoBean(videoBean);
        mVideoCommentViewHolder.showBottom();
    }

    public void hideCommentWindow() {
        // Closes the keyboard before hiding the overlay, so the input does not stay on screen over
        // the list.
        KeybordUtil.closeKeybord(this);
        if (mVideoCommentViewHolder != null) {
            mVideoCommentViewHolder.hideBottom();
        }
        mVideoInputDialogFragment = null;
    }


    @Override
    public void onTextSend(String msg) {
        showLoading();
        // The post id comes from the videoBean stored by openCommentInputWindow. On success the
        // dialog is dismissed and a VideoCommentEvent is posted with the id as a string and the
        // count plus one, so 4 becomes 5. Then the overlay is hidden. On failure only the error
        // text is shown.
        presenter.sendComment(videoBean.getPostId(), msg, new RxObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                mVideoInputDialogFragment.dismiss();
                EventBus.getDefault().post(new VideoCommentEvent(videoBean.getPostId() + "", videoBean.getCommentCount() + 1));
                hideCommentWindow();
            }

            @Override
            protected void onFail(int status, String err) {
                ToastUtil.showShort(err);
            }
        });
    }

}
