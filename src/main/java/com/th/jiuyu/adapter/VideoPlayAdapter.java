/*
 * Shows video rows with rounded covers and plays one at a time through a single shared
 * TXVodPlayer. The first bind creates that player and points it at that row's video view.
 * startPlay later moves it onto the chosen row and starts the URL. Player events come back into
 * onPlayEvent, which loops finished videos through replay and resizes the current view through
 * onVideoSizeChanged.
 */
package com.th.jiuyu.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.utils.ScaleUtil;

/**
 * Adapter that also receives player events; it holds one item and view at a time, taken from the
 * most recently bound row, and one player, which startPlay attaches to the row being played.
 */
public class VideoPlayAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> implements ITXVodPlayListener {

    private DynamicBean dynamicBean;
    private TXVodPlayer mPlayer;
    /**
     * The view the player currently renders into; only startPlay sets it, so onVideoSizeChanged
     * does nothing until a row has been started.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private View mPlayBtn;
    private boolean mStartPlay;
    private boolean mEndPlay;
    private boolean mClickPaused;

    public VideoPlayAdapter() {
        super(R.layout.view_video_play_wrap);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean item) {
        // Each bind overwrites the held item with this row's. The player is made on the first bind
        // only; startPlay takes the play button and video view of the row it plays.
        this.dynamicBean = item;
        ImageView view = (ImageView) helper.getView(R.id.cover);
        Glide.with(getContext()).load(item.getCoverImg())
                .apply(new RequestOptions()
                        .transform(new CenterCrop()
                                , new RoundedCorners(ScaleUtil.dp2px(getContext(), 5)))
                ).into(view);
        TXCloudVideoView videoView = helper.getView(R.id.video_view);
        // 0: fill the whole view
        videoView.setRenderMode(0);
        if (mPlayer != null) {
            return;
        }
        // Built with the app's private cache directory and a 15-item cache limit; auto-play lets
        // the URL given in startPlay begin without a separate resume call.
        mPlayer = new TXVodPlayer(getContext());
        TXVodPlayConfig config = new TXVodPlayConfig();
        // 设置缓存目录
        String sdcardPath = getContext().getCacheDir().getAbsolutePath();
        config.setCacheFolderPath(sdcardPath);
        // 设置最多缓存个数
        config.setMaxCacheItems(15);
        mPlayer.setConfig(config);
        mPlayer.setAutoPlay(true);

        mPlayer.setVodListener(this);
        mPlayer.setPlayerView(videoView);
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        switch (event) {
            // playback began
            case 2004:
                mStartPlay = true;
                break;
            // playback ended: loop from the start
            case 2006: {
                replay();
                if (!mEndPlay) {
                    mEndPlay = true;
                }
                break;
            }
            // video resolution changed
            case 2009:
                // Missing parameters default to 0, which onVideoSizeChanged treats as invalid and
                // ignores.
                onVideoSizeChanged(param.getInt("EVT_PARAM1", 0), param.getInt("EVT_PARAM2", 0));
                break;
            default:
                break;
        }
    }

    public void startPlay(DynamicBean dynamicBean) {
        mStartPlay = false;
        mClickPaused = false;
        mEndPlay = false;
        // The button is looked up before the null return so hidePlayBtn still runs; on null it
        // hides whatever button an earlier call stored.
        if (dynamicBean != null) {
            mPlayBtn = getViewByPosition(getItemPosition(dynamicBean), R.id.btn_play);
        }
        hidePlayBtn();
        if (dynamicBean == null) return;
        // This may be null when the row has no bound view, and then the player keeps its previous
        // view.
        View videoView = getViewByPosition(getItemPosition(dynamicBean), R.id.video_view);
        if (videoView != null && mPlayer != null) {
            mTXCloudVideoView = (TXCloudVideoView) videoView;
            mPlayer.setPlayerView(mTXCloudVideoView);
        }
        final String videoURL = dynamicBean.getImgs();
        if (TextUtils.isEmpty(videoURL)) return;
        if (mPlayer != null) mPlayer.startPlay(videoURL);
    }

    private void hidePlayBtn() {
        if (mPlayBtn != null && mPlayBtn.getVisibility() == View.VISIBLE)
            mPlayBtn.setVisibility(View.INVISIBLE);
    }

    public void stopPlay() {
        if (mPlayer != null) mPlayer.stopPlay(false);
    }

    private void replay() {
        if (mPlayer != null) {
            // Seeking to 0 before resuming makes an ended video restart from its first frame.
            mPlayer.seek(0);
            mPlayer.resume();
        }
    }

    public void onVideoSizeChanged(float width, float height) {
        // Zero or negative sizes, such as the 0 defaults from onPlayEvent, are ignored. The cast
        // requires the video view's parent to be a RelativeLayout.
        if (mTXCloudVideoView == null || width <= 0 || height <= 0) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
        int viewHeight;
        // Videos wider than 9:16 get a height that keeps their ratio at the view's width:
        // 1920x1080 (ratio 1.78) in a 1080 px wide view gives 1080 / 1920 * 1080 = 607 px.
        // 720x1280 (exactly 0.5625) is not greater, so it fills the parent.
        if (width / height > 9f / 16f) {//按比例进行适配
            viewHeight = (int) (mTXCloudVideoView.getWidth() / width * height);
        } else {
            viewHeight = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        // Layout is requested only when the height actually changes, skipping a pass on repeated
        // events.
        if (viewHeight != layoutParams.height) {
            layoutParams.height = viewHeight;
            mTXCloudVideoView.requestLayout();
        }
    }
}
