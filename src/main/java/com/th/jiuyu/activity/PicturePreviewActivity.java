/*
 * Shows a full-screen, swipeable image viewer whose content depends on the intent extras. A "path"
 * extra shows one header image. A "type" extra shows a list of PhotoBean items. Otherwise a plain
 * list of image URLs is shown. When type is "photo" and usertype is 2, covered photos support
 * press-and-hold viewing: holding past 700 ms hides the cover and reports the view through the
 * presenter, and the screen closes on release or after 5 s. The presenter's lookedPhotoSuc
 * callback marks the bean at lookPosition, which postIslook records. Screenshots are blocked with
 * FLAG_SECURE.
 */
package com.th.jiuyu.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.th.jiuyu.bean.PhotoListBean;
import com.th.jiuyu.mvp.presenter.PictureLookPresenter;
import com.th.jiuyu.mvp.view.IPictureLookView;
import com.th.jiuyu.utils.AbLogUtil;
import com.th.jiuyu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PicturePreviewActivity extends BaseActivity<PictureLookPresenter> implements IPictureLookView {

    /**
     * Tag for the touch-event debug logging in the page touch listener.
     */
    private static final String TAG = "PicturePreviewActivity";

    private int currentIndex;

    /**
     * Holds the image URLs behind the pager, and getCount reads its size, so it must be filled
     * before setAdapter. In the "path" mode it stays null and no adapter is set.
     */
    private ArrayList<String> datalist;

    @BindView(R.id.rp_vp_content)
    ViewPager viewPager;

    @BindView(R.id.pre_title)
    TextView title;

    @BindView(R.id.img_head)
    ImageView imgHead;

    /**
     * Sent back as the "data" result extra on back press or photo tap, but only when it is
     * non-empty.
     */
    private ArrayList<Integer> idLists = new ArrayList<>();
    /**
     * Set once a hold passes the threshold on the current page, and reset by onPageSelected. All
     * page touch listeners share this one flag, so only one view can be triggered per page visit.
     */
    private boolean isLooked = false;

    private String price;
    /**
     * Press-and-hold viewing is wired up only when this is "photo" and userType is 2.
     */
    private String type = "common";
    private int userType = 1;

    /**
     * Non-null only in the "type" mode. Its indexes line up one-to-one with datalist, so a pager
     * position can index it directly.
     */
    private List<PhotoListBean.PhotoBean> photoData;
    private int lookPosition;

    @Override
    public void initLayout() {
        isImmersionBar = false;
        ImmersionBar.with(this).titleBar(title).init();
        // Assumes extras are present. Keys are checked in order, so "path" takes precedence over
        // "type".
        if (getIntent().getExtras().containsKey("path")) {
            imgHead.setVisibility(View.VISIBLE);
            GlideUtils.load(this, getIntent().getExtras().getString("path"), imgHead, new RequestOptions());
        } else if (getIntent().getExtras().containsKey("type")) {
            type = getIntent().getExtras().getString("type");
            userType = getIntent().getExtras().getInt("usertype", 1);

            // Defaults to 0 when missing. It is used both for the counter text and as the initial
            // pager item.
            int position = getIntent().getExtras().getInt("position");
            photoData = (List<PhotoListBean.PhotoBean>) getIntent().getSerializableExtra("data");
            // Maps beans in order, so pager page i shows photoData[i]. postIslook and
            // lookedPhotoSuc rely on this.
            this.datalist = imgLists(photoData);
            AbLogUtil.e(new Gson().toJson(datalist));
            // The counter appears only for two or more images. For example, position 2 of 5 shows
            // "3/5".
            if (datalist != null && datalist.size() > 1) {
                title.setText((position + 1) + "/" + datalist.size());
            }
            // Keeps up to two pages alive on each side. Pages beyond that go through destroyItem
            // into the view cache.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(new MyViewPagerAdapter());
            viewPager.setCurrentItem(position);

        } else {
            int position = getIntent().getExtras().getInt("position");

            this.datalist = (ArrayList<String>) getIntent().getExtras().getSerializable("data");
            AbLogUtil.e(new Gson().toJson(datalist));
            if (datalist != null && datalist.size() > 1) {
                title.setText((position + 1) + "/" + datalist.size());
            }
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(new MyViewPagerAdapter());
            viewPager.setCurrentItem(position);
        }

        // The presenter is only used once a hold-to-view triggers, which happens after layout.
        presenter = new PictureLookPresenter(this);

        //禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Expects a non-null list, because a null list throws NullPointerException in the for-each
     * loop.
     */
    private ArrayList<String> imgLists(List<PhotoListBean.PhotoBean> listBean) {

        ArrayList<String> list = new ArrayList<String>();
        for (PhotoListBean.PhotoBean photoBean : listBean) {
            list.add(photoBean.getPhoto());
        }
        return list;
    }

    @Override
    public void lookedPhotoSuc() {
        // Uses lookPosition as stored by the latest postIslook call, so the flag lands on the
        // photo that was reported.
        photoData.get(lookPosition).setLook(true);
    }

    private void postIslook(int position) {
        // Without logged-in user info, nothing is reported and lookPosition is left unchanged.
        if (getUserInfo() == null)
            return;

        lookPosition = position;

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", getUserInfo().getUserId());
        map.put("photoId", photoData.get(position).getId());
        // The request carries only the user id and the photo id. The result comes back through
        // lookedPhotoSuc.
        presenter.lookedPhoto(map);
    }

    /**
     * Closes with RESULT_OK and a fade transition. The intent also carries the index of the last
     * viewed photo as "LookPosition".
     */
    private void goFinish() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        intent.putExtra("LookPosition", lookPosition);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        if (idLists.size() > 0) {
            intent.putExtra("data", idLists);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initListener() {
        imgHead.setOnClickListener(view -> finish());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Clearing the flag lets the newly selected page's hold trigger again. The title
                // is refreshed on every swipe.
                isLooked = false;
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

    /**
     * Recycles page views. destroyItem appends removed views to mViewCache, and instantiateItem
     * reuses the first cached view before inflating a new one.
     */
    class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater mLayoutInflater = null;
        LinkedList<View> mViewCache = null;

        public MyViewPagerAdapter() {
            this.mLayoutInflater = LayoutInflater.from(PicturePreviewActivity.this);
            this.mViewCache = new LinkedList<View>();
        }

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is the match.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // The default result is POSITION_UNCHANGED, so notifyDataSetChanged would not rebuild
            // existing pages.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            final View view;
            final ViewHolder holder;
            // A fresh view stores its ViewHolder in the tag, so recycled views skip the
            // findViewById calls.
            if (mViewCache.size() == 0) {
                view = mLayoutInflater.inflate(R.layout.item_recyclepager_page, null, false);

                PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
                LinearLayout snapLayout = view.findViewById(R.id.snat_layout);
                LinearLayout snapDelLayout = view.findViewById(R.id.snat_del_layout);
                LinearLayout llLock = view.findViewById(R.id.ll_unlock);
                TextView tvPrice = view.findViewById(R.id.tv_unlock_price);
                holder = new ViewHolder();
                holder.photoView = photoView;
                holder.llLock = llLock;
                holder.tvPrice = tvPrice;
                holder.snapLayout = snapLayout;
                holder.snapDelLayout = snapDelLayout;
                view.setTag(holder);
            } else {
                view = mViewCache.removeFirst();
                holder = (ViewHolder) view.getTag();
            }
            // Visibility is set only in the photo/usertype-2 mode. Because type is fixed for the
            // activity's lifetime, recycled views never mix modes.
            if (photoData != null) {
                if (type.equals("photo") && userType == 2) {
                    // There are three cases. If look is 1 and the photo is already viewed, the
                    // delete layout shows. If look is 1 and it is not yet viewed, the
                    // press-and-hold cover shows. Any other look value hides both.
                    if (photoData.get(position).getLook() == 1) {
                        if (photoData.get(position).isLook()) {
                            holder.snapLayout.setVisibility(View.GONE);
                            holder.snapDelLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.snapLayout.setVisibility(View.VISIBLE);
                            holder.snapDelLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.snapLayout.setVisibility(View.GONE);
                        holder.snapDelLayout.setVisibility(View.GONE);
                    }
                }
            }
            holder.llLock.setVisibility(View.GONE);

            // Reloading on every bind replaces whatever a recycled view was showing.
            Glide.with(PicturePreviewActivity.this)
                    .load(datalist.get(position))
                    .into(holder.photoView);


            if (photoData != null) {
                if (type.equals("photo") && userType == 2) {
                    // The listener is replaced on each bind and captures this page's position.
                    // Returning true consumes every event on the cover.
                    holder.snapLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    // 按下
                                    Log.d(TAG, "onTouch: ACTION_DOWN");
                                    // Each new press restarts the hold timer.
                                    timeDown = System.currentTimeMillis();
                                    isLongClick = false;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // 移动
                                    Log.d(TAG, "onTouch: ACTION_MOVE");
                                    timeMove = System.currentTimeMillis();
                                    // Worked example: a press at t=0 and a move at t=800 gives 800
                                    // > 700 with isLooked false. The cover hides and the view is
                                    // reported, with timeLook set to 800. A move at t=5801 then
                                    // gives 5001 > 5000 and closes the screen.
                                    if (timeMove - timeDown > 700 && !isLooked) {
                                        isLongClick = true;
                                        timeLook = System.currentTimeMillis();
                                        Log.d(TAG, "onTouch: isLongClick=" + isLongClick);
                                        isLooked = true;
                                        holder.snapLayout.setVisibility(View.GONE);
                                        postIslook(position);
                                    }
                                    // This check is only true after the first branch has set
                                    // timeLook and isLooked.
                                    if (timeMove - timeLook > 5000 && isLooked) {//>5s
                                        goFinish();
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    // 抬起
                                    Log.d(TAG, "onTouch: ACTION_UP");
                                    // Lifting the finger after the photo was revealed closes the
                                    // viewer. Lifting before the threshold does nothing.
                                    if (isLooked)
                                        goFinish();
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                    // 取消
                                    if (isLooked)
                                        goFinish();
                                    break;
                                default:
                                    break;
                            }
                            return true;
                        }
                    });
                }
            }


            // A single tap on the photo closes the viewer with RESULT_OK, attaching idLists only
            // when non-empty.
            holder.photoView.setOnViewTapListener((view1, x, y) -> {
                Intent intent = new Intent();
                if (idLists.size() > 0) {
                    intent.putExtra("data", idLists);
                }
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            });

            // The view is added full-size. It is also returned as the key object, which
            // isViewFromObject compares by identity.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // Cached views keep their holder and listeners until instantiateItem rebinds them.
            mViewCache.add(view);
        }

        public final class ViewHolder {
            public PhotoView photoView;
            private TextView tvPrice;
            public LinearLayout llLock;
            public LinearLayout snapDelLayout;
            public LinearLayout snapLayout;
        }
    }

    /**
     * These timing fields are shared by every page's touch listener and hold the state of the
     * current gesture: press time, latest move time, and reveal time.
     */
    private boolean isLongClick;

    private long timeDown;

    private long timeMove;

    private long timeLook;

}
