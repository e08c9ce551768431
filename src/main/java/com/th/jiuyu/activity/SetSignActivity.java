/*
 * Lets the user edit a short profile text and save it. initLayout fills the field from the
 * caller's extra. The save button sends the trimmed text through the presenter. updateLabelSuccess
 * closes the loading dialog, hands the same trimmed text back to the caller as the result, and
 * finishes the screen.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.R;
import com.th.jiuyu.bean.LabelListBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.mvp.presenter.LabelPresenter;
import com.th.jiuyu.mvp.view.ILabelView;
import com.th.jiuyu.utils.LoadingUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the signature passed in "content", saves it (app/my/updateOne/do, key "autograph") and
 * returns it in the "data" extra.
 */
public class SetSignActivity extends BaseActivity<LabelPresenter> implements ILabelView {

    private EditText etSign;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_set_sign;
    }

    @Override
    public void initLayout() {
        // Created here so the save handler set up in initListener has a presenter to call.
        presenter = new LabelPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("个性签名");
        initToolBar(toolbar, true);
        etSign = findViewById(R.id.et_sign);
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            etSign.setText(content);
            // Puts the cursor after the existing text; for example, a 12-character signature
            // leaves the cursor at index 12.
            etSign.setSelection(content.length());
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_sign_save).setOnClickListener(v -> {
            UserInfoBean userInfo = getUserInfo();
            // Without a stored user there is no userId to send, so the click does nothing and no
            // loading dialog appears.
            if (userInfo == null) return;
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userInfo.getUserId());
            // Trimmed so that leading and trailing spaces are not saved.
            map.put("autograph", etSign.getText().toString().trim());
            showLoading();
            presenter.updateBasicInfo(map);
        });
    }

    /**
     * This screen does not use label lists; the empty body only satisfies ILabelView.
     */
    @Override
    public void LabelList(LabelListBean data) {
    }

    @Override
    public void updateLabelSuccess() {
        LoadingUtils.closeDialog();
        // Read from the field when the save succeeds, and trimmed the same way as the request so
        // the caller gets the value that was sent.
        setResult(RESULT_OK, new Intent().putExtra("data", etSign.getText().toString().trim()));
        finish();
    }
}
