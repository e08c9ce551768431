/*
 * Shows the signed-in user's basic profile from a bean passed in the intent and lets each row be
 * edited through an input dialog, a date picker, list pickers, a two-level province/city picker or
 * an avatar upload. Every edit updates the visible text, changes the bean in place and records the
 * value in a pending map keyed by server field names. Pressing the right toolbar text sends that
 * map through the presenter. On success the cached user JSON is refreshed, an event is posted and
 * the edited bean is handed back as the activity result. City data is read from a bundled JSON
 * file on a worker thread and parsed back through a handler.
 */
package com.th.jiuyu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.BasicInfoBean;
import com.th.jiuyu.bean.LabelListBean;
import com.th.jiuyu.bean.ProvinceBean;
import com.th.jiuyu.bean.UserInfoBean;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.im.im.IMManager;
import com.th.jiuyu.mvp.presenter.LabelPresenter;
import com.th.jiuyu.mvp.view.ILabelView;
import com.th.jiuyu.utils.DateUtils;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.LocalJsonUtils;
import com.th.jiuyu.utils.OptionsPickerHelper;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.PictureHelper;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Des:个人资料
 */
public class PersonalInfoActivity extends BaseActivity<LabelPresenter> implements ILabelView {
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_shape)
    TextView tvShape;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_hourse)
    TextView tvHourse;
    @BindView(R.id.tv_car)
    TextView tvCar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Built on the first tap of the birthday row and reused afterwards, as are the option pickers
     * declared below.
     */
    private TimePickerView pvTime;
    private OptionsPickerView cityOptions, conOptions, shapeOptions, eduOptions, proOptions, houseOptions, carOptions;
    //省份
    private List<ProvinceBean> options1Items = new ArrayList<>();
    //城市
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Comes from the launching intent and is edited in place, so after a successful save it
     * already reflects every change and is returned to the caller.
     */
    private BasicInfoBean basicInfoBean;

    /**
     * Pending changes keyed by the server's field names. It always holds userId, so a size above
     * one means at least one field was edited.
     */
    private Map<String, Object> map;
    @Override
    protected int setContentLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initLayout() {
        // The presenter must exist before any save click reaches onViewClicked.
        presenter=new LabelPresenter(this);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);

        toolbarTitle.setText("个人资料");
        initToolBar(toolbar,true);
        // Precondition: the intent extras carry a serializable "data" entry. Without it this line
        // throws and the screen cannot open.
        basicInfoBean= (BasicInfoBean) getIntent().getExtras().getSerializable("data");
        map=new HashMap<>();
        // Seeded first so every request carries the user id alongside the fields edited later.
        map.put("userId",basicInfoBean.getUserId());
        setBasicInfo();
        initCityData();
    }

    @Override
    public void initListener() {

    }

    private void setBasicInfo() {
        GlideUtils.load(this,basicInfoBean.getHeadImg(),img_head,new RequestOptions().placeholder(R.drawable.ease_default_avatar).override(100,100));
        tvNickname.setText(basicInfoBean.getUserName());
        // Only the string "1" shows as male; any other value, including null, shows as female.
        tvSex.setText("1".equals(basicInfoBean.getGender()) ? "男" : "女");
        tvBirthday.setText(basicInfoBean.getUserbirthday());
        tvAge.setText(basicInfoBean.getAge());
        tvConstellation.setText(basicInfoBean.getConstellation());
        tvShape.setText(basicInfoBean.getShape());
        tvEdu.setText(basicInfoBean.getEducation());
        tvProfession.setText(basicInfoBean.getIndustry());
        tvCity.setText(basicInfoBean.getLiveCity());
        tvHourse.setText(basicInfoBean.getHousing());
        tvCar.setText(basicInfoBean.getCarBuy());
    }

    /**
     * Reading the file off the main thread keeps the UI responsive. Message 1 then brings control
     * back to the handler, which parses on the thread it belongs to.
     */
    private void initCityData() {
        new Thread(() -> {
            cityjson = LocalJsonUtils.getJson(PersonalInfoActivity.this, "city.json");
            handler.sendEmptyMessage(1);
        }).start();
    }
    /**
     * Written by the worker thread before it sends the message, so parseCity reads it only after
     * it has been set.
     */
    private String cityjson;

    @Override
    public void LabelList(LabelListBean labelListBean) {

    }
    /**
     * Created with the no-argument constructor during field initialisation, so it is bound to the
     * looper of the thread constructing the activity. Every message triggers parseCity, whatever
     * its what value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            parseCity();
        }
    };

    /**
     * Builds both picker levels from cityjson. If the city picker was opened before parsing
     * finished, it already exists with empty lists and is refreshed here; otherwise
     * showCityPickerView binds the lists when it builds the picker.
     */
    private void parseCity() {
        //解析数据
        List<ProvinceBean> options = OptionsPickerHelper.parseData(cityjson);
        options1Items = options;
        //组织需要显示的数据（地区为二级联动）
        for (int i = 0; i < options.size(); i++) {
            // The cast requires getCity to return an actual ArrayList at runtime.
            ArrayList<String> list = (ArrayList<String>) options.get(i).getCity();
            options2Items.add(list);
        }
        if (cityOptions != null) {
            cityOptions.setPicker(options1Items, options2Items);
        }
    }

    @OnClick({R.id.rl_birthday, R.id.rl_car, R.id.rl_city, R.id.rl_constellation, R.id.rl_edu,R.id.tv_right,
            R.id.rl_profession,R.id.rl_shape,R.id.rl_hourse,R.id.rl_head,R.id.rl_nickname,R.id.rl_sex,R.id.rl_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Example: with only userId in the map the size is 1 and the click does nothing;
                // after picking a city it is 2, so a loading indicator shows and the request is
                // sent.
                if (map.size()>1){
                    showLoading();
                    presenter.updateBasicInfo(map);
                }
                break;
            case R.id.rl_head:
                requestPermission();
                break;

            case R.id.rl_nickname:{
                // The callback writes the entered nickname to the label, to the pending map under
                // userName and to the bean.
                DialogUtil.commonInputDialog(PersonalInfoActivity.this, 8, new DialogUtil.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String inputText, int position) {
                        tvNickname.setText(inputText);
                        map.put("userName",inputText);
                        basicInfoBean.setUserName(inputText);
                    }
                }).show();
            }
                break;
            case R.id.rl_birthday:
                showDatePicker();
                break;
            case R.id.rl_city:
                showCityPickerView();
                break;
            case R.id.rl_constellation:
                showConstellationPick();
                break;
            case R.id.rl_shape:
                showShapePick();
                break;
            case R.id.rl_edu:
                showEduPick();
                break;
            case R.id.rl_profession:
                showProfessionPick();
                break;
            case R.id.rl_hourse:
                showHousePick();
                break;
            case R.id.rl_car:
                showCarPick();
                break;
        }
    }

    /**
     * Only birthDay is sent. The age is derived from the chosen date by DateUtils.getAge and kept
     * on screen and in the bean, so the returned bean stays consistent.
     */
    private void showDatePicker() {
        if (pvTime!=null){
            pvTime.show();
            return;
        }
        pvTime = OptionsPickerHelper.build(this, "生日", new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.getTime(date);
                String age = DateUtils.getAge(date)+"";
                tvBirthday.setText(time);
                tvAge.setText(age);
                map.put("birthDay",time);

                basicInfoBean.setAge(age);
                basicInfoBean.setUserbirthday(time);
            }
        });
        pvTime.show();
    }

    /**
     * Reuses the picker once it is built. If the city data has not been parsed yet, the lists
     * bound here stay empty until parseCity refreshes them.
     */
    private void showCityPickerView() {
        if (cityOptions!=null){
            cityOptions.show();
            return;
        }
        cityOptions = OptionsPickerHelper.build(this, "城市", (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String content = options2Items.get(options1).get(option2);
            tvCity.setText(content);
            map.put("liveCity",content);

            basicInfoBean.setLiveCity(content);

        });
        cityOptions.setPicker(options1Items, options2Items);
        cityOptions.show();
    }


    /**
     * Each single-level picker below follows the same pattern: build once from a fixed list, map
     * the selected index back into that list, then update the label, the pending map and the bean.
     */
    private void showConstellationPick() {
        if (conOptions != null) {
            conOptions.show();
            return;
        }
        // Captured as final so the listener's index always refers to the same list the picker
        // displays.
        final List<String> cons = OptionsPickerHelper.constellationList();
        conOptions = OptionsPickerHelper.build(this, "星座", (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String content = cons.get(options1);
            tvConstellation.setText(content);
            map.put("constellation",content);

            basicInfoBean.setConstellation(content);
        });
        conOptions.setPicker(cons);
        conOptions.show();
    }

    private void showShapePick() {
        if (shapeOptions != null) {
            shapeOptions.show();
            return;
        }
        final List<String> cons = OptionsPickerHelper.shapeList();
        shapeOptions = OptionsPickerHelper.build(this, "体型", (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String content = cons.get(options1);
            tvShape.setText(content);
            map.put("shape",content);

            basicInfoBean.setShape(content);
        });
        shapeOptions.setPicker(cons);
        shapeOptions.show();
    }

    private void showEduPick() {
        if (eduOptions != null) {
            eduOptions.show();
            return;
        }
        final List<String> cons = OptionsPickerHelper.eduList();
        eduOptions = OptionsPickerHelper.build(this, "学历", (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String content = cons.get(options1);
            tvEdu.setText(content);
            map.put("education",content);

            basicInfoBean.setEducation(content);
        });
        eduOptions.setPicker(cons);
        eduOptions.show();
    }

    private void showProfessionPick() {
        if (proOptions != null) {
            proOptions.show();
            return;
        }
        final List<String> cons = OptionsPickerHelper.professionList();
        proOptions = OptionsPickerHelper.build(this, "职业", (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String content = cons.get(options1);
            tvProfession.setText(content);
            // The profession choice is sent under the industry key, matching the bean's
            // setIndustry.
            map.put("industry",content);

            basicInfoBean.setIndustry(content);
        });
        proOptions.setPicker(cons);
        proOptions.show();
    }
    private void showHousePick() {
        if (houseOptions != null) {
            houseOptions.show();
            return;
        }
        final List<String> cons = OptionsPickerHelper.houseList();
        houseOptions = OptionsPickerHelper.build(this, "住房情况", (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String content = cons.get(options1);
            tvHourse.setText(content);
            // Sent under the housing key.
            map.put("housing",content);
            basicInfoBean.setHousing(content);
        });
        houseOptions.setPicker(cons);
        houseOptions.show();
    }
    private void showCarPick() {
        if (carOptions != null) {
            carOptions.show();
            return;
        }
        final List<String> cons = OptionsPickerHelper.carList();
        carOptions = OptionsPickerHelper.build(this, "购车情况", (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String content = cons.get(options1);
            tvCar.setText(content);
            // Sent under the carBuy key.
            map.put("carBuy",content);
            basicInfoBean.setCarBuy(content);
        });
        carOptions.setPicker(cons);
        carOptions.show();
    }

    /**
     * Any non-OK result, such as a cancelled picker, is ignored before the request code is
     * checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        //图片选择结果
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Takes only the first selected item and its compressed path, so the picker started
            // from showDialog must return at least one item.
            LocalMedia localMedia = list.get(0);
            String path = localMedia.getCompressPath();
            uploadHead(path);
        }
    }
    /**
     * Uploads the image first. The resulting URL is only queued under headImg and reaches the
     * profile when the user saves.
     */
    public void uploadHead(String path) {
        OssManager.getInstance().upload(this, path, new OssManager.OnUploadListener() {
            @Override
            public void onProgress(long progress, long total) {

            }

            @Override
            public void onSuccess(String fileName, String url, String path) {
                map.put("headImg",url);

                basicInfoBean.setHeadImg(url);

                // The upload callback is not assumed to run on the main thread, so the image view
                // update is posted there.
                runOnUiThread(()->{
                    GlideUtils.load(PersonalInfoActivity.this,url,img_head,new RequestOptions().placeholder(R.drawable.ease_default_avatar).override(100,100));
                });
                // The chat user cache is updated straight away with the cached user's id and name
                // and the new URL, before any profile save.
                IMManager.getInstance().updateUserInfoCache(getUserInfo().getUserId(),getUserInfo().getUserName(), Uri.parse(url));
            }

            @Override
            public void onFailure() {
                // On failure the map, the bean and the displayed avatar stay unchanged.
                ToastUtil.showShort("上传头像失败");
            }
        });
    }

    /**
     * Presenter callback after updateBasicInfo succeeds. Only the name and avatar are copied into
     * the cached user, and the JSON under user_json is rewritten only when one of them changed.
     * The event is posted and the result returned on every success.
     */
    @Override
    public void updateLabelSuccess() {
        UserInfoBean infoBean=getUserInfo();
        boolean update=false;
        if (map.containsKey("userName")){
            infoBean.setUserName(map.get("userName").toString());
            update=true;
        }
        if (map.containsKey("headImg")){
            infoBean.setHeadImg(map.get("headImg").toString());
            update=true;
        }
        if (update){
            SPUtils.put("user_json",new Gson().toJson(infoBean));
        }
        EventBus.getDefault().post(new MessageEvent(Constants.EVENT_MODIFY_NAME_HEAD));
        Intent intent = new Intent();
        // The caller receives the same bean instance the editors changed, including the derived
        // age.
        intent.putExtra("data",basicInfoBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    /**
     * The avatar dialog opens only when all three permissions are granted; any refusal shows a
     * toast instead.
     */
    private void requestPermission() {
        //请求权限
        getRxPermissions().request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                showDialog();
            } else {
                ToastUtil.showShort("缺少权限");
            }
        });
    }
    private void showDialog() {
        DialogUtil.creatListViewDialog(this, Arrays.asList(getResources().getStringArray(R.array.alubm)),
                Gravity.BOTTOM,  new DialogUtil.DialogListener(){
                    @Override
                    public void onListItemClick(int position, String title) {
                        // Passes true only for the first entry of the alubm string array.
                        PictureHelper.startSingeleSelect(PersonalInfoActivity.this,position==0);
                    }
                });
    }
}
