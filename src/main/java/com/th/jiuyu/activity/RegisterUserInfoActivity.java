/*
 * First registration form: it collects nickname, birthday with its constellation, sex, password,
 * height, city and an optional invite code. `checek` validates these, adds them to the `params`
 * map from the intent and passes the map on to `RegisterUploadAvatarActivity`. City data is read
 * from "city.json" on a worker thread, then parsed on the main thread via `handler` into the two
 * parallel picker lists. The date and city pickers are built on first use and reused afterwards.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.ProvinceBean;
import com.th.jiuyu.utils.DateUtils;
import com.th.jiuyu.utils.LocalJsonUtils;
import com.th.jiuyu.utils.OptionsPickerHelper;
import com.th.jiuyu.utils.ScaleUtil;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RegisterUserInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birth)
    RelativeLayout rlBirth;

    @BindView(R.id.img_male)
    ImageView imgMale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.div_male)
    View divMale;

    @BindView(R.id.img_female)
    ImageView imgFemale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.div_female)
    View divFemale;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_height)
    EditText et_height;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.img_pwd_show)
    ImageView img_pwd_show;
    /**
     * Tracks whether the password is shown in plain text; it starts masked to match `initLayout`.
     */
    private boolean isOpenEye = false;

    private OptionsPickerView cityOptions;
    /**
     * Province entries; `options2Items` holds each province's city names at the same index.
     */
    private List<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    private TimePickerView pvTime;
    private Map<String, Object> params;
    /**
     * Both are set only by the date picker; `birthday` must be non-empty to pass `checek`.
     */
    private String birthday, constellation;
    /**
     * 0 means not chosen, 1 male, 2 female; `checek` rejects 0.
     */
    private int sex;
    /**
     * Written by the worker thread in `initCityData` and read by `parseCity` after the handler
     * message arrives.
     */
    private String cityjson;

    @Override
    public void initLayout() {
        initToolBar(toolbar, true);
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        params = (Map<String, Object>) getIntent().getSerializableExtra("data");
        initCityData();
    }

    private void initCityData() {
        // File reading stays off the main thread; the empty message makes `handler` run
        // `parseCity` on the main thread.
        new Thread(() -> {
            cityjson = LocalJsonUtils.getJson(RegisterUserInfoActivity.this, "city.json");
            handler.sendEmptyMessage(1);
        }).start();
    }


    @Override
    public void initListener() {

    }

    @OnClick({R.id.rl_birth, R.id.rl_male, R.id.rl_female, R.id.tv_next, R.id.rl_city, R.id.img_pwd_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_birth:
                showDatePicker();
                break;
            case R.id.rl_male:
                // Male selected: the male row turns blue with a 2dp divider, and the female row is
                // reset to grey with a 0.5dp divider.
                sex = 1;
                imgMale.setImageResource(R.drawable.ic_register_male_checked);
                tvMale.setTextColor(ContextCompat.getColor(this, R.color.main_blue));
                ViewGroup.LayoutParams lp = divMale.getLayoutParams();
                lp.height = ScaleUtil.dp2px(this, 2);
                divMale.setLayoutParams(lp);
                divMale.setBackgroundColor(ContextCompat.getColor(this, R.color.main_blue));

                imgFemale.setImageResource(R.drawable.ic_register_femal);
                tvFemale.setTextColor(ContextCompat.getColor(this, R.color.grey_9fa3aa));
                ViewGroup.LayoutParams lp2 = divFemale.getLayoutParams();
                lp2.height = ScaleUtil.dp2px(this, 0.5f);
                divFemale.setLayoutParams(lp2);
                divFemale.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_9fa3aa));
                break;
            case R.id.rl_female:
                // Mirror of the male case, highlighted in pink.
                sex = 2;
                imgFemale.setImageResource(R.drawable.ic_register_female_checked);
                tvFemale.setTextColor(ContextCompat.getColor(this, R.color.main_pink));
                ViewGroup.LayoutParams lp0 = divFemale.getLayoutParams();
                lp0.height = ScaleUtil.dp2px(this, 2);
                divFemale.setLayoutParams(lp0);
                divFemale.setBackgroundColor(ContextCompat.getColor(this, R.color.main_pink));

                imgMale.setImageResource(R.drawable.ic_register_male);
                tvMale.setTextColor(ContextCompat.getColor(this, R.color.grey_9fa3aa));
                ViewGroup.LayoutParams lp1 = divMale.getLayoutParams();
                lp1.height = ScaleUtil.dp2px(this, 0.5f);
                divMale.setLayoutParams(lp1);
                divMale.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_9fa3aa));
                break;
            case R.id.tv_next:
                checek();
                break;
            case R.id.rl_city:
                showCityPickerView();
                break;
            case R.id.img_pwd_show:
                if (isOpenEye) {
                    isOpenEye = false;
                    img_pwd_show.setImageResource(R.drawable.ic_new_password_hide);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isOpenEye = true;
                    img_pwd_show.setImageResource(R.drawable.ic_new_password_show);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Keeps the cursor at the end of the text after the transformation method is
                // swapped.
                et_password.setSelection(et_password.length());
                break;
        }
    }

    /**
     * Checks run in order: name, birthday, sex, password, height, city. The first failure shows a
     * toast and returns, so, for example, an empty name with no sex chosen reports only the name.
     * The invite code is added only when it was typed.
     */
    private void checek() {
        String name = etName.getText().toString();
        String pwd = et_password.getText().toString();
        String height = et_height.getText().toString();
        String code = et_code.getText().toString();
        String city = tvCity.getText().toString();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showShort("昵称不能为空！");
            etName.requestFocus();
            return;
        }
        if (StringUtil.isEmpty(birthday)) {
            ToastUtil.showShort("生日不能为空！");
            return;
        }
        if (sex == 0) {
            ToastUtil.showShort("请选择你的性别！");
            return;
        }
        if (StringUtil.isEmpty(pwd)) {
            ToastUtil.showShort("请输入登录密码！");
            et_password.requestFocus();
            return;
        }
        if (StringUtil.isEmpty(height)) {
            ToastUtil.showShort("请输入你的身高！");
            et_height.requestFocus();
            return;
        }
        if (StringUtil.isEmpty(city)) {
            ToastUtil.showShort("请选择你的所在地！");
            return;
        }
        if (!StringUtil.isEmpty(code)) {
            params.put("inviteCode", code);
        }
        params.put("nickName", name);
        params.put("pwd", pwd);
        params.put("birthDay", birthday);
        params.put("height", height);
        params.put("gender", sex);
        params.put("constellation", constellation);
        // The map is cast back to `Serializable` to travel as the "data" extra to the avatar step.
        startActivity(new Intent(this, RegisterUploadAvatarActivity.class).putExtra("data", (Serializable) params));

    }

    private void showDatePicker() {
        // Reuses the picker after the first build, keeping the previous selection.
        if (pvTime != null) {
            pvTime.show();
            return;
        }
        pvTime = OptionsPickerHelper.build(this, "生日", new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // `Calendar.MONTH` is zero-based, so 21 March yields 2 here, and (3, 21) is passed
                // to `constellation`.
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                birthday = DateUtils.getTime(date);
                constellation = DateUtils.constellation(month + 1, day);
                tvBirthday.setText(birthday + "（" + constellation + "）");
            }
        });
        pvTime.show();
    }


    private void showCityPickerView() {
        if (cityOptions != null) {
            cityOptions.show();
            return;
        }

        // `options1` indexes the province and `option2` the city within it; the city name goes
        // both to `tvCity` and to "liveCity" in `params`.
        cityOptions = OptionsPickerHelper.build(this, "城市", (OnOptionsSelectListener) (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String options2Item = options2Items.get(options1).get(option2);
            tvCity.setText(options2Item);
            params.put("liveCity", options2Item);
        });
        // If parsing has not finished yet, the lists may still be empty here; `parseCity` calls
        // `setPicker` again once the data is ready.
        cityOptions.setPicker(options1Items, options2Items); //二级选择器
        cityOptions.show();
    }

    /**
     * Created during field initialization on the main thread, so `handleMessage` runs there; any
     * message triggers parsing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            parseCity();
        }
    };

    /**
     * Replaces the province list and appends each province's city list in order, which keeps the
     * indices of `options1Items` and `options2Items` aligned.
     */
    private void parseCity() {
        List<ProvinceBean> provinceBeans = OptionsPickerHelper.parseData(cityjson);
        options1Items = provinceBeans;
        for (int i = 0; i < provinceBeans.size(); i++)//遍历省份
        {
            ArrayList<String> cityList = (ArrayList<String>) provinceBeans.get(i).getCity();
            options2Items.add(cityList);//添加城市
        }
        // Refreshes a picker that was opened before parsing finished.
        if (cityOptions != null) {
            cityOptions.setPicker(options1Items, options2Items);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_register_user_info;
    }
}
