/*
 * Shows an editable list of wine items for one store, identified by the bean's dept id, loaded
 * through the presenter and held in the adapter's data list. Child clicks on a row add a blank
 * item, delete a row after confirmation, choose a category, or pick and upload a picture. The
 * clicked row index is stored in currentCategoryIndex or currentPicIndex, because the picker and
 * upload callbacks run later and must know which item to update. The commit button checks every
 * item in order and sends the whole list to the presenter only when all of them pass. The
 * presenter answers through categoryData, wineList and getWineListFail, which fill the adapter or
 * show a retry view.
 */
package com.th.jiuyu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.th.jiuyu.R;
import com.th.jiuyu.adapter.WineListManageAdapter;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.bean.WineBean;
import com.th.jiuyu.bean.WineCategoryBean;
import com.th.jiuyu.mvp.presenter.WineListManagePresenter;
import com.th.jiuyu.mvp.view.IWineListManageView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.OptionsPickerHelper;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.PictureHelper;
import com.th.jiuyu.utils.ScreenUitl;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;
import com.th.jiuyu.view.ItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WineListManageFragment extends LazyLoadFragment<WineListManagePresenter> implements IWineListManageView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private BarDetailBean barDetailBean;
    private WineListManageAdapter listManageAdapter;
    private List<WineCategoryBean> categoryData;
    /**
     * Row whose picture is being chosen; it is set on an image click and read only when the upload
     * succeeds, after the permission, dialog and picker steps.
     */
    private int currentPicIndex;
    /**
     * The bean is set directly on the new instance and also kept in the fragment arguments, so a
     * recreated fragment gets it back in initLayout. lazyLoad and the listeners read its dept id,
     * so it must be non-null before the fragment loads.
     */
    public static WineListManageFragment getInstance(BarDetailBean barDetailBean) {
        WineListManageFragment shopInfoFragment = new WineListManageFragment();
        shopInfoFragment.barDetailBean = barDetailBean;
        Bundle args = new Bundle();
        args.putParcelable("barDetailBean", barDetailBean);
        shopInfoFragment.setArguments(args);
        return shopInfoFragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_winemanage;
    }

    @Override
    protected void lazyLoad() {
        presenter = new WineListManagePresenter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        listManageAdapter = new WineListManageAdapter();
        recyclerview.setAdapter(listManageAdapter);
        recyclerview.addItemDecoration(
                new ItemDecoration(getActivity(), ContextCompat.getColor(getActivity(), R.color.line_ededed),
                        ScreenUitl.getScreenWidth(getActivity()), 5));
        // Listeners are attached to the adapter, so this must run after the adapter is created
        // above.
        setListener();
        showLoading();
        // The result comes back through wineList on success or getWineListFail on failure.
        presenter.getWineList(barDetailBean.getDeptId(),"");
    }

    private void setListener() {
        listManageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_add:
                        // The new row gets the store id up front, so a committed item always
                        // carries it; addData appends it at the end, not next to the clicked row.
                        WineBean wineBean = new WineBean();
                        wineBean.setStoreId(barDetailBean.getDeptId()+"");
                        listManageAdapter.addData(wineBean);
                        break;
                    case R.id.img_delete:
                        // The last remaining row cannot be deleted, which keeps at least one
                        // editable row on screen.
                        if (listManageAdapter.getData().size() == 1){
                            return;
                        }
                        DialogUtil.commonAletDialog(getActivity(), "确定要删除吗？", () -> {
                            // The position captured at click time is removed from the backing
                            // list, and notifyItemRemoved animates just that row instead of
                            // rebinding the whole list.
                            listManageAdapter.getData().remove(position);
                            listManageAdapter.notifyItemRemoved(position);
                        }).show();
                        break;
                    case R.id.img_pic:
                        currentPicIndex = position;
                        requestPermission();
                        break;
                    case R.id.tv_type:
                        // Categories are fetched once, on the first type click; categoryData then
                        // opens the picker, and later clicks open it straight from the cached
                        // list.
                        currentCategoryIndex = position;
                        if (categoryData == null){
                            showLoading();
                            presenter.categoryAll();
                        }else {
                            showPick();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void initLayout(View rootView) {
        // Restores the bean from the arguments when the system recreates the fragment and the
        // field set in getInstance is gone.
        if (getArguments() != null) {
            barDetailBean = getArguments().getParcelable("barDetailBean");
        }
    }

    /**
     * Backing list for the single blank row that wineList shows when the server returns no items.
     */
    List<WineBean> list = new ArrayList<>();
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        List<WineBean> data = listManageAdapter.getData();
        // Counts items that pass every check. Each failing check breaks out of the loop, so count
        // equals data.size() only if all items pass. For example, with 3 items where the second
        // has no price, count stops at 1, the list scrolls to row 1 and nothing is sent.
        int count = 0;
        for (int i = 0;i < data.size();i ++){
            WineBean wineBean = data.get(i);
            // Fields are checked in this order: title, price, discount price, number, unit,
            // category, picture. Only the first missing one is reported.
            if (StringUtil.isEmpty(wineBean.getTitle())){
                ToastUtil.showShort("请输入商品名称");
                recyclerview.smoothScrollToPosition(i);
                break;
            }
            if (StringUtil.isEmpty(wineBean.getPrice())){
                ToastUtil.showShort("请输入商品价格");
                recyclerview.smoothScrollToPosition(i);
                break;
            }
            if (StringUtil.isEmpty(wineBean.getEiscountPrice())){
                ToastUtil.showShort("请输入优惠价格");
                recyclerview.smoothScrollToPosition(i);
                break;
            }
            if (StringUtil.isEmpty(wineBean.getNumber())){
                ToastUtil.showShort("请输入商品数量");
                recyclerview.smoothScrollToPosition(i);
                break;
            }
            if (StringUtil.isEmpty(wineBean.getUnit())){
                ToastUtil.showShort("请输入商品单位");
                recyclerview.smoothScrollToPosition(i);
                break;
            }
            if (StringUtil.isEmpty(wineBean.getCategoryTitle())){
                ToastUtil.showShort("请选择商品类型");
                recyclerview.smoothScrollToPosition(i);
                break;
            }
            if (StringUtil.isEmpty(wineBean.getBriefPicture())){
                ToastUtil.showShort("请上传商品图片");
                recyclerview.smoothScrollToPosition(i);
                break;
            }
            count++;
        }
        if (count == data.size()){
            showLoading();
            presenter.updateProject(data);
        }
    }

    @Override
    public void categoryData(List<WineCategoryBean> data) {
        // A null result is ignored and categoryData stays null, so the next type click asks the
        // presenter again.
        if (data == null){return;}
        categoryData = data;
        showPick();
    }


    @Override
    public void wineList(List<WineBean> data) {
        // A null or empty result still gives one blank row with the store id, so there is a row to
        // fill in.
        if (data == null || data.size() == 0){
            WineBean wineBean = new WineBean();
            wineBean.setStoreId(barDetailBean.getDeptId()+"");
            list.add(wineBean);
            listManageAdapter.setNewInstance(list);
        }else {
            listManageAdapter.setNewInstance(data);
        }
    }

    @Override
    public void getWineListFail() {
        // Shows an empty view whose click retries the same load.
        listManageAdapter.setEmptyView(emptyView());
    }

    @Override
    public void commitSuccess() {

    }

    private View emptyView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, recyclerview, false);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.getWineList(barDetailBean.getDeptId(),"");
            }
        });
        TextView textView = inflate.findViewById(R.id.tv_empty);
        textView.setText("加载失败，点击重试");
        return inflate;
    }
    private int currentCategoryIndex;
    private void showPick() {
        // With no categories, no picker is shown.
        if (categoryData.size() == 0) return;
        OptionsPickerView optionsPickerView = OptionsPickerHelper.dialogBuild(getActivity(), "类型",
                (options1, options2, options3, v) -> {
                    // options1 indexes categoryData, the same list passed to setPicker below, so
                    // the indices line up; only the first column is used.
                    WineCategoryBean categoryBean = categoryData.get(options1);
                    WineBean wineBean = listManageAdapter.getData().get(currentCategoryIndex);
                    // The category id is stored as a string, and the title is kept for display and
                    // for the commit check.
                    wineBean.setCategoryId(categoryBean.getId()+"");
                    wineBean.setCategoryTitle(categoryBean.getTitle());
                    listManageAdapter.notifyItemChanged(currentCategoryIndex);
                });
        optionsPickerView.setPicker(categoryData);
        optionsPickerView.show();
    }

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when all three permissions are granted; if any one is
        // denied, the toast is shown instead.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        showDialog();
                    } else {
                        ToastUtil.showShort("缺少权限");
                    }
                });
    }

    private void showDialog() {
        // Position 0 of the string-array dialog passes true to startSingeleSelect and any other
        // position passes false.
        final List<String> templist = Arrays.asList(getResources().getStringArray(R.array.alubm));
        DialogUtil.creatListViewDialog(getActivity(), templist, Gravity.BOTTOM, new DialogUtil.DialogListener() {
            @Override
            public void onListItemClick(int position, String item) {
                PictureHelper.startSingeleSelect(WineListManageFragment.this, position==0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST is handled. The compressed path of the first selected
        // item is uploaded, and the loading dialog opened here is closed in either upload
        // callback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = result.get(0);
                    String cutPathHead = localMedia.getCompressPath();
                    LoadingUtils.showDialog(getActivity(), false);
                    uploadHead(cutPathHead);
                    break;
            }
        }
    }
    public void uploadHead(String path) {
        OssManager.getInstance().upload(getActivity(), path, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(String requestId, String imgUrl, String bucketName) {
                LoadingUtils.closeDialog();
                // The upload can finish after the fragment has left its activity; getActivity is
                // then null and the result is dropped.
                if (getActivity() == null){
                    return;
                }
                // The adapter change is posted to the UI thread because views may only be updated
                // there.
                getActivity().runOnUiThread(() -> {
                    WineBean wineBean = listManageAdapter.getData().get(currentPicIndex);
                    wineBean.setBriefPicture(imgUrl);
                    listManageAdapter.notifyItemChanged(currentPicIndex);
                });
            }

            @Override
            public void onFailure() {
                LoadingUtils.closeDialog();
                ToastUtil.showShort("上传图片失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }
    @Override
    public void onDestroy() {
        // Clears the picture selector's cached image files for this activity before the fragment
        // is destroyed.
        if (getActivity() != null){
            PictureFileUtils.deleteCacheDirFile(getActivity(), PictureMimeType.ofImage());
        }
        super.onDestroy();
    }

}
