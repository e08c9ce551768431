/*
 * Collects review text and a star rating, sends them with the user id and "dataId" extra through
 * PublishBarCommentPresenter, and reacts to its result. The presenter is created in initLayout,
 * before initListener's button can use it. Every submit shows a loading dialog that both callbacks
 * close. Only success sets the result and finishes.
 */
package com.th.jiuyu.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.PublishBarCommentPresenter;
import com.th.jiuyu.mvp.view.IPublishView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a review of the bar given in "dataId"; RESULT_OK tells BarDetailActivity to reload the
 * reviews.
 */
public class PublishBarCommentActivity extends BaseActivity<PublishBarCommentPresenter> implements IPublishView {

    private EditText etContent;
    private RatingBar ratingBar;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_publish_bar_comment;
    }

    @Override
    public void initLayout() {
        // Created before any listener can call presenter.publishMsg.
        presenter = new PublishBarCommentPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("评价");
        initToolBar(toolbar, true);
        etContent = findViewById(R.id.et_comment_content);
        ratingBar = findViewById(R.id.rating_comment);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_comment_publish).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // Blank or whitespace-only text is stopped here and no request is sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShort("请输入评价内容");
                return;
            }
            UserInfoBean userInfo = getUserInfo();
            // Returns with no message when there is no user info, so the tap appears to do
            // nothing.
            if (userInfo == null) return;
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userInfo.getUserId());
            // Null if the caller sent no "dataId". It is placed in the map anyway.
            map.put("dataId", getIntent().getStringExtra("dataId"));
            map.put("content", content);
            // The RatingBar's float goes in as is, so half stars such as 3.5 reach the request
            // when the bar allows steps of 0.5.
            map.put("grade", ratingBar.getRating());
            // Shown before the request. publishSuccess and publishFail must each close it.
            showLoading();
            presenter.publishMsg(map);
        });
    }

    @Override
    public void publishSuccess() {
        LoadingUtils.closeDialog();
        ToastUtil.showShort("评价成功");
        // RESULT_OK is set only on success. Leaving any other way gives the caller
        // RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void publishFail() {
        // The screen stays open with its input kept, so the user can submit again.
        LoadingUtils.closeDialog();
    }
}
