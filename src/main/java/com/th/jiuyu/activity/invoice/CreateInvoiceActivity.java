/*
 * Collects invoice details from a form, uploads the attached images and submits the invoice, then
 * walks the user into payment. Typing an amount asks the presenter for a payable figure, which
 * priceSuccess writes into tvAmount. Confirm validates the form, and upload() sends every selected
 * image to OssManager. Once each image has a tag, publish() passes the form map to
 * presenter.createInvoice. The presenter callbacks then chain createSuccess → prepayPay →
 * prePaySuccess → getUserPayInfo, which opens certification, card binding or payment. EventBus
 * events can close the screen or reset the form.
 */
package com.th.jiuyu.activity.invoice;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.activity.BindCardActivity;
import com.th.jiuyu.activity.CertificationActivity;
import com.th.jiuyu.activity.PayActivity;
import com.th.jiuyu.activity.PicturePreviewActivity;
import com.th.jiuyu.activity.invoice.adapter.InvoiceAttachAdapter;
import com.th.jiuyu.activity.invoice.bean.InvoiceEvent;
import com.th.jiuyu.activity.invoice.bean.InvoiceTypeBean;
import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.activity.invoice.presenter.CreateInvoicePresenter;
import com.th.jiuyu.activity.invoice.view.ICreateInvoiceView;
import com.th.jiuyu.utils.AbLogUtil;
import com.th.jiuyu.utils.CashierInputFilter;
import com.th.jiuyu.utils.ClickUtil;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.FileUtil;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.PictureHelper;
import com.th.jiuyu.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter reports results back through the ICreateInvoiceView methods below; the presenter
 * field is assigned in initLayout, and the EventBus subscription made there is released in
 * onDestroy.
 */
