/*
 * Collects a name and an ID number and returns them in an "OCRResult" JSON string through
 * setResult. Both fields are required. The JSON always has type "1" and an empty imgPath, so
 * callers take it as a front-side result without an image.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.th.jiuyu.R;
import com.th.jiuyu.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ID-card OCR camera: the user types name and ID number, and the result goes back
 * as the "OCRResult" JSON the callers parse (type "1" = front side, name, num, imgPath).
 */
public class ScanIdCardActivity extends BaseActivity {

    private EditText etName;
    private EditText etNum;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_scan_id_card;
    }

    @Override
    public void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("身份证识别");
        initToolBar(toolbar, true);
        etName = findViewById(R.id.et_scan_name);
        etNum = findViewById(R.id.et_scan_id_num);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_scan_id_ok).setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String num = etNum.getText().toString().trim();
            // If either field is blank, nothing is returned and the screen stays open.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(num)) {
                ToastUtil.showShort("请输入姓名和身份证号");
                return;
            }
            // Built as JSON text so callers read this result the same way as any other "OCRResult"
            // string.
            JSONObject result = new JSONObject();
            try {
                result.put("type", "1");
                result.put("name", name);
                result.put("num", num);
                // Always empty here. Callers that load imgPath must handle an empty path.
                result.put("imgPath", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON is sent as a string and callers must parse it again.
            setResult(RESULT_OK, new Intent().putExtra("OCRResult", result.toString()));
            finish();
        });
    }
}
