/*
 * Shows one of three media lists in a three-column grid, chosen by position: photo thumbnails,
 * video cover images, or a list of image strings. The factory hands the lists straight to the new
 * instance. initLayout builds the grid and fills the adapter through setData. Item clicks open a
 * full-screen image preview or a video player. All data arrives through the factory, so lazyLoad
 * has nothing to fetch.
 */
package com.th.jiuyu.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BusinessVideoPlayActivity;
import com.th.jiuyu.activity.PicturePreviewActivity;
import com.th.jiuyu.adapter.BusinessPicAdapter;
import com.th.jiuyu.bean.PicVideoBean;

import java.util.ArrayList;
import java.util.List;

public class BusinessPicFragment extends LazyLoadFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private BusinessPicAdapter businessPicAdapter;
    private int position;//0照片，1视频，2交友
    private List<PicVideoBean> deptImgList,deptVideoList;
    private List<String>netFriendList;
    /**
     * Full-size images for the photo tab, added in the same order as the thumbnails so a grid
     * index points to the same photo in the preview.
     */
    private ArrayList<String> imgList=new ArrayList<>();

    public static BusinessPicFragment getInstance(int position,List<PicVideoBean>deptImgList,List<PicVideoBean>deptVideoList,List<String>netFriendList){
        BusinessPicFragment businessPicFragment=new BusinessPicFragment();
        businessPicFragment.position=position;
        businessPicFragment.deptImgList=deptImgList;
        businessPicFragment.deptVideoList=deptVideoList;
        businessPicFragment.netFriendList=netFriendList;
        return businessPicFragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_businesspic;
    }

    @Override
    public void initLayout(View view) {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Three columns with 2dp spacing, including the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 2), true));
        businessPicAdapter=new BusinessPicAdapter();
        recyclerView.setAdapter(businessPicAdapter);

        setData();
    }

    private void setData(){
        if (position==0){
            // A null or empty list shows the empty layout and leaves the adapter without data.
            if (deptImgList==null||deptImgList.size()==0){
                businessPicAdapter.setEmptyView(R.layout.empty_view);
                return;
            }
            List<String>stringArrayList=new ArrayList<>();
            for (PicVideoBean bean:deptImgList) {
               stringArrayList.add(bean.getImgDescThumbnail());
               imgList.add(bean.getImgDesc());
            }
            businessPicAdapter.setNewInstance(stringArrayList);
        }else if (position==1){
            if (deptVideoList==null||deptVideoList.size()==0){
                businessPicAdapter.setEmptyView(R.layout.empty_view);
                return;
            }
            List<String>stringArrayList=new ArrayList<>();
            for (PicVideoBean bean:deptVideoList) {
               // Only cover images are shown; the click handler reads the video path from
               // deptVideoList at the same index.
               stringArrayList.add(bean.getVideoFirstPic());
            }
            businessPicAdapter.setNewInstance(stringArrayList);
        }else if (position==2){
            if (netFriendList==null||netFriendList.size()==0) businessPicAdapter.setEmptyView(R.layout.empty_view);
            else businessPicAdapter.setNewInstance(netFriendList);
        }
    }

    @Override
    public void initListener(View view) {
        businessPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click parameter position shadows the field, so the tab is read as
                // BusinessPicFragment.this.position while position is the clicked index.
                if (BusinessPicFragment.this.position ==0||BusinessPicFragment.this.position ==2){
                    Intent intent=new Intent(getActivity(), PicturePreviewActivity.class);
                    intent.putExtra("position",position);
                    if (BusinessPicFragment.this.position ==0) intent.putExtra("data",imgList);
                    else intent.putExtra("data",(ArrayList<String>)businessPicAdapter.getData());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }else if (BusinessPicFragment.this.position ==1){
                    // The url and cover both come from the clicked index of deptVideoList, which
                    // lines up with the grid because setData added covers in list order.
                    startActivity(new Intent(getActivity(), BusinessVideoPlayActivity.class)
                            .putExtra("url",deptVideoList.get(position).getVideoPath())
                            .putExtra("cover",deptVideoList.get(position).getVideoFirstPic()));
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

}