public class CreateInvoiceActivity extends BaseActivity<CreateInvoicePresenter> implements ICreateInvoiceView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * The amount the user types, sent as "price"; it differs from tvAmount, which holds the
     * presenter's computed figure and is what later steps send as "money".
     */
    @BindView(R.id.tv_need_pay_amount)
    EditText priceInput;

    @BindView(R.id.type_group)
    RadioGroup typeGroup;

    @BindView(R.id.idCardLayout)
    LinearLayout idCardLayout;
    @BindView(R.id.idTaxLayout)
    LinearLayout idTaxLayout;

    @BindView(R.id.et_name)
    EditText edName;
    @BindView(R.id.et_txt_num)
    EditText taxNum;
    @BindView(R.id.et_id_card)
    EditText etIdCard;

    @BindView(R.id.ll_email_start)
    LinearLayout emailStar;

    @BindView(R.id.iv_content_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_contact_name)
    EditText contactName;
    @BindView(R.id.et_contact_phone)
    EditText contactPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_address)
    EditText etAddress;

    @BindView(R.id.recyclerview)
    RecyclerView imgRecyclerview;

    /**
     * Written by priceSuccess, or set to "0" for an empty amount; createSuccess, the dialogs and
     * the pay screen all read their amount from here.
     */
    @BindView(R.id.tv_amount)
    TextView tvAmount;


    private InvoiceAttachAdapter gridImageAdapter;

    /**
     * Null until the picker first returns a result, then replaced as a whole by each result;
     * confirm refuses to proceed while it is null or empty.
     */
    private List<LocalMedia> selectImgList;

    /**
     * 0 while the business radio is checked, 1 otherwise; it decides which of tax number or ID
     * card is required and which one is sent under the "taxNum" key.
     */
    private int type = 0;
    /**
     * -1 means no invoice content has been picked yet; the popup sets it to the chosen bean's id.
     */
    private int taxInfo = -1;
    /**
     * Filled by dataLists from presenter.getTypeConfig(); the popup copies it each time it opens,
     * so it shows nothing until that reply has arrived.
     */
    private List<InvoiceTypeBean> typeBeans = new ArrayList<>();

    /**
     * Holds one upload tag per selected image, at the same index as in selectImgList, and is
     * joined into the "img" field.
     */
    private List<String> imageCache = new ArrayList<>();

    /**
     * Reused request map, cleared at the start of every publish() so fields from an earlier
     * attempt never linger.
     */
    private Map<String, Object> maps = new HashMap<>();

    /**
     * Set by prePaySuccess and carried to whichever screen getUserPayInfo opens.
     */
    private String orderNo = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Panning keeps the focused field visible above the keyboard instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initLayout() {
        // Paired with the unregister in onDestroy; without it onReLoginEvent never receives
        // events.
        EventBus.getDefault().register(this);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new CashierInputFilter();
        priceInput.setFilters(filters);
        setListenerFotEditText();
        // Must be assigned before the price watcher or editor action can call getRealPrice, which
        // goes through the presenter.
        presenter = new CreateInvoicePresenter(this);

        toolbarTitle.setText("填写发票信息");
        initToolBar(toolbar, true);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("历史记录");

        // Only the layout that matches the chosen type stays visible, mirroring the field the
        // confirm check requires.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.type_business) {
                type = 0;
                idCardLayout.setVisibility(View.GONE);
                idTaxLayout.setVisibility(View.VISIBLE);
            } else {
                type = 1;
                idCardLayout.setVisibility(View.VISIBLE);
                idTaxLayout.setVisibility(View.GONE);
            }
        });

        imgRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        imgRecyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false));

        // The adapter's add slot asks for camera and storage permissions, then opens the picker
        // with the adapter's current media and its remaining capacity, unlike toSelectPic, which
        // passes selectImgList and a fixed 9.
        gridImageAdapter = new InvoiceAttachAdapter(this, () -> getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        PictureHelper.startAppointMultipleSelect(this, gridImageAdapter.getLocalMedia(),
                                gridImageAdapter.canAddCount());
                    } else {
                        ToastUtil.showShort("缺少权限");
                    }
                }));

        gridImageAdapter.setOnItemClickListener((v, position) -> {

            // Ignores rapid repeated taps so only one preview screen opens.
            if (!ClickUtil.canClick()) {
                return;
            }
            Intent intent = new Intent(this, PicturePreviewActivity.class);
            intent.putExtra("position", position);
            AbLogUtil.d(new Gson().toJson(gridImageAdapter.preData()));
            // The preview receives the adapter's data as an ArrayList extra, together with the
            // tapped position.
            intent.putExtra("data", (ArrayList) gridImageAdapter.preData());
            startActivity(intent);

        });

        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // A lone dot is cleared. Because setText re-enters this watcher, ".5" first
                // becomes "." through the branch below, and that "." is then cleared here, leaving
                // "".
                if (s.length() == 1 && s.toString().equals(".")) {
                    priceInput.setText("");
                    return;
                }
                if (s.toString().startsWith(".")) {
                    int dotIndex = s.toString().indexOf(".");
                    // dotIndex is always 0 here, so the text is cut down to just ".".
                    priceInput.setText(s.subSequence(0, dotIndex + 1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str != null && str != "") {
                    // getRealPrice itself writes "0" for an empty field, so a cleared amount still
                    // resets the total.
                    getRealPrice();
                } else {
                    tvAmount.setText("0.00");
                }
            }
        });

        // The adapter caps its images at 9, the same limit toSelectPic passes to the picker.
        gridImageAdapter.setSelectMax(9);
        imgRecyclerview.setAdapter(gridImageAdapter);

        // Invoice content options load in the background; dataLists stores them for the popup.
        presenter.getTypeConfig();
    }

    @OnClick({R.id.rl_upload, R.id.tv_confirm, R.id.tv_content,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_upload:
                toSelectPic();
                break;
            case R.id.tv_confirm:
                // Cleared before validation so a repeated confirm starts with empty slots.
                // Otherwise old tags would satisfy the check in onSuccess early.
                imageCache.clear();
                // Empty text or a bare dot is rejected before the BigDecimal parse below, which
                // would throw on either.
                if (TextUtils.isEmpty(priceInput.getText().toString().trim())
                        || ".".equals(priceInput.getText().toString().trim())) {
                    ToastUtil.showShort("请输入金额开票金额");
                    return;
                }
                // compareTo ignores scale, so "0.00" counts as zero here, where equals would treat
                // it as different from ZERO.
                if ((new BigDecimal(priceInput.getText().toString().trim())).compareTo(BigDecimal.ZERO) ==0) {
                    ToastUtil.showShort("请输入金额开票金额");
                    return;
                }
                if (TextUtils.isEmpty(edName.getText().toString().trim())) {
                    ToastUtil.showShort("请输入发票抬头");
                    return;
                }

                // The tax number is only required for type 0, and the ID card below only for type
                // 1.
                if (TextUtils.isEmpty(taxNum.getText().toString().trim()) && type == 0) {
                    ToastUtil.showShort("请输入税号");
                    return;
                }

                if (TextUtils.isEmpty(etIdCard.getText().toString().trim()) && type == 1) {
                    ToastUtil.showShort("请输入身份证号");
                    return;
                }

                if (taxInfo == -1) {
                    ToastUtil.showShort("请选择发票内容");
                    return;
                }

                if (TextUtils.isEmpty(contactPhone.getText().toString().trim())) {
                    ToastUtil.showShort("请输入联系方式");
                    return;
                }

                if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                    ToastUtil.showShort("请输入快递地址");
                    return;
                }

                // Images are mandatory, so upload() and publish() can rely on at least one file
                // and one tag.
                if (selectImgList == null || selectImgList.size() == 0) {
                    ToastUtil.showShort("请上传交易流水号");
                    return;
                }

                upload();

                break;
            case R.id.tv_content:
                hideShowKeyboard();
                // The popup is sized to the content field's width; picking an item fills in both
                // the shown name and taxInfo.
                CreateInvoicePopWindow window = new CreateInvoicePopWindow(this, tvContent.getMeasuredWidth(), bean -> {
                    tvContent.setText(bean.getName());
                    taxInfo = bean.getId();
                });
                window.addData(typeBeans);
                window.showPopupWindow(view);
                break;
                case R.id.tv_right:
                    startActivity(new Intent(this, InvoiceListActivity.class));
                    break;
            default:
                break;
        }
    }

    /**
     * peekDecorView returns null if the window's decor has not been created yet, and the hide call
     * is then skipped.
     */
    public void hideShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        View peekDecorView = getWindow().peekDecorView();
        if (peekDecorView != null) {
            imm.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
        }
    }

    private void publish() {
        maps.clear();
        // Sends getUserId() here, while createSuccess and prePaySuccess send getId() under the
        // same key.
        maps.put("userId", getUserInfo().getUserId());
        maps.put("type", type);
        if (!TextUtils.isEmpty(contactName.getText().toString().trim())) {
            maps.put("contactName", contactName.getText().toString().trim());
        }
        maps.put("name", edName.getText().toString().trim());
        // Both types share the "taxNum" key: type 0 sends the tax number, type 1 sends the ID card
        // number.
        if (type == 0) {
            maps.put("taxNum", taxNum.getText().toString().trim());
        } else {
            maps.put("taxNum", etIdCard.getText().toString().trim());
        }

        maps.put("taxInfo", taxInfo);
        maps.put("address", etAddress.getText().toString().trim());
        maps.put("contactPhone", contactPhone.getText().toString().trim());
        maps.put("email", etEmail.getText().toString().trim());
        maps.put("price", priceInput.getText().toString().trim());

        StringBuffer buffer = new StringBuffer();
        for (String temp : imageCache) {
            buffer.append(temp).append(",");
        }
        // The loop leaves a trailing comma that substring drops, so tags "a" and "b" become "a,b".
        // The field is never empty here because at least one image is required.
        maps.put("img", buffer.substring(0, buffer.length() - 1));

        presenter.createInvoice(maps);
    }


    private void upload() {
        // Non-cancelable, so the form cannot be changed while uploads are in flight; onSuccess or
        // onFailure closes it.
        LoadingUtils.showDialog(this, "图片上传中...", false);
        // Pre-sizing with nulls lets tags land at their image's index whatever order the uploads
        // finish in. With three images, if the second finishes first, the list reads [null, tag,
        // null].
        imageCache.addAll(Collections.nCopies(selectImgList.size(), null));
        int next = 0;
        for (LocalMedia localMedia : selectImgList) {
            // index is captured per iteration so each callback writes into its own slot.
            final int index = next++;
            // Each file gets a new name from FileUtil.reName, and the compressed copy of the image
            // is what gets uploaded.
            String fileName = FileUtil.reName(localMedia.getFileName());
            OssManager.getInstance().upload(this, localMedia.getCompressPath(), fileName,new OssManager.OnUploadListener() {
                @Override
                public void onProgress(long currentSize, long totalSize) {

                }

                @Override
                public void onSuccess(String filePath, String eTag, String serverCallbackReturnBody) {
                    AbLogUtil.e("上传图片：" + filePath);
                    AbLogUtil.e("上传图片：" + eTag);
                    AbLogUtil.e("上传图片：" + serverCallbackReturnBody);
                    // Slots are replaced rather than appended, so the list size stays equal to the
                    // number of selected images.
                    imageCache.set(index, eTag);
                    AbLogUtil.d("imageCache.size() == "+imageCache.size());
                    AbLogUtil.d("selectImgList.size() == "+selectImgList.size());
                    // publish() runs only once a tag has arrived for every selected image. Each tag
                    // sits in imageCache at its own selectImgList index.
                    if (!imageCache.contains(null)) {
                        LoadingUtils.closeDialog();
                        publish();
                    }
                }

                @Override
                public void onFailure() {
                    // Any failed image closes the dialog and shows an error. The invoice is not
                    // submitted, because the tag count can no longer reach the total.
                    LoadingUtils.closeDialog();
                    ToastUtil.showShort("图片上传失败");
                }
            });
        }

    }

    @Override
    public void createFailed() {

    }

    /**
     * Step two of submission: asks the presenter to prepay the invoice using the computed amount
     * shown in tvAmount.
     */
    @Override
    public void createSuccess(String invoiceId) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserInfo().getId());
        map.put("money", tvAmount.getText().toString().trim());
        map.put("invoiceId", invoiceId);
        presenter.prepayPay(map);
    }

    @Override
    public void getDataFail() {

    }

    @Override
    public void dataLists(List<InvoiceTypeBean> list) {
        // Old options are dropped first; a null or empty reply leaves the popup with no choices.
        typeBeans.clear();
        if (list != null && list.size() > 0) {
            typeBeans.addAll(list);
        }
    }

    @Override
    public void priceSuccess(BigDecimal bigDecimal) {
        // A null price shows "0" rather than leaving the previous total on screen.
        if (bigDecimal == null) {
            tvAmount.setText("0");
        } else {
            tvAmount.setText(bigDecimal.toPlainString());
        }
    }

    /**
     * Keeps the order number for the payment screens, then fetches the user's pay status to decide
     * where to go next.
     */
    @Override
    public void prePaySuccess(String orderNo) {
        this.orderNo = orderNo;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserInfo().getId());
        presenter.getUserPayInfo(map);
    }

    @Override
    public void getUserPayInfo(UserPayInfoPayInfo info) {
        // Certification is checked before card binding, so a user lacking both is sent to
        // certification first and that screen is told whether a card is bound.
        if (info.getIsAuthentication() == 0) {
            DialogUtil.commonAletDialog(this, "为了您的账户安全，请先进行实名认证",
                    new DialogUtil.DialogPositiveOnclick() {
                        @Override
                        public void positive() {
                            Intent certificationIntent = new Intent();
                            certificationIntent.setClass(CreateInvoiceActivity.this, CertificationActivity.class);
                            certificationIntent.putExtra("orderNo", orderNo);
                            certificationIntent.putExtra("money", tvAmount.getText().toString().trim());
                            certificationIntent.putExtra("needBindCard", info.getIsBindCardChannel());
                            startActivity(certificationIntent);
                        }
                    })
                    .show();
        } else if (info.getIsBindCardChannel() == 0) {
            DialogUtil.commonAletDialog(this, "请绑定电子钱包",
                    new DialogUtil.DialogPositiveOnclick() {
                        @Override
                        public void positive() {
                            Intent intent = new Intent();
                            intent.setClass(CreateInvoiceActivity.this, BindCardActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("money", tvAmount.getText().toString().trim());
                            startActivity(intent);
                        }
                    })
                    .show();
        } else {
            // Certified with a card bound: opens PayActivity directly, passing the amount, the
            // order number and businessOrderType 6.
            Intent intent = new Intent();
            intent.putExtra("money", tvAmount.getText().toString().trim());
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("businessOrderType", 6);
            intent.setClass(this, PayActivity.class);
            startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker's request code replaces the selection; a cancel
        // leaves the current images in place.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectImgList = PictureSelector.obtainMultipleResult(data);
            // The adapter receives the same list object that selectImgList now holds.
            gridImageAdapter.addList(selectImgList);
            gridImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoginEvent(InvoiceEvent loginEvent) {
        // Type 1 closes the screen; type 2 resets the form for a new invoice and leaves the title
        // and amount fields as they are.
        if (loginEvent.getType() == 1) {
            finish();
        }else if (loginEvent.getType() == 2) {
            taxNum.setText("");
            taxInfo = -1;
            // Checking the business radio fires the group listener, which also sets type and the
            // layouts; the lines below set the same values.
            typeGroup.check(R.id.type_business);
            type = 0;
            idCardLayout.setVisibility(View.GONE);
            idTaxLayout.setVisibility(View.VISIBLE);
            tvContent.setText("");
            contactName.setText("");
            contactPhone.setText("");
            etEmail.setText("");
            etAddress.setText("");
            if (selectImgList != null) {
                selectImgList.clear();
            }
            // Clearing the selection, the tags and the adapter's data together keeps the three
            // lists consistent for the next submission.
            imageCache.clear();
            gridImageAdapter.getData().clear();
            gridImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the register call in initLayout.
        EventBus.getDefault().unregister(this);
    }

    private void setListenerFotEditText() {
        priceInput.setOnFocusChangeListener((v, hasFocus) -> {

            String content = priceInput.getText().toString().trim();

            if (hasFocus) {
                if (null != content && content != "") {
                    // Posting defers the selection until the focus change has been handled, so the
                    // cursor ends up after the last character.
                    new Handler().post(() -> {
                        priceInput.setSelection(content.length());
                    });

                }
            }
        });

        priceInput.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_GO) {
                getRealPrice();
            }
            // Returning false lets the editor's default handling of the action continue after the
            // price refresh.
            return false;
        });
    }

    /**
     * Skips the presenter for an empty amount and shows "0" directly; otherwise priceSuccess
     * delivers the result.
     */
    private void getRealPrice() {
        if (TextUtils.isEmpty(priceInput.getText().toString().trim())) {
            tvAmount.setText("0");
            return;
        }
        presenter.getRealPrice(priceInput.getText().toString().trim());
    }


    private void toSelectPic() {
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        int max = 9;

                        // selectImgList can still be null on the first pick; 9 matches the
                        // adapter's maximum.
                        PictureHelper.startAppointMultipleSelect(CreateInvoiceActivity.this, selectImgList,
                                max);
                    } else {
                        // Permission denied
                        ToastUtil.showShort("缺少权限");
                    }
                });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.invoice_create_activity;
    }
}
