/*
 * Lists incoming friend requests with avatar, nickname, message and agree/refuse buttons whose
 * state follows each FriendInfo status, 1 for agreed and 2 for refused. Agreeing is handed to the
 * host through AddFriendListen together with both buttons. Refusing is done here by writing status
 * 2 through FriendDao on a worker thread, then updating the bean and buttons on the UI thread.
 * Load-more support comes from the LoadMoreModule interface.
 */
package com.th.jiuyu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.im.common.ThreadManager;
import com.th.jiuyu.im.db.dao.FriendDao;
import com.th.jiuyu.im.db.model.FriendInfo;
import com.th.jiuyu.utils.GlideUtils;

/**
 * 新的朋友
 */
public class NewFriendsMsgAdapter extends BaseQuickAdapter<FriendInfo, BaseViewHolder> implements LoadMoreModule {

    AddFriendListen agreeListener;
    FriendDao friendDao;
    ThreadManager threadManager;

    public NewFriendsMsgAdapter(FriendDao friendDao,ThreadManager threadManager) {
        super(R.layout.invite_msg);
        this.friendDao=friendDao;
        this.threadManager=threadManager;
    }


    @Override
    protected void convert(BaseViewHolder helper, FriendInfo userInfo) {
        ImageView headImg=helper.getView(R.id.avatar);
        GlideUtils.load(getContext(), userInfo.getHeadImg(), headImg,
                new RequestOptions().placeholder(R.drawable.em_default_avatar));
        helper.setText(R.id.name,userInfo.getSourceUserNickname() );
        TextView tvAgree=helper.getView(R.id.agree);
        TextView tvRefuse=helper.getView(R.id.refuse);
        // A recycled view may carry another row's disabled or hidden buttons, so both are restored
        // first; any status other than 1 or 2 leaves both active.
        resetButton(tvAgree);
        resetButton(tvRefuse);
        if (userInfo.getStatus() == 1) {
            tvAgree.setText("已同意");
            tvAgree.setEnabled(false);
            tvRefuse.setVisibility(View.GONE);
        } else if (userInfo.getStatus() == 2) {
            tvRefuse.setText("已拒绝");
            tvRefuse.setEnabled(false);
            tvAgree.setVisibility(View.GONE);
        }

        // An empty or null message falls back to a default request text.
        if (TextUtils.isEmpty(userInfo.getMessage())){
            helper.setText(R.id.message, "请求添加你为好友");
        }else{
            helper.setText(R.id.message, userInfo.getMessage());
        }

        tvAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (agreeListener != null) {
                    // Both buttons are passed so the host can change them once its own agree
                    // handling is done.
                    agreeListener.addFriend(userInfo, tvAgree,tvRefuse);
                }
            }
        });

        tvRefuse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The database write runs on a worker thread; the view changes are posted back
                // because views may only be touched on the UI thread.
                threadManager.runOnWorkThread(()->{
                    // 2 = refused
                    friendDao.updateStatus(userInfo.getSourceUserId(), 2);
                    threadManager.runOnUIThread(()->{
                        // Setting the status on the bean makes a later rebind of this row show it
                        // as refused.
                        userInfo.setStatus(2);
                        tvRefuse.setText("已拒绝");
                        tvRefuse.setEnabled(false);
                        tvAgree.setVisibility(View.GONE);
                    });
                });
            }
        });
    }

    private static void resetButton(TextView tv) {
        // The button's first text is stored in a tag keyed by its own id, so later binds can
        // restore it after a status label replaced it.
        if (tv.getTag(tv.getId()) == null) {
            tv.setTag(tv.getId(), tv.getText());
        }
        tv.setText((CharSequence) tv.getTag(tv.getId()));
        tv.setEnabled(true);
        tv.setVisibility(View.VISIBLE);
    }

    public void setAgreeListener(AddFriendListen agreeListener) {
        this.agreeListener = agreeListener;
    }

    public interface AddFriendListen {
        void addFriend(FriendInfo friendInfo, TextView tvAgree,TextView tvRefuse);
    }
}
