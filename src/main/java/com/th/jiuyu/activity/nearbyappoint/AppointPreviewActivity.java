/*
 * Full-screen preview that shows either one image from the "path" extra or a swipeable pager of
 * attachments decoded from the JSON "data" extra, opened at the "position" extra. In pager mode
 * the inner adapter builds pages and reuses removed page views. Video entries show a cover and a
 * play button that opens BusinessVideoPlayActivity, while images show a zoomable PhotoView. A tap
 * on a PhotoView or the back key sets RESULT_OK, adding idLists as "data" only when it has
 * entries. The title shows a "current/total" counter that follows page changes.
 */
package com.th.jiuyu.activity.nearbyappoint;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.photoview.PhotoView;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.BaseActivity;
import com.th.jiuyu.activity.BusinessVideoPlayActivity;
import com.th.jiuyu.activity.nearbyappoint.bean.Attachments;
import com.th.jiuyu.activity.nearbyappoint.bean.ExtraAttachment;
import com.th.jiuyu.utils.AbLogUtil;
import com.th.jiuyu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class AppointPreviewActivity extends BaseActivity {

    @BindView(R.id.rp_vp_content)
    ViewPager viewPager;
    /**
     * Set only in pager mode and stays null when "path" is given, so the page listener and adapter
     * depend on the pager branch having run.
     */
    private ArrayList<Attachments> datalist;
    @BindView(R.id.pre_title)
    TextView title;
    @BindView(R.id.img_head)
    ImageView imgHead;
    /**
     * Sent back to the caller as "data" on exit, but only when non-empty.
     */
    private final ArrayList<Integer> idLists = new ArrayList<>();

    @Override
    public void initLayout() {
        isImmersionBar=false;
        // Passes the title view to ImmersionBar as its title bar so the title sits below the
        // status bar.
        ImmersionBar.with(this)
                .titleBar(title)
                .init();
        // Requires the launching intent to carry extras, since getExtras() is dereferenced without
        // a null check; the presence of "path" alone picks single-image mode.
        if (getIntent().getExtras().containsKey("path")) {
            imgHead.setVisibility(View.VISIBLE);
            GlideUtils.load(this, getIntent().getExtras().getString("path"), imgHead, new RequestOptions());
        } else {
            int position = getIntent().getExtras().getInt("position");
            String dataJson = getIntent().getExtras().getString("data");
            ExtraAttachment extraAttachment = new Gson().fromJson(dataJson, ExtraAttachment.class);
            // The cast succeeds only if getDatas returns an ArrayList.
            datalist = (ArrayList<Attachments>) extraAttachment.getDatas();
            AbLogUtil.e(new Gson().toJson(datalist));
            // The counter is set only for two or more items, for example position 0 with 3 items
            // shows "1/3"; a single item leaves the title unchanged.
            if (datalist != null && datalist.size() > 1) {
                title.setText((position + 1) + "/" + datalist.size());
            }
            // Keeps up to two pages alive on each side of the current one, which bounds how many
            // views the adapter creates before it can reuse cached ones.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(new MyViewPagerAdapter());
            // Called after setAdapter so the requested start page exists in the adapter.
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The result intent carries no extras when idLists is empty.
        Intent intent = new Intent();
        if (idLists.size() > 0) {
            intent.putExtra("data", idLists);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initListener() {
        // Closing from the single image calls finish without setting a result.
        imgHead.setOnClickListener(view -> AppointPreviewActivity.this.finish());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only reached in pager mode, where datalist has been set, and produces a 1-based
                // label such as "2/5" for index 1.
                title.setText((position + 1) + "/" + datalist.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_picture_preview;
    }

    class MyViewPagerAdapter extends PagerAdapter {

        /**
         * Views removed by destroyItem wait here, and instantiateItem takes them back from the
         * front before it inflates new ones.
         */
        LinkedList<View> mViewCache = null;
        private LayoutInflater mLayoutInflater = null;

        public MyViewPagerAdapter() {
            mLayoutInflater = LayoutInflater.from(AppointPreviewActivity.this);
            mViewCache = new LinkedList<>();
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so a data-set change notification does not
            // rebuild existing pages.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = null;
            ViewHolder holder = null;
            // A new view gets its holder stored as its tag, so a reused view can recover its child
            // views without looking them up again.
            if (mViewCache.size() == 0) {
                item = mLayoutInflater.inflate(R.layout.appoint_item_preview_page, null, false);
                PhotoView photoView = item.findViewById(R.id.photo_view);
                holder = new ViewHolder();
                holder.photoView = photoView;
                holder.iv_video_pre = item.findViewById(R.id.iv_video_pre);
                holder.iv_video = item.findViewById(R.id.iv_video);
                item.setTag(holder);
            } else {
                item = mViewCache.removeFirst();
                holder = (ViewHolder) item.getTag();
            }
            // All three views are hidden first because a reused view may still show the previous
            // page's video or image state.
            holder.iv_video.setVisibility(View.GONE);
            holder.iv_video_pre.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.GONE);
            Attachments attachments = datalist.get(position);
            // Only the exact type "VIDEO" gets the video layout, and any other value is shown as
            // an image; a null type throws here.
            if (attachments.getType().equals("VIDEO")) {
                holder.iv_video.setVisibility(View.VISIBLE);
                holder.iv_video_pre.setVisibility(View.VISIBLE);
                Glide.with(AppointPreviewActivity.this).load(attachments.getPreviewUrl()).into(holder.iv_video_pre);
                // The listener captures this page's attachment and replaces any listener left on a
                // reused view.
                holder.iv_video.setOnClickListener(view -> startActivity(new Intent(AppointPreviewActivity.this, BusinessVideoPlayActivity.class).putExtra("url", attachments.getUrl()).putExtra("cover",attachments.getPreviewUrl())));
            } else {
                holder.photoView.setVisibility(View.VISIBLE);
                Glide.with(AppointPreviewActivity.this).load(attachments.getPreviewUrl()).into(holder.photoView);
                // Finishes with a fade transition and returns the same result as the back key.
                holder.photoView.setOnViewTapListener((view, x, y) -> {
                    Intent intent = new Intent();
                    if (idLists.size() > 0) {
                        intent.putExtra("data", idLists);
                    }
                    setResult(RESULT_OK, intent);
                    AppointPreviewActivity.this.finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                });
            }
            // Adds the page with width and height of -1, which is MATCH_PARENT, so it fills the
            // pager.
            container.addView(item, -1, -1);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // Caches the detached view for the next instantiateItem call.
            mViewCache.add(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the page view itself, so identity comparison is enough.
            return view == object;
        }

        public final class ViewHolder {
            public PhotoView photoView;
            public ImageView iv_video;
            public ImageView iv_video_pre;
        }
    }
}
