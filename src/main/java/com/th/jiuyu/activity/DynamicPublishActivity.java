package com.th.jiuyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.PublishPresenter;
import com.th.jiuyu.mvp.view.IPublishView;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishes a text dynamic (type 1, app/dynamic/sendContent) at the last stored location; "发视频"
 * goes to the video picker instead.
 */
public class DynamicPublishActivity extends BaseActivity<PublishPresenter> implements IPublishView {

    private EditText etContent;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    public void initLayout() {
        presenter = new PublishPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("发动态");
        initToolBar(toolbar, true);
        etContent = findViewById(R.id.et_dynamic_content);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_dynamic_video).setOnClickListener(v -> {
            startActivity(new Intent(this, VideoChooseActivity.class));
            finish();
        });
        findViewById(R.id.btn_dynamic_publish).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShort("请输入内容");
                return;
            }
            UserInfoBean userInfo = getUserInfo();
            if (userInfo == null) return;
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userInfo.getUserId());
            map.put("type", 1);
            map.put("content", content);
            map.put("latitude", SPUtils.getString("latitude"));
            map.put("longitude", SPUtils.getString("longitude"));
            showLoading();
            presenter.publishMsg(map);
        });
    }

    @Override
    public void publishSuccess() {
        LoadingUtils.closeDialog();
        ToastUtil.showShort("发布成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void publishFail() {
        LoadingUtils.closeDialog();
    }
}
