/*
 * Collects a merchant's application or edit form and submits it through
 * BusinessPresenter.applyBusiness. When a BarDetailBean is passed in, the form is pre-filled and
 * sent as an edit (mode 2); otherwise it is a new application (mode 1) and must carry at least one
 * uploaded picture or video. Most inputs are written into the shared params map as the user picks
 * them, and check() adds the text fields just before sending. Picked media are uploaded through
 * OssManager as soon as they are chosen, and their remote URLs are stored in picMap, videoMap and
 * videoFristMap, keyed by local path. Shop types arrive one presenter response at a time through
 * deptType() and fill the two-level picker.
 */
package com.th.jiuyu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.PoiSearchActivity;
import com.th.jiuyu.adapter.BusinessImgUploadAdapter;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.bean.BusinessType;
import com.th.jiuyu.mvp.presenter.BusinessPresenter;
import com.th.jiuyu.mvp.view.IBusinessView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.FileUtil;
import com.th.jiuyu.utils.GlideEngine;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.LocationUtil;
import com.th.jiuyu.utils.OptionsPickerHelper;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.PictureHelper;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the IBusinessView for its presenter and as the add-picture callback for the media grid
 * adapter.
 */
public class BusinessInfoFragment extends BaseFragment<BusinessPresenter> implements IBusinessView, BusinessImgUploadAdapter.AddPicClickListener {
    @BindView(R.id.group_pic)
    Group group_pic;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.radioBtn1)
    RadioButton radioBtn1;
    @BindView(R.id.radioBtn2)
    RadioButton radioBtn2;
    @BindView(R.id.radioBtn3)
    RadioButton radioBtn3;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.et_branch_name)
    EditText etBranchName;
    @BindView(R.id.et_business_type)
    TextView etBusinessType;
    @BindView(R.id.et_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_date_time)
    TextView tv_date_time;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private BarDetailBean barDetailBean;
    /**
     * Keeps the bean both in the field and in the arguments Bundle, so initLayout can read it back
     * if the fragment is recreated from its arguments.
     */
    public static BusinessInfoFragment getInstance(BarDetailBean barDetailBean) {
        BusinessInfoFragment businessInfoFragment = new BusinessInfoFragment();
        businessInfoFragment.barDetailBean = barDetailBean;
        Bundle args = new Bundle();
        args.putParcelable("barDetailBean", barDetailBean);
        businessInfoFragment.setArguments(args);
        return businessInfoFragment;
    }



    @Override
    public int setContentLayout() {
        return R.layout.fragment_business_info;
    }

    /**
     * Set when the user taps the shop-type field before every sublist has arrived, so the last
     * deptType response opens the picker.
     */
    private boolean showDeptType = false;
    private List<String> options1Items = new ArrayList<>();//商铺类型一级列表
    private List<List<BusinessType>> options2Items = new ArrayList<>();//商铺类型二级列表
    private List<BusinessType> options1Data = new ArrayList<>();//商铺类型数据
    private String strCity;
    /**
     * Request body shared by the pickers, setData and check(); its keys stay set between submit
     * attempts and are only overwritten, never cleared.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * The -1 default of deptTypeId and operatingState means "not chosen yet", and check() rejects
     * the form while either is still -1.
     */
    private int deptTypeId = -1; //商铺类型id
    private int operatingState = -1; //营业状态
    private String dayIds;//营业日期id
    private Map<String, Object> picMap = new HashMap<>(); //上传图片map
    private Map<String, Object> videoMap = new HashMap<>(); //上传视频map
    private Map<String, Object> videoFristMap = new HashMap<>(); //上传视频第一帧map


    /**
     * Loads the bean from the arguments, fills the form in edit mode, starts the shop-type chain
     * with id "0" and builds a two-column media grid. initListener uses imgUploadAdapter, so this
     * method has to run first.
     */
    @Override
    public void initLayout(View contentView) {
        if (getArguments() != null) {
            barDetailBean = getArguments().getParcelable("barDetailBean");
        }
        if (barDetailBean != null) {
            setData();
        }
        presenter = new BusinessPresenter(this);
        presenter.getDeptType("0");

        //照片、视频相关操作
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2,
                ScreenUtils.dip2px(getActivity(), 10), false));
        // The grid starts with a single empty LocalMedia entry and is capped at 4 items by
        // setSelectMax.
        List<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia());
        imgUploadAdapter = new BusinessImgUploadAdapter(getActivity(), this);
        imgUploadAdapter.setSelectMax(4);
        imgUploadAdapter.setList(list);
        recyclerView.setAdapter(imgUploadAdapter);
    }

    /**
     * Edit mode only: copies the bean into the views and fields. The form starts valid, and
     * check() skips the media requirement in this mode.
     */
    private void setData() {
        // group_pic is hidden here because media upload only applies to new applications.
        group_pic.setVisibility(View.GONE);
        etName.setText(barDetailBean.getDeptName());
        tvCity.setText(barDetailBean.getCity());
        strCity = barDetailBean.getCity();
        etAddress.setText(barDetailBean.getAddressing());
        etPhone.setText(barDetailBean.getPhone());
        dayIds = barDetailBean.getBusinessDays();
        deptTypeId = barDetailBean.getDeptType();
        operatingState = barDetailBean.getType();
        // Status codes map to buttons as 1 to radioBtn1, 2 to radioBtn2 and 0 to radioBtn3, the
        // same mapping the radio listener writes back.
        if (operatingState == 1) {
            radioBtn1.setChecked(true);
        }
        if (operatingState == 2) {
            radioBtn2.setChecked(true);
        }
        if (operatingState == 0) {
            radioBtn3.setChecked(true);
        }
        etBusinessType.setText(barDetailBean.getDeptParentTypeName() + ">" + barDetailBean.getDeptTypeName());
        //营业日期
        String[] days = dayIds.split(",");
        StringBuilder dayStaringBoulder = new StringBuilder();
        for (String day : days) {
            if (StringUtil.isEmpty(day)) {
                continue;
            }
            if ("1".equals(day)) {
                dayStaringBoulder.append("周一 ");
            }
            if ("2".equals(day)) {
                dayStaringBoulder.append("周二 ");
            }
            if ("3".equals(day)) {
                dayStaringBoulder.append("周三 ");
            }
            if ("4".equals(day)) {
                dayStaringBoulder.append("周四 ");
            }
            if ("5".equals(day)) {
                dayStaringBoulder.append("周五 ");
            }
            if ("6".equals(day)) {
                dayStaringBoulder.append("周六 ");
            }
            if ("7".equals(day)) {
                dayStaringBoulder.append("周日 ");
            }
        }
        if (!StringUtil.isEmpty(barDetailBean.getDes())) {
            etExplain.setText(barDetailBean.getDes());
        }
        // The result looks like "[ 周一 周三 ]" followed by start-end, with the space before "]"
        // coming from the trailing space of each label.
        tv_date_time.setText("[ " + dayStaringBoulder.toString() + "]" + barDetailBean.getStartTime() + "-" + barDetailBean.getEndTime());
        tv_date_time.setTextColor(Color.parseColor("#ff323333"));
        tv_date_time.setTextSize(12);
        Drawable drawableLeft = null, drawableRight = null,
                drawableTop = null, drawableBottom = null;
        // Passing four nulls removes any compound drawables the field had, the same as after a
        // fresh pick in the hours dialog.
        tv_date_time.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableRight, drawableTop, drawableBottom);
        // Pre-fills location and hours so an edit can be submitted without opening the map or the
        // hours dialog again.
        params.put("longitude", barDetailBean.getLongitude()); //经度
        params.put("latitude", barDetailBean.getLatitude());//纬度
        params.put("businessDays", dayIds);//营业日期
        params.put("startTime", barDetailBean.getStartTime());//营业开始时间
        params.put("endTime", barDetailBean.getEndTime());//营业结束时间
    }

    @Override
    public void initListener(View contentView) {
        // Only onTextChanged does anything, refreshing tvCount as "length/300"; the view is
        // null-checked in case the callback fires while tvCount is not bound.
        etExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (tvCount != null) {
                    tvCount.setText(s.length() + "/" + 300);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Turns the checked button into operatingState codes 1, 2 or 0; any other id leaves the
        // value unchanged.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.radioBtn1:
                    operatingState = 1;
                    break;
                case R.id.radioBtn2:
                    operatingState = 2;
                    break;
                case R.id.radioBtn3:
                    operatingState = 0;
                    break;
            }

        });
        //文件管理
        imgUploadAdapter.setOnItemClickListener((view, position) -> {
            List<LocalMedia> data = imgUploadAdapter.getData();
            // The size check only guards against an empty list; position itself is taken as given
            // by the adapter.
            if (data.size() > 0) {
                LocalMedia media = data.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(getActivity())
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // For audio, a content URI path is replaced by the Android Q copy path,
                        // and any other path is used as it is.
                        PictureSelector.create(getActivity()).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(getActivity())
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                                .openExternalPreview(position, data);
                        break;
                }
            }
        });
        //删除
        imgUploadAdapter.setOnDeleteListener(new BusinessImgUploadAdapter.OnDeleteListener() {
            @Override
            public void onDeleteClick(String path) {
                if (picMap.containsKey(path)) {
                    picMap.remove(path);
                } else {
                    if (videoMap.containsKey(path)) {
                        videoMap.remove(path);
                    }
                    if (videoFristMap.containsKey(path)) {
                        videoFristMap.remove(path);
                    }
                }
            }
        });
    }

    //城市选择
    private void cityPicker() {
        // Opens the city list with no located or hot cities; picking a city sets both strCity and
        // the label.
        CityPicker.from(this)
                .enableAnimation(true)
                .setLocatedCity(null)
                .setHotCities(null)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        strCity = city.getName();
                        tvCity.setText(city.getName());
                    }

                    @Override
                    public void onLocate() {
                        // Starts a location fix and posts the result to the UI thread, because the
                        // picker's locateComplete must run there.
                        LocationUtil.getInstance().startLocation(false);
                        LocationUtil.getInstance().setOnReceiveLocationListener(location -> {
                            getActivity().runOnUiThread(() -> {
                                CityPicker.from(BusinessInfoFragment.this).locateComplete(new LocatedCity(location.getCity()), 132);
                                // A located fix also overwrites the submitted coordinates, even if
                                // a map address was picked earlier.
                                params.put("longitude", location.getLongitude()); //经度
                                params.put("latitude", location.getLatitude());//纬度
                            });
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    @Override
    public void deptType(List<BusinessType> deptTypes) {
        // This handles two kinds of response. The first fills the first-level names and asks for
        // the first entry's children. Every later response that is not a repeat of the first level
        // is added as the next sublist and asks for the next entry's, so the sublists arrive in
        // order: the picker pairs
        // options1Items[i] with options2Items[i] by position.
        if (options1Items == null || options1Items.size() == 0) {
            options1Data = deptTypes;
            for (int i = 0; i < deptTypes.size(); i++) {
                BusinessType type = deptTypes.get(i);
                options1Items.add(type.getTypeName());
            }
            if (deptTypes.size() > 0) {
                presenter.getDeptType(deptTypes.get(0).getId() + "");
            }
        } else {
            // A response whose first id equals the first-level list's first id is treated as a
            // repeat of the first level, such as the "0" request sent again, and is ignored.
            if (deptTypes.size() > 0 && options1Data.size() > 0
                    && (deptTypes.get(0).getId() + "").equals(options1Data.get(0).getId() + "")) {
                return;
            }
            List<BusinessType> options2 = new ArrayList<>();//商铺类型二级列表
            for (int i = 0; i < deptTypes.size(); i++) {
                options2.add(deptTypes.get(i));
            }
            options2Items.add(options2);
            // For example, with 5 first-level types and 2 sublists stored, this requests the
            // children of options1Data[2].
            if (options2Items.size() < options1Data.size()) {
                presenter.getDeptType(options1Data.get(options2Items.size()).getId() + "");
            }
            // This opens the picker only once the last sublist has arrived, and only if the user
            // tapped the field while waiting.
            if (showDeptType && options1Data.size() == options2Items.size()) {
                showType();
            }
        }
    }

    @Override
    public void applySuccess() {
        ToastUtil.showLong("提交成功,请等待后台审核");
    }

    @Override
    public void applyFail() {
        ToastUtil.showShort("提交失败，请重试");
    }

    //相册图片选择回调
    private List<LocalMedia> mediaList;
    /**
     * Handles two results: the media picker (CHOOSE_REQUEST) and the address search started with
     * request code 100 from onViewClicked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // A new selection replaces mediaList and the grid list; upload() starts every item
                // in it at once.
                mediaList = PictureSelector.obtainMultipleResult(data);
                upload();
                imgUploadAdapter.setList(mediaList);
                imgUploadAdapter.notifyDataSetChanged();
            }  else if (requestCode == 100) {
                PoiInfo poiInfo = data.getParcelableExtra("data");
                if (poiInfo != null) {
                    // Falls back to the POI name when its address is empty or a single space, and
                    // stores the POI coordinates for submission.
                    etAddress.setText(StringUtil.isEmpty(poiInfo.address) || " ".equals(poiInfo.address) ? poiInfo.name : poiInfo.address);
                    params.put("latitude", poiInfo.location.latitude);//纬度
                    params.put("longitude", poiInfo.location.longitude); //经度
                }
            }
        }
    }


    /**
     * One handler for the map, submit, city, shop-type and business-hours fields.
     */
    @OnClick({R.id.img_address, R.id.tv_commit, R.id.et_city, R.id.et_business_type, R.id.tv_date_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_address: //查看地图
                //动态获取定位权限
                RxPermissions rxPermissions = new RxPermissions(this);
                // The address search only starts once both location permissions are granted;
                // otherwise a toast is shown.
                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                Intent intent = new Intent(getActivity(), PoiSearchActivity.class);
                                intent.putExtra("type", 1);
                                startActivityForResult(intent, 100);
                            } else {
                                ToastUtil.showShort("缺少定位权限");
                            }
                        });
                break;
            case R.id.et_city: //城市选择
                cityPicker();
                break;

            case R.id.et_business_type: //商铺类型
                // The picker can open only when the first level is loaded and every entry has its
                // sublist. If nothing was loaded, the chain is restarted with "0"; if it is still
                // running, showDeptType makes its last response open the picker.
                if (options1Items.size() == 0 || options2Items.size() < options1Items.size()) {
                    showLoading();
                    // While the sublists are still coming in, the last of them opens the picker.
                    if (options1Items.size() == 0) {
                        presenter.getDeptType("0");
                    }
                    showDeptType = true;
                } else {
                    showType();
                }
                break;
            case R.id.tv_commit: //提交审核
                check();
                break;
            case R.id.tv_date_time: //营业时间选择
                // The dialog returns weekday text, day ids and times. The ids go into both the
                // field and params, because check() validates the field while the request sends
                // params.
                DialogUtil.businessHoursDialog(getActivity(), new DialogUtil.DialogBusinessHours() {
                    @Override
                    public void onBusinessHours(String weekday, String dayIds, String startTime, String endTime) {
                        BusinessInfoFragment.this.dayIds = dayIds;
                        params.put("businessDays", dayIds);//营业日期
                        params.put("startTime", startTime);//营业开始时间
                        params.put("endTime", endTime);//营业结束时间
                        tv_date_time.setText(weekday + " " + startTime + "-" + endTime);
                        tv_date_time.setTextColor(Color.parseColor("#ff323333"));
                        tv_date_time.setTextSize(12);
                        Drawable drawableLeft = null, drawableRight = null,
                                drawableTop = null, drawableBottom = null;
                        tv_date_time.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableRight, drawableTop, drawableBottom);
                    }
                });
                break;
        }
    }


    //检验
    private void check() {
        //新申请时需要上传图片或视频
        if (barDetailBean == null) {
            // mediaList is only what was picked. An item whose upload failed or is still running
            // is missing from the maps, so it is simply absent from imgPath and videoPath.
            if (mediaList == null || mediaList.size() == 0) {
                ToastUtil.showShort("请上传图片或者视频");
                return;
            }
            if (picMap.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                boolean isFrist = false;
                // The joined order follows HashMap key order, not the order of selection; for
                // example, two images give "urlA,urlB" in whichever order the map returns them.
                for (String key : picMap.keySet()) {
                    String path = (String) picMap.get(key);
                    if (isFrist) {
                        stringBuilder.append(",");
                    } else {
                        isFrist = true;
                    }
                    stringBuilder.append(path);
                }
                params.put("imgPath", stringBuilder.toString());//首营图片
            }
            if (videoMap.size() > 0) {
                StringBuilder videoBuilder = new StringBuilder();
                boolean isFrist = false;
                for (String key : videoMap.keySet()) {
                    String path = (String) videoMap.get(key);
                    if (isFrist) {
                        videoBuilder.append(",");
                    } else {
                        isFrist = true;
                    }
                    videoBuilder.append(path);
                }
                params.put("videoPath", videoBuilder.toString());//首营视频
            }
            if (videoFristMap.size() > 0) {
                StringBuilder videoFristBuilder = new StringBuilder();
                boolean isFrist = false;
                for (String key : videoFristMap.keySet()) {
                    String firstPath = (String) videoFristMap.get(key);
                    if (isFrist) {
                        videoFristBuilder.append(",");
                    } else {
                        isFrist = true;
                    }
                    videoFristBuilder.append(firstPath);
                }
                params.put("videoFirstPic", videoFristBuilder.toString());//首营视频第一帧图

            }
        }
        String name = etName.getText().toString().trim();//商户名
        String branchName = etBranchName.getText().toString().trim();//分店名
        String address = etAddress.getText().toString().trim(); //地址
        String phone = etPhone.getText().toString().trim(); //电话
        String explain = etExplain.getText().toString().trim();//商户介绍
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showShort("商户名不能为空");
            etName.requestFocus();
            return;
        }
        if (deptTypeId == -1) {
            ToastUtil.showShort("商户类型不能为空");
            return;
        }
        if (StringUtil.isEmpty(strCity)) {
            ToastUtil.showShort("城市不能为空");
            return;
        }
        if (StringUtil.isEmpty(address)) {
            ToastUtil.showShort("请输入地址");
            etAddress.requestFocus();
            return;
        }
        if (operatingState == -1) {
            ToastUtil.showShort("请选择营业状态");
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showShort("请填写商户电话");
            return;
        }

        if (StringUtil.isEmpty(dayIds)) {
            ToastUtil.showShort("请选择营业时间");
            return;
        }

        // getUserInfo() comes from BaseFragment, and its user id is sent with every request.
        params.put("userId", getUserInfo().getUserId()); //用户id
        params.put("name", name); //商户名
        params.put("operatingState", operatingState); //营业状态
        params.put("deptTypeId", deptTypeId); //商铺类id
        params.put("city", strCity);//商铺所在城市名称
        params.put("address", address); //地址
        params.put("merchantTel", phone); //商家电话

        // Branch name and remarks are optional and are only added when non-empty, so a value from
        // an earlier attempt stays in params if the field is later cleared.
        if (!StringUtil.isEmpty(branchName)) {
            params.put("storeName", branchName); //分店名(选填)
        }
        if (!StringUtil.isEmpty(explain)) {
            params.put("remarks", explain);//备注
        }

        showLoading();
        // Mode 1 creates a new application; mode 2 edits the existing shop, which also needs
        // deptId and deptName.
        if (barDetailBean == null) {
            presenter.applyBusiness(params, 1);
        } else {
            params.put("deptId", barDetailBean.getDeptId()); //商户id
            params.put("deptName", name); //商户名
            presenter.applyBusiness(params, 2);
        }
    }


    private BusinessImgUploadAdapter imgUploadAdapter;
    //上传首营图片
    private void upload() {
        //显示加载框
        LoadingUtils.showDialog(getActivity(), "请稍等...", true);
        for (LocalMedia localMedia : mediaList) {
            int mimeType = PictureMimeType.getMimeType(localMedia.getMimeType());
            String fileName = FileUtil.reName(localMedia.getFileName());
            OssManager.getInstance().upload(getActivity(), localMedia.getCompressPath(), fileName, new OssManager.OnUploadListener() {
                @Override
                public void onSuccess(String cdnUrl, String imageUrl, String videoUrl) {
                    //上传成功后关闭加载框
                    LoadingUtils.closeDialog();
                    // Images store imageUrl under the local path. Videos store the same imageUrl
                    // argument in videoMap and then upload a cover frame under the same key.
                    if (mimeType == PictureConfig.TYPE_IMAGE) {
                        picMap.put(localMedia.getPath(), imageUrl);
                    } else if (mimeType == PictureConfig.TYPE_VIDEO) {
                        videoMap.put(localMedia.getPath(), imageUrl);
                        //上传视频第一帧图片
                        uploadCover(localMedia.getPath());
                    }
                }

                @Override
                public void onFailure() {
                    LoadingUtils.closeDialog();
                    ToastUtil.showShort("上传失败");
                }

                @Override
                public void onProgress(long progress, long max) {

                }
            });
        }
    }

    //上传视频第一帧图片
    private void uploadCover(final String mVideoPath) {
        //从视频文件获取第一帧图片
        File file = FileUtil.getVideoFristFrame(mVideoPath);
        if (null == file) {
            LoadingUtils.closeDialog();
            ToastUtil.showShort(R.string.video_cover_img_failed);
            return;
        }
        OssManager.getInstance().upload(getActivity(), file.getAbsolutePath(), new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(String cdnUrl, String imageUrl, String videoUrl) {
                LoadingUtils.closeDialog();
                videoFristMap.put(mVideoPath, imageUrl);
            }

            @Override
            public void onFailure() {
                LoadingUtils.closeDialog();
                ToastUtil.showShort("上传失败");
            }

            @Override
            public void onProgress(long progress, long max) {

            }
        });
    }

    //商铺类型选择
    public void showType() {
        OptionsPickerView pvOptions = OptionsPickerHelper.build(getActivity(), "商户类型", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                deptTypeId = options2Items.get(options1).get(options2).getId();
                // The label reads "parent>child", the same format setData uses in edit mode.
                etBusinessType.setText(options1Items.get(options1) + ">" + options2Items.get(options1).get(options2).getTypeName());
            }
        });
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();

    }

    @Override
    public void onAddPicClick() {
        //动态获取相册权限
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        PictureHelper.startMultipleSelect(BusinessInfoFragment.this, 1);
                    } else {
                        ToastUtil.showShort("缺少权限");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The picker's cache directory is cleared only if media were picked in this fragment.
        if (mediaList != null && mediaList.size() > 0) {
            PictureFileUtils.deleteAllCacheDirFile(getActivity());
        }
        super.onDestroy();
    }
}
