/*
 * Shows one feed post passed in through the Intent with a paged list of its comments, and lets the
 * user post a comment. initLayout fills the header from the DynamicBean, creates the presenter,
 * wires the adapter and loads page 1. onLoadMore and getData share the page field: it advances
 * before each request and steps back when a later page fails. Sending a comment through the input
 * dialog reloads the list from page 1. Leaving the screen returns the last known comment total as
 * the activity result.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.CommentListAdapter;
import com.th.jiuyu.bean.CommentListBean;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.fragment.VideoInputDialogFragment;
import com.th.jiuyu.mvp.presenter.DynamicPresenter;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.TimeUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.ninegridview.NineGridView;
import com.th.jiuyu.view.ninegridview.NineGridViewClickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicDetailActivity extends BaseActivity<DynamicPresenter> implements OnLoadMoreListener, VideoInputDialogFragment.OnTextSendListener {
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.con_toolbar)
    ConstraintLayout conToolbar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ninegridview)
    NineGridView ninegridview;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * page is the 1-based comment page to request next. It is shared between getCommentList,
     * onLoadMore and the failure rollback in getData.
     */
    private CommentListAdapter commentAdapter;
    private int page = 1;
    private DynamicBean dynamicBean;
    @BindView(R.id.tem_title)
    TextView tem_title;
    /**
     * Holds the total reported by the most recent successful page, and is what setResult hands
     * back under the key total.
     */
    private int commentTotal;
    @BindView(R.id.img_vip)
    ImageView vipImage;
    @BindView(R.id.tv_label)
    ImageView canVipImage;
    /**
     * Refers to the latest input dialog opened, so onTextSend can dismiss it after a successful
     * send.
     */
    private VideoInputDialogFragment fragment;

    @Override
    public void initLayout() {
        isImmersionBar = false;
        ImmersionBar.with(this).titleBar(conToolbar).navigationBarColor(R.color.white).statusBarDarkFont(true).init();
        // The Intent must carry a Serializable DynamicBean under the key data. setData and every
        // request below read it.
        dynamicBean = (DynamicBean) getIntent().getExtras().getSerializable("data");
        setData();
        // The presenter is created after setData, which does not use it, and before
        // getCommentList, which does.
        presenter = new DynamicPresenter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentListAdapter();
        // The load-more listener is registered before the first request, so scrolling to the end
        // later calls onLoadMore.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerview.setAdapter(commentAdapter);
        getCommentList();
    }

    private void setData() {
        GlideUtils.load(this, dynamicBean.getPicture(), imgHead, new RequestOptions().override(100, 100).placeholder(R.drawable.ease_default_avatar));
        tvNickname.setText(dynamicBean.getNickName());
        // A gender string of 2 selects the woman icon and its background. Any other value selects
        // the man style.
        if (dynamicBean.getGender().equals("2")) {
            imgSex.setImageResource(R.drawable.dynamic_woman);
            llAge.setBackgroundResource(R.drawable.btn_condition_choose);
        } else {
            imgSex.setImageResource(R.drawable.dynamic_man);
            llAge.setBackgroundResource(R.drawable.btn_blue_round22dp);
        }
        tvAge.setText(dynamicBean.getAge() + "");
        if (StringUtil.isEmpty(dynamicBean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(dynamicBean.getContent());
        }
        ninegridview.setAdapter(new NineGridViewClickAdapter(this, dynamicBean.getPictureList(), 1));
        if (!StringUtil.isEmpty(dynamicBean.getAddress())) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(dynamicBean.getAddress());
        } else {
            tvLocation.setVisibility(View.GONE);
        }
        // The release time string is parsed to a Date and formatted by TimeUtil into relative
        // text, followed by a fixed suffix. The distance line wraps getMil between a prefix and a
        // kilometre unit.
        tvTime.setText(TimeUtil.getTimeFormatText(TimeUtil.StringToDate(dynamicBean.getReleaseTime())) + "发布");
        tvDistance.setText("距我" + dynamicBean.getMil() + "千米");

//        超级会员显示
        if (dynamicBean.getCanVip() == 0) {
            // A canVip of 0 hides the label image and any other value shows it. The vip badge
            // below shows only when TimeUtil.compareDate returns true for the expiration time.
            canVipImage.setVisibility(View.GONE);
        } else {
            canVipImage.setVisibility(View.VISIBLE);
        }
        if (TimeUtil.compareDate(dynamicBean.getVipExpirationTime())) {
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setVisibility(View.GONE);
        }
    }

    private void getCommentList() {
        // Restarting from page 1 with load-more disabled keeps a scroll-triggered onLoadMore from
        // requesting another page while the first one is in flight.
        page = 1;
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        getData();
    }

    private void getData() {
        // The post id is sent as a string, and page is read when the request starts. The callbacks
        // read page again when they run.
        presenter.getCommentList(dynamicBean.getUserId(), dynamicBean.getPostId() + "", page, new RxObserver<CommentListBean>() {
            @Override
            protected void onSuccess(CommentListBean bean) {
                commentTotal = bean.getTotal();
                tem_title.setVisibility(View.VISIBLE);
                // The title becomes visible on the first success and shows the total, or an
                // empty-state text when the total is 0 or less.
                if (commentTotal > 0)
                    tem_title.setText("最新评论" + bean.getTotal());
                else
                    tem_title.setText("暂无评论");

                // Page 1 replaces the adapter's list, so a refresh after sending a comment drops
                // any older pages. Later pages are appended.
                if (page == 1) {
                    commentAdapter.setNewInstance(bean.getRecords());
                } else {
                    commentAdapter.addData(bean.getRecords());
                }
                commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // A page shorter than 10 records ends paging. For example, if page 3 returns 7
                // records, loadMoreEnd is called; if it returns 10, loadMoreComplete is called and
                // page 4 can load.
                if (bean.getRecords().size() < 10) {
                    commentAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    commentAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            protected void onFail(int code, String message) {
                // Only later pages are rolled back. If page 3 fails, page goes back to 2, so the
                // retry requests 3 again. A failed page 1 changes nothing and leaves load-more
                // disabled, as getCommentList set it.
                if (page > 1) {
                    page--;
                    commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    commentAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Taps on a comment's avatar open that commenter's home page, looked up by the clicked
        // adapter position.
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_head:
                        //去他人主页
                        HomePageActivity.start(DynamicDetailActivity.this, 2, commentAdapter.getData().get(position).getUserId());
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, because a result set
        // after finishing would not reach the caller.
        setResult();
        super.onBackPressed();
        finish();
    }

    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("total",commentTotal);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * img_back returns the same result as the back key. img_head opens the post author's home
     * page, not a commenter's.
     */
    @OnClick({R.id.img_back, R.id.img_head, R.id.input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                setResult();
                finish();
                break;
            case R.id.img_head:
                HomePageActivity.start(DynamicDetailActivity.this, 2, dynamicBean.getUserId());
                break;
            case R.id.input:
                openCommentInputWindow(false);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // page advances before the request, and load-more stays disabled until getData's callback
        // re-enables it, so the module cannot fire twice for one page.
        page++;
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        getData();
    }

    public void openCommentInputWindow(boolean videoOpenFace) {
        // Each call builds a new dialog and replaces fragment. videoOpenFace reaches the dialog
        // only through its arguments Bundle, under the same key.
        fragment = new VideoInputDialogFragment();
        fragment.setOnTextSendListener(this);
        Bundle bundle = new Bundle();
        bundle.putBoolean("videoOpenFace", videoOpenFace);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "VideoInputDialogFragment");
    }

    /**
     * 评论
     *
     * @param msg
     */
    @Override
    public void onTextSend(String msg) {
        // On success the dialog is closed and comments reload from page 1, so the new comment and
        // a fresh total appear. On failure the server message is shown and the dialog stays open.
        showLoading();
        presenter.sendComment(dynamicBean.getPostId(), msg, new RxObserver<String>() {
            @Override
            protected void onSuccess(String result) {

                fragment.dismiss();
                getCommentList();
            }

            @Override
            protected void onFail(int code, String message) {
                ToastUtil.showShort(message);
            }
        });
    }
}
