/*
 * Plays one video taken from the "url" extra, showing the "cover" extra image as the thumbnail
 * while the player prepares. The player uses a StandardVideoController with its default components
 * plus a PrepareView, and it starts as soon as layout is done. The thumbnail height is set when
 * its image loads, and the player height is set when the play state reaches 3, both from the
 * media's aspect ratio. Playback follows the lifecycle with pause, resume and release, and the
 * back key goes to the player first.
 */
package com.th.jiuyu.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.th.jiuyu.R;

public class BusinessVideoPlayActivity extends BaseActivity {

    @BindView(R.id.player)
    VideoView videoView;
    @BindView(R.id.img_cover)
    ImageView img_cover;
    /**
     * Reacts only to play state 3, reading the player's video size and passing it on to
     * onVideoSizeChanged.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                // 开始播放后按视频尺寸调整播放器高度
                case 3:
                    int[] videoSize = videoView.getVideoSize();
                    onVideoSizeChanged(videoSize[0], videoSize[1]);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };

    @Override
    protected int setContentLayout() {
        return R.layout.activity_business_video_play;
    }

    @Override
    public void initLayout() {
        isImmersionBar = false;
        setStatusBar(true);
        String url = getIntent().getStringExtra("url");
        String cover = getIntent().getStringExtra("cover");
        videoView.setUrl(url);
        videoView.addOnStateChangeListener(mOnStateChangeListener);
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(null, false);
        videoView.setVideoController(controller);
        PrepareView prepareView = new PrepareView(this);
        // The thumbnail is the PrepareView's own child with id thumb, so the cover appears inside
        // the controller.
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        Glide.with(this)
                .asBitmap()
                .load(cover)
                .into(new BitmapImageViewTarget(thumb) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);

                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();

                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thumb.getLayoutParams();

                        int heightLayoutParams = -1;
                        // For example, a 1280×720 cover in a 1080-px-wide thumb has ratio 1.78,
                        // above 0.5625, so the height becomes 1080 / 1280 × 720 = 607; a 720×1280
                        // cover gives exactly 0.5625, not greater, so the height stays -1
                        // (MATCH_PARENT).
                        if ((float) imageWidth / (float) imageHeight > 9f / 16f) {
                            //宽高比大于9:16时按图片比例设置高度,否则铺满
                            heightLayoutParams = (int) (thumb.getWidth() / (float) imageWidth * imageHeight);
                        }

                        // Only a changed height triggers a new layout pass.
                        if (heightLayoutParams != layoutParams.height) {
                            layoutParams.height = heightLayoutParams;
                            thumb.requestLayout();
                        }

                        thumb.setImageBitmap(resource);
                    }

                });
        controller.addControlComponent(prepareView);
        videoView.start();
    }


    public void onVideoSizeChanged(float videoWidth, float videoHeight) {
        // Zero or negative sizes are skipped, which also keeps the ratio below free of division by
        // zero.
        if (videoView != null && videoWidth > 0 && videoHeight > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            int heightLayoutParams = -1;
            // Same rule as the thumbnail, using the player's current width.
            if (videoWidth / videoHeight > 9f / 16f) {
                //宽高比大于9:16时按视频比例设置高度,否则铺满
                heightLayoutParams = (int) (videoView.getWidth() / videoWidth * videoHeight);
            }
            if (heightLayoutParams != layoutParams.height) {
                layoutParams.height = heightLayoutParams;
                videoView.requestLayout();
            }
            if (img_cover != null) {
                // Once a real size arrives the separate cover view is hidden; INVISIBLE keeps its
                // space in the layout.
                if (img_cover.getVisibility() == View.VISIBLE) {
                    img_cover.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        // The activity handles back only when videoView.onBackPressed() returns false.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
