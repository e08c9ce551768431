/*
 * Holds the dialog's views and turns taps into listener calls: onClick routes by view id, starting
 * the open-button spin before onOpenClick and stopping it before onCloseClick. setData fills the
 * dialog and shows the open button's container, which redPackageReceiveSuccess hides. startAnim
 * and stopAnim share the single mAnimator.
 */
package com.th.jiuyu.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.ReceiveBean;
import com.th.jiuyu.bean.RedPackageBean;
import com.th.jiuyu.utils.GlideUtils;

import butterknife.ButterKnife;

/**
 * The views of the red-packet dialog (dialog_red_packet). Opening spins the open button until
 * the claim succeeds or stopAnim is called.
 */
public class RedPacketViewHolder {

    public interface OnRedPacketDialogClickListener {
        void onCloseClick();

        void onOpenClick();
    }

    ImageView mIvClose;
    ImageView mIvAvatar;
    TextView mTvName;
    TextView mTvMsg;
    ImageView mIvOpen;

    private final Context mContext;
    private ObjectAnimator mAnimator;
    private OnRedPacketDialogClickListener mListener;

    public RedPacketViewHolder(Context context, View view) {
        mContext = context;
        // ButterKnife.bind receives this holder and the dialog view; the view fields must be set
        // before setData or onClick runs.
        ButterKnife.bind(this, view);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            stopAnim();
            if (mListener != null) {
                mListener.onCloseClick();
            }
        } else if (id == R.id.iv_open) {
            // A tap while the spin runs is ignored, so onOpenClick is not sent twice for one
            // pending claim.
            if (mAnimator != null && mAnimator.isRunning()) {
                return;
            }
            startAnim();
            if (mListener != null) {
                mListener.onOpenClick();
            }
        }
    }

    public void setData(RedPackageBean bean, String name, String avatar) {
        GlideUtils.load(mContext, avatar, mIvAvatar, new RequestOptions().circleCrop());
        mTvName.setText(name);
        // The open button is shown through its parent, which redPackageReceiveSuccess hides again.
        mTvMsg.setText(bean.getLuckWord());
        ((View) mIvOpen.getParent()).setVisibility(View.VISIBLE);
    }

    /**
     * The claim went through: the spinning stops and the open button goes away.
     */
    public void redPackageReceiveSuccess(ReceiveBean receiveBean) {
        stopAnim();
        ((View) mIvOpen.getParent()).setVisibility(View.GONE);
        mTvMsg.setText("红包已领取");
    }

    public void startAnim() {
        // One turn about the vertical axis every 800 ms, repeated until cancelled.
        mAnimator = ObjectAnimator.ofFloat(mIvOpen, "rotationY", 0f, 360f);
        mAnimator.setDuration(800);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Resets the angle so a cancelled spin does not leave the button turned edge-on.
        mIvOpen.setRotationY(0);
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        mListener = listener;
    }
}
