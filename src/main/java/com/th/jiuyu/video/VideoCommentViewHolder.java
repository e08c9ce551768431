/*
 * Builds in code a full-screen overlay for VideoPlayActivity: a transparent frame whose tap closes
 * the comment window, with a white panel at the bottom holding the comment count, a close mark and
 * a prompt that asks the activity to open comment input. addToParent attaches it once,
 * setVideoBean chooses the video, and showBottom and hideBottom switch it on and off.
 */
package com.th.jiuyu.video;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.th.jiuyu.activity.VideoPlayActivity;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.utils.ScaleUtil;

/**
 * Bottom panel of the player for a video's comments: the count, a close button and a prompt that
 * opens the comment input. The area above the panel closes it too.
 */
public class VideoCommentViewHolder {

    private final VideoPlayActivity mActivity;
    private final ViewGroup mParent;
    private final FrameLayout mRoot;
    private final LinearLayout mPanel;
    private final TextView mTitle;
    private DynamicBean mVideoBean;

    public VideoCommentViewHolder(VideoPlayActivity activity, ViewGroup parent) {
        mActivity = activity;
        mParent = parent;
        int pad = ScaleUtil.dp2px(activity, 15);
        mRoot = new FrameLayout(activity);
        // Starts hidden, so attaching it does not cover the player before showBottom runs.
        mRoot.setVisibility(View.GONE);
        mRoot.setOnClickListener(v -> mActivity.hideCommentWindow());

        mPanel = new LinearLayout(activity);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        // A clickable panel consumes its own taps, so touches on it do not fall through to mRoot
        // and close the window.
        mPanel.setClickable(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        float r = ScaleUtil.dp2px(activity, 10);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners are rounded.
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        mPanel.setBackground(bg);
        mPanel.setPadding(pad, pad, pad, pad);

        FrameLayout header = new FrameLayout(activity);
        mTitle = new TextView(activity);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        header.addView(mTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("✕");
        close.setOnClickListener(v -> mActivity.hideCommentWindow());
        header.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        mPanel.addView(header);

        TextView input = new TextView(activity);
        input.setText("说点什么...");
        input.setTextColor(Color.parseColor("#999999"));
        input.setPadding(0, pad * 2, 0, 0);
        // mVideoBean is read at tap time, so the prompt uses whatever setVideoBean last stored,
        // which is null if it was never called.
        input.setOnClickListener(v -> mActivity.openCommentInputWindow(false, mVideoBean, null));
        mPanel.addView(input);

        mRoot.addView(mPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void addToParent() {
        // The parent check lets repeated calls pass without adding the view twice, which ViewGroup
        // rejects with an exception.
        if (mRoot.getParent() == null) {
            mParent.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoBean(DynamicBean videoBean) {
        mVideoBean = videoBean;
        mTitle.setText(videoBean == null ? "评论" : videoBean.getCommentCount() + "条评论");
    }

    public void showBottom() {
        mRoot.setVisibility(View.VISIBLE);
        // Starting one parent height down puts the panel off screen before it slides up over 200
        // ms; before layout the height is 0 and the panel simply appears.
        mPanel.setTranslationY(mParent.getHeight());
        mPanel.animate().translationY(0).setDuration(200).start();
    }

    public void hideBottom() {
        // Hides at once with no slide-out; the next showBottom sets the panel's start offset
        // again.
        mRoot.setVisibility(View.GONE);
    }
}
