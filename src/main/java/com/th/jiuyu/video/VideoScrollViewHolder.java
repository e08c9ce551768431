/*
 * Shows the videos stored in VideoStorge under a key as a vertical RecyclerView pager and plays
 * the one that settles in full view. A scroll listener updates mPosition and calls play when a new
 * page settles, and on the last page asks the stored DynamicPresenter for the next page. The owner
 * passes the result to setLoadMoreData, registers getLifeCycleListener for pause and resume, and
 * calls release to unregister from EventBus and stop playback.
 */
package com.th.jiuyu.video;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.th.jiuyu.R;
import com.th.jiuyu.activity.VideoPlayActivity;
import com.th.jiuyu.adapter.VideoPlayAdapter;
import com.th.jiuyu.bean.DynamicBean;
import com.th.jiuyu.event.VideoCommentEvent;
import com.th.jiuyu.mvp.presenter.DynamicPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Full-screen pager of the videos stored in VideoStorge under a key, one video per page, opened at
 * the given position. The shown video plays; reaching the last one asks the stored presenter for
 * page mPage + 1 with the stored query, and the result comes back through setLoadMoreData.
 */
public class VideoScrollViewHolder {

    /**
     * Last page number requested; lowered again when a request brings nothing.
     */
    public int mPage;
    private final ViewGroup mParent;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final VideoPlayAdapter mAdapter;
    private final String mVideoKey;
    private int mPosition;
    /**
     * True while a page request is out, so repeated idle events on the last page do not send a
     * second request.
     */
    private boolean mLoading;

    public VideoScrollViewHolder(Context context, ViewGroup parent, int position, String videoKey, int page) {
        mParent = parent;
        mVideoKey = videoKey;
        mPosition = position;
        mPage = page;
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The snap helper stops each fling with one video filling the screen, which the idle check
        // below relies on.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mAdapter = new VideoPlayAdapter();
        List<DynamicBean> list = VideoStorge.getInstance().get(videoKey);
        // A copy of the stored list, so items added by addData do not change the list held in
        // VideoStorge.
        mAdapter.setNewInstance(list == null ? new ArrayList<>() : new ArrayList<>(list));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.btn_comment);
        mAdapter.setOnItemChildClickListener((adapter, view, pos) ->
                ((VideoPlayActivity) context).openCommentWindow(mAdapter.getData().get(pos)));
        EventBus.getDefault().register(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Read only at rest; if no item is fully visible the result is NO_POSITION and
                    // playback is left alone.
                    int current = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (current != RecyclerView.NO_POSITION && current != mPosition) {
                        mPosition = current;
                        play();
                    }
                    // Checked even when the page did not change, so settling on the last page
                    // again retries once the earlier request has finished.
                    if (current == mAdapter.getData().size() - 1) {
                        loadMore();
                    }
                }
            }
        });
        // Position 0 needs no scroll and an index past the list is skipped; play checks mPosition
        // against the list size in either case.
        if (position > 0 && position < mAdapter.getData().size()) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    public void addToParent() {
        if (mRecyclerView.getParent() == null) {
            mParent.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Posted so playback starts after the list has been laid out and the first page bound.
        mRecyclerView.post(this::play);
    }

    private void play() {
        if (mPosition >= 0 && mPosition < mAdapter.getData().size()) {
            mAdapter.startPlay(mAdapter.getData().get(mPosition));
        }
    }

    private void loadMore() {
        DynamicPresenter presenter = VideoStorge.getInstance().getDataHelper(mVideoKey);
        if (presenter == null || mLoading) {
            return;
        }
        mLoading = true;
        // Example: opened with page 1, the first load asks for pageNum 2.
        mPage++;
        // The map is the live one held by VideoStorge, so its pageNum stays at the last requested
        // page.
        Map<String, Object> params = VideoStorge.getInstance().getParams();
        params.put("pageNum", mPage);
        presenter.getVideoList(params);
    }

    public void setLoadMoreData(List<DynamicBean> list) {
        mLoading = false;
        if (list == null || list.isEmpty()) {
            // An empty page undoes the increment, so the next attempt asks for the same page
            // again.
            mPage--;
            return;
        }
        mAdapter.addData(list);
    }

    public LifecycleObserver getLifeCycleListener() {
        return new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                play();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                mAdapter.stopPlay();
            }
        };
    }

    /** A sent comment: the video's count follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoCommentEvent event) {
        // Every loaded item whose post id, as text, equals the event's video id takes the new
        // count.
        for (DynamicBean bean : mAdapter.getData()) {
            if (String.valueOf(bean.getPostId()).equals(event.getVideoId())) {
                bean.setCommentCount(event.getCommentNum());
            }
        }
    }

    public void release() {
        // Unregistering first keeps events from reaching a holder whose list is being removed.
        EventBus.getDefault().unregister(this);
        mAdapter.stopPlay();
        mParent.removeView(mRecyclerView);
    }
}
