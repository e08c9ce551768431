/*
 * Shows a fixed agreement text chosen by the int extra "type". launch starts the screen with that
 * extra, and initLayout sets the toolbar title and the body from the matching pair of string
 * resources.
 */
package com.th.jiuyu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.R;

/**
 * Shows one of the agreements: 1 user agreement, 2 platform standards, 3 privacy policy, 4 VIP
 * service agreement. Views are bound by TextActivity_ViewBinding.
 */
public class TextActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    TextView mTvText;

    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, TextActivity.class).putExtra("type", type));
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_text;
    }

    @Override
    public void initLayout() {
        initToolBar(toolbar, true);
        // A missing extra defaults to 1, and any value other than 2, 3 or 4 falls to default, so 0
        // or 7 also shows the user agreement.
        switch (getIntent().getIntExtra("type", 1)) {
            case 2:
                toolbarTitle.setText(R.string.text_standard_title);
                mTvText.setText(R.string.text_standard);
                break;
            case 3:
                toolbarTitle.setText(R.string.text_privacy_title);
                mTvText.setText(R.string.text_privacy);
                break;
            case 4:
                toolbarTitle.setText(R.string.text_vip_title);
                mTvText.setText(R.string.text_vip);
                break;
            default:
                toolbarTitle.setText(R.string.text_user_title);
                mTvText.setText(R.string.text_user);
                break;
        }
    }

    /**
     * Apart from the toolbar, nothing on this screen takes input, so no listeners are needed.
     */
    @Override
    public void initListener() {
    }
}
