/*
 * Shows a user's photo album as a three-column grid that pages in ten photos at a time, and lets
 * the user add photos, delete them and toggle their look value. lazyLoad registers with EventBus,
 * creates the presenter and sends the first request; the presenter answers through the IPhotoView
 * callbacks, which replace or extend the adapter data depending on page. An upload event requests
 * permissions, opens a source dialog and then the picture selector; each picked image is uploaded
 * through OssManager and then added through the presenter. selectorNum counts outstanding replies
 * so that one loading dialog covers the whole batch.
 */
package com.th.jiuyu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.PicturePreviewActivity;
import com.th.jiuyu.adapter.AlbumListAdapter;
import com.th.jiuyu.bean.PhotoListBean;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.mvp.presenter.AlbumListPresenter;
import com.th.jiuyu.mvp.view.IPhotoView;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.OssManager;
import com.th.jiuyu.utils.PictureHelper;
import com.th.jiuyu.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumListsFragment extends LazyLoadFragment<AlbumListPresenter> implements IPhotoView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * One-based page counter: onRefresh resets it to 1, onLoadMore advances it, and photoLists
     * uses page == 1 to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * A reply shorter than this ends paging in photoLists.
     */
    private int pageSize = 10;

    private AlbumListAdapter albumListAdapter;


    private String userId;
    private int type;
    private String gender;
    /**
     * Adapter position of the photo whose menu was opened last; updatePhotoLooked writes the
     * chosen look value to this item.
     */
    private int selectPos;

    /**
     * Request code for the preview screen; its result can report which photo was viewed.
     */
    public final int REQUEST_CODE_LOOKED = 777;


    /**
     * Fields are assigned directly and also kept in fragment arguments, so they are restored when
     * the fragment is recreated.
     */
    public static AlbumListsFragment getInstance(String s, int i, String gender) {
        AlbumListsFragment fragment = new AlbumListsFragment();
        fragment.userId = s;
        fragment.type = i;
        fragment.gender = gender;
        Bundle args = new Bundle();
        args.putString("userId", s);
        args.putInt("type", i);
        args.putString("gender", gender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_album;
    }

    @Override
    public void initLayout(View view) {
        // Arguments take precedence over the fields set in getInstance, so the values survive
        // recreation.
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString("userId");
            type = args.getInt("type");
            gender = args.getString("gender");
        }
        albumListAdapter = new AlbumListAdapter();
        // The adapter receives type and gender before any data reaches it.
        albumListAdapter.type = type;
        albumListAdapter.gender = gender;
    }

    @Override
    public void initListener(View view) {
        albumListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Preview receives the whole current list and the tapped position, while the
                // more-set button opens the per-photo menu for that position.
                List<PhotoListBean.PhotoBean> list = albumListAdapter.getData();
                switch (view.getId()) {
                    case R.id.img_photo:
                        Intent intent = new Intent(getActivity(), PicturePreviewActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("data", (Serializable) list);
                        intent.putExtra("type", "photo");
                        intent.putExtra("usertype", type);
                        startActivityForResult(intent, REQUEST_CODE_LOOKED);
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;
                    case R.id.photo_more_set:
                        selectPos = position;
                        PhotoListBean.PhotoBean photoBean = list.get(position);
                        showBottomDialog(photoBean);
                        break;
                }
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Registered here and unregistered in onDestroy; EVENT_UPLOAD_ALBUM starts the
        // add-photo flow.
        EventBus.getDefault().register(this);
        presenter = new AlbumListPresenter(this);

        // The first request is sent before the adapter is attached; photoLists fills the adapter
        // when the reply arrives.
        presenter.photoLists(userId, page, pageSize);

        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner stays on until photoLists or getPhotoListsFail turns it off.
        swipeRefreshLayout.setRefreshing(true);

        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // 4dp gaps between the three columns, with the outer edges included.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 4), true));

        albumListAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerview.setAdapter(albumListAdapter);
    }

    @Override
    public void photoLists(List<PhotoListBean.PhotoBean> c) {
        swipeRefreshLayout.setRefreshing(false);
        // Page 1 replaces everything: an empty or null reply clears the grid and shows the empty
        // view, otherwise the reply becomes the new data set.
        if (page == 1) {
            if (c == null || c.size() == 0) {
                albumListAdapter.getData().clear();
                if (albumListAdapter.getData() != null) {
                    albumListAdapter.getData().clear();
                    albumListAdapter.notifyDataSetChanged();
                }
                albumListAdapter.setEmptyView(R.layout.empty_view);

            } else {
                albumListAdapter.setNewInstance(c);
            }
        } else if (c != null) {
            albumListAdapter.addData(c);
        }

        // For example, 7 items with pageSize 10 call loadMoreEnd and no further page is requested,
        // while exactly 10 call loadMoreComplete so that scrolling can ask for the next page.
        if (c == null || c.size() < pageSize) {
            albumListAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            albumListAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }




    @Override
    public void getPhotoListsFail() {
        swipeRefreshLayout.setRefreshing(false);
        // Only a failed later page rolls page back and marks load-more as failed, so a retry asks
        // for the same page again; a failed first page only stops the spinner.
        if (page > 1) {
            page--;
            albumListAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void addPhotoSuccess() {
        closeDialog();
        // Each add reply, whether success or failure, counts down one upload, and the list reloads
        // only when this success brings the count to exactly zero. With three images, replies
        // leave 2, then 1, then 0, and only the third reply reloads.
        if (selectorNum == 0) {
            onRefresh();
        }

    }

    @Override
    public void addPhotoFail() {
        closeDialog();
    }

    @Override
    public void delPhoto() {
        // closeDialog decrements selectorNum here too; the loading dialog closes whenever the
        // count is zero or below.
        closeDialog();
        onRefresh();
        ToastUtil.showLong("删除成功");
    }

    @Override
    public void delLookedPhoto() {
        closeDialog();
        ToastUtil.showLong("设置成功");
    }

    @Override
    public void updatePhotoLooked() {
        closeDialog();
        // Only the local item changes, using the value saved in lookStatus when the menu option
        // was chosen; the list is not reloaded.
        albumListAdapter.getData().get(selectPos).setLook(lookStatus);
        ToastUtil.showLong("设置成功");
    }



    @Override
    public void onLoadMore() {
        // page is advanced before the request, and getPhotoListsFail steps it back.
        page++;
        albumListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        presenter.photoLists(userId, page, pageSize);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more stays disabled while page 1 is being reloaded.
        albumListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.photoLists(userId, page, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only EVENT_UPLOAD_ALBUM starts the add flow; other MessageEvent types are ignored.
        if (event.getType() == Constants.EVENT_UPLOAD_ALBUM) {
            requestPermission();
        }
    }


    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // With several permissions, RxPermissions emits one combined result, so granted is true
        // only when all three are granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        showDialog();
                    } else {
                        // Oups permission denied
                        ToastUtil.showShort("缺少权限");
                    }
                }
        );

    }

    private int lookStatus;// 0：关闭 1：打开

    private void showDialog() {
        List<String> dialogList = Arrays.asList(getResources().getStringArray(R.array.alubm));

        // The chosen row's position == 0 is passed as the selector's boolean flag, and at most 6
        // images can be picked; onActivityResult reads the picks under
        // PictureConfig.CHOOSE_REQUEST.
        DialogUtil.creatListViewDialog(getActivity(), dialogList, Gravity.BOTTOM, (position, title) -> PictureHelper.startMultipleSelect(this, PictureMimeType.ofImage(), position == 0, 6));
    }

    private void showBottomDialog(PhotoListBean.PhotoBean bean) {
        List<String> list = new ArrayList<>();
        // The menu depends on the photo's look value: 1 offers turning it off and restoring,
        // anything else offers turning it on; delete and cancel always appear.
        if (bean.getLook() == 1) {
            list.add("关闭阅后即焚");
            list.add("一键恢复");
        } else {
            list.add("开启阅后即焚");
        }

        list.add("删除照片");
        list.add("取消");
        // The callback matches by label text, so these labels must stay identical to the ones
        // added above; cancel matches no branch and does nothing.
        DialogUtil.creatListViewDialog(getActivity(), list, Gravity.BOTTOM, (position, s) -> {
            if ("开启阅后即焚".equals(s)) {
                showLoading();
                // Saved before the request because updatePhotoLooked applies this value to the
                // list only after the server answers.
                lookStatus = 1;
                presenter.updatePhotoLooked(userId, bean.getId(), 1L);
            } else if ("关闭阅后即焚".equals(s)) {
                showLoading();
                lookStatus = 0;
                presenter.updatePhotoLooked(userId, bean.getId(), 0L);
            } else if ("一键恢复".equals(s)) {
                showTipDialog(bean.getId());
            } else if ("删除照片".equals(s)) {
                showLoading();
                presenter.delPhotos(bean.getId());
            }
        });
    }

    private void showTipDialog(long id) {
        // The presenter call runs only on confirm; no action is attached to the cancel button.
        DialogUtil.commonAletDialog(getActivity(), "提示", "确认恢复已被用户焚烧的照片吗？(即已经看过的用户可以再看一次)", "确定", "取消", () -> {
            showLoading();
            presenter.delLookedPhoto(id);
        }, null).show();
    }

    /**
     * Number of add replies still expected from the last selection; closeDialog decrements it.
     */
    private int selectorNum;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches act only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // For example, 3 picks set selectorNum to 3 and start three uploads under one
                // loading dialog.
                selectorNum = selectList.size();
                showLoading();
                for (LocalMedia media : selectList) {
                    uploadPhoto(media.getCompressPath());
                }

            } else if (requestCode == REQUEST_CODE_LOOKED) {
                if (data == null) {
                    return;
                }
                // The preview reports the viewed photo's index under "LookPosition", and -1 means
                // none; this local variable leaves the selectPos field untouched, and the item is
                // marked locally without reloading.
                int selectPos = data.getIntExtra("LookPosition", -1);
                if (selectPos != -1) {
                    if (albumListAdapter != null && albumListAdapter.getData() != null) {
                        albumListAdapter.getData().get(selectPos).setLook( true);
                    }
                }
            }
        }
    }

    private void uploadPhoto(String path) {
        OssManager.getInstance().upload(getActivity(), path, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(final String localPath, final String url, String serverPath) {
                // The url is added under the logged-in user's id, not under the userId this
                // fragment was opened for.
                presenter.addPhoto(getUserInfo().getUserId(), url);
            }

            @Override
            public void onFailure() {
                // A failed upload counts down like a reply does, so one bad image out of three
                // still lets the dialog close after the other two finish.
                closeDialog();
                ToastUtil.showShort("上传图片失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    private void closeDialog() {
        // For a batch of 2, the first reply leaves 1 and keeps the dialog open, and the second
        // leaves 0 and closes it. For single actions such as delete, the count is already at zero
        // or below, so the dialog closes at once.
        selectorNum--;
        if (selectorNum <= 0) {
            LoadingUtils.closeDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in lazyLoad.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
