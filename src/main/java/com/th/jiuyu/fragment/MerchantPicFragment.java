/*
 * Shows a merchant's pictures or videos in a three-column grid, and lets the user add items,
 * preview or play them, and delete a selection. The BarDetailBean arrives through getInstance and
 * is read back from the arguments in initLayout; lazyLoad then builds the presenter, grid and
 * adapter. The type field, 1 for pictures and 2 for videos and switched by setSelect, is shared
 * state. It decides what an item tap opens, what the add button uploads, and which list a delete
 * request fills. Deletion runs from the delete button through a confirm dialog to deletePic and
 * the presenter, whose success callback removes the items from the grid.
 */
package com.th.jiuyu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BusinessPicUploadActivity;
import com.th.jiuyu.activity.BusinessVideoPlayActivity;
import com.th.jiuyu.activity.PicturePreviewActivity;
import com.th.jiuyu.adapter.MerchantPicAdapter;
import com.th.jiuyu.bean.BarDetailBean;
import com.th.jiuyu.bean.OperatePicBean;
import com.th.jiuyu.bean.PicVideoBean;
import com.th.jiuyu.mvp.presenter.BusinessPicUploadPresenter;
import com.th.jiuyu.mvp.view.IBusinessPicUploadView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchantPicFragment extends LazyLoadFragment<BusinessPicUploadPresenter>implements IBusinessPicUploadView {
    private BarDetailBean barDetailBean;
    private MerchantPicAdapter picAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindViews({R.id.tv_pic, R.id.tv_video})
    List<TextView> textViewList;
    /**
     * Starts at 1 to match the picture list that lazyLoad shows first.
     */
    private int type = 1;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    /**
     * Holds the items picked for the pending delete. deleteSuccess removes exactly these items, so
     * the list is rebuilt only when the delete button is pressed again.
     */
    private List<PicVideoBean> predeleteList = new ArrayList<>();

    public static MerchantPicFragment getInstance(BarDetailBean barDetailBean) {
        MerchantPicFragment fragment = new MerchantPicFragment();
        // The field serves the instance just created. The Bundle copy is what initLayout reads
        // back after the system recreates the fragment, when this field is lost.
        fragment.barDetailBean = barDetailBean;
        Bundle args = new Bundle();
        args.putParcelable("barDetailBean", barDetailBean);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void lazyLoad() {
        presenter = new BusinessPicUploadPresenter(this);
        // Relies on barDetailBean having been set by getInstance or initLayout before the lazy
        // load runs.
        List<PicVideoBean> deptImgList = barDetailBean.getDeptImgList();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Three columns, with a 4 dp gap converted to pixels for the current screen.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 4), false));
        picAdapter = new MerchantPicAdapter(getActivity(), new MerchantPicAdapter.AddPicClickListener() {
            @Override
            public void onAddPicClick() {
                Intent intent = new Intent(getActivity(), BusinessPicUploadActivity.class);
                // Passes the current type so the upload screen receives the active tab. The user
                // id string is parsed with Integer.valueOf, which throws NumberFormatException if
                // it is not numeric.
                intent.putExtra("type", type);
                intent.putExtra("deptId", barDetailBean.getDeptId());
                intent.putExtra("userId", Integer.valueOf(getUserInfo().getUserId()));
                startActivity(intent);
            }
        });
        picAdapter.setList(deptImgList);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new MerchantPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PicVideoBean deptImgBean, int position) {
                // Video mode opens the player with the tapped item's path and cover. Picture mode
                // hands over the whole list, so the preview can page from the tapped position.
                if (type == 2) {
                    startActivity(new Intent(getActivity(), BusinessVideoPlayActivity.class).putExtra("url", deptImgBean.getVideoPath()).putExtra("cover", deptImgBean.getVideoFirstPic()));
                } else if (type == 1) {
                    List<PicVideoBean> data = picAdapter.getData();
                    ArrayList<String> list = new ArrayList<>();
                    // Collects getImgDesc from every item in adapter order, so position points at
                    // the same item in the new list.
                    for (PicVideoBean picVideoBean : data) {
                        list.add(picVideoBean.getImgDesc());
                    }
                    Intent intent = new Intent(getActivity(), PicturePreviewActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("data", list);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });
    }

    @OnClick({R.id.tv_pic, R.id.tv_video, R.id.tv_edit, R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_delete:
                List<PicVideoBean> data = picAdapter.getData();
                // Cleared first so that items chosen for an earlier delete are not sent again.
                predeleteList.clear();
                for (PicVideoBean datum : data) {
                    if (datum.isSelected()) {
                        predeleteList.add(datum);
                    }
                }
                // With nothing selected, a toast is shown instead of the dialog. The request goes
                // out only after the user confirms in the dialog.
                if (predeleteList.size() > 0) {
                    DialogUtil.commonAletDialog(getActivity(), "是否确认删除？", new DialogUtil.TipDialogHelper()
                    {
                        @Override
                        public void commit() {
                            deletePic(predeleteList);
                        }
                    }).show();
                } else {
                    ToastUtil.showShort("请选择要删除的图片或者视频");
                }
                break;
            case R.id.tv_edit:
                // The button's own text acts as the mode flag: one label turns selection mode on
                // and shows the delete bar, and the other turns it off. Any other text changes
                // nothing but still refreshes the grid.
                String s = tvEdit.getText().toString();
                if ("编辑".equals(s)) {
                    ll_delete.setVisibility(View.VISIBLE);
                    tvEdit.setText("取消");
                    picAdapter.setSelectMode(true);
                } else if ("取消".equals(s)) {
                    ll_delete.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                    picAdapter.setSelectMode(false);
                }
                picAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_pic:
                // Switching tabs swaps the adapter's list and then calls setSelect to update type,
                // so a later tap, upload or delete uses the tab just chosen.
                picAdapter.setList(barDetailBean.getDeptImgList());
                picAdapter.notifyDataSetChanged();
                setSelect(0);
                break;
            case R.id.tv_video:
                picAdapter.setList(barDetailBean.getDeptVideoList());
                picAdapter.notifyDataSetChanged();
                setSelect(1);
                break;
        }
    }

    private void deletePic(List<PicVideoBean> predeleteList) {
        OperatePicBean operatePicBean = new OperatePicBean();
        operatePicBean.setUserId(Integer.valueOf(getUserInfo().getUserId()));
        operatePicBean.setDeptId(barDetailBean.getDeptId());
        // Only the list that matches the current type is filled; the other list stays as the new
        // bean left it.
        if (type == 1) {
            operatePicBean.setDeptImgList(predeleteList);
        }
        if (type == 2) {
            operatePicBean.setDeptVideoList(predeleteList);
        }
        showLoading();
        presenter.delDeptImg(operatePicBean);
    }

    private void setSelect(int position) {
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            if (i == position) {
                // The index is 0-based and type is 1-based. For example, setSelect(1) highlights
                // the second bound view, tv_video, sets type to 2 and passes it to the adapter,
                // while tv_pic turns grey.
                type = position + 1;
                picAdapter.setType(type);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundResource(R.drawable.btn_condition_choose);
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.btn_condition_unchoose);
            }
        }
    }

    @Override
    public void uploadSuccess() {

    }

    @Override
    public void uploadFail() {

    }

    @Override
    public void deleteSuccess() {
        List<PicVideoBean> data = picAdapter.getData();
        // removeAll matches items with equals, so the ones removed are those listed in
        // predeleteList. The reduced list is then set back and the grid redrawn.
        data.removeAll(predeleteList);
        picAdapter.setList(data);
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteFail() {

    }

    @Override
    public void initLayout(View view) {
        // Without arguments, the field keeps whatever getInstance set.
        if (getArguments() != null) {
            barDetailBean = getArguments().getParcelable("barDetailBean");
        }
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_merchant_pic;
    }
}
