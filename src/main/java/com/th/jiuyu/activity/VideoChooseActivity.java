/*
 * Lists every video in external media storage, newest first, and lets the user pick one.
 * loadVideos fills paths once during initLayout, and the empty-state view is toggled from that
 * result. An inline adapter shows each file name; a click forwards the full path to
 * VideoPublishActivity and finishes this screen. paths is filled before the adapter is attached
 * and never changes afterwards.
 */
package com.th.jiuyu.activity;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.jiuyu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's videos; the chosen one opens VideoPublishActivity. Views are bound by
 * VideoChooseActivity_ViewBinding.
 */
public class VideoChooseActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    RecyclerView mRecyclerView;
    TextView mNoData;

    /**
     * Absolute file paths from the DATA column, in the order the query returned them.
     */
    private final List<String> paths = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_video_choose;
    }

    @Override
    public void initLayout() {
        toolbarTitle.setText("选择视频");
        initToolBar(toolbar, true);
        loadVideos();
        // Decided once, since paths is never reloaded; with no videos the list stays empty and the
        // no-data view shows.
        mNoData.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String path = paths.get(position);
                ((TextView) holder.itemView).setText(path.substring(path.lastIndexOf('/') + 1));
                holder.itemView.setOnClickListener(v -> {
                    VideoPublishActivity.forward(VideoChooseActivity.this, path, 1);
                    // Finishing removes the chooser, so going back from the publish screen does
                    // not return here.
                    finish();
                });
            }

            @Override
            public int getItemCount() {
                return paths.size();
            }
        });
    }

    private void loadVideos() {
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, so getString(0) reads the path; sorting by
            // DATE_ADDED DESC puts the newest first.
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA}, null, null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC");
            // The query may return null, in which case the loop is skipped and the list stays
            // empty.
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } catch (Exception e) {
            // A failing query or read is only logged; paths keeps whatever rows were read before
            // the failure.
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released even after an exception.
            if (cursor != null) cursor.close();
        }
    }

    @Override
    public void initListener() {
    }
}
