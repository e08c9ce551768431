/*
 * Lays out image children in a square grid. setAdapter rebuilds one ImageView per URL, up to nine,
 * and picks the column count. onMeasure gives every cell the same size and totals the height, and
 * onLayout places each child by its row and column. Both passes read columns, which only
 * setAdapter writes, so the grid matches its children only after setAdapter has run. A tap goes
 * back to the adapter with the tapped index.
 */
package com.th.jiuyu.view.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.th.jiuyu.utils.GlideUtils;

import java.util.List;

/**
 * Up to nine images in rows of three (two per row for four images, one wider image alone). Hidden
 * when there are none.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private final int spacing;
    private NineGridViewClickAdapter adapter;
    private int columns = 3;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels, so a density of 2.0 gives 8 px between cells.
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        // Old children are removed first, so a second call or a null or empty list never leaves
        // stale images behind.
        removeAllViews();
        List<String> urls = adapter == null ? null : adapter.getImageList();
        if (urls == null || urls.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(urls.size(), MAX_COUNT);
        // One image gets one column, four images get a 2x2 grid, and any other count gets three
        // columns.
        columns = count == 1 ? 1 : count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            // index is a final copy of the loop counter, so each listener keeps its own position.
            iv.setOnClickListener(v -> this.adapter.onImageItemClick(index));
            addView(iv);
            GlideUtils.load(getContext(), urls.get(i), iv, new RequestOptions().centerCrop());
        }
    }

    private int cellSize(int width) {
        if (columns == 1) {
            // A single image takes two thirds of the width, so 900 px gives 600.
            return width * 2 / 3;
        }
        // The cell is sized for three cells and two gaps even when fewer columns are used, so a
        // four-image grid keeps small cells. For example, 1000 px with 8 px spacing gives (1000 -
        // 16) / 3 = 328.
        return (width - spacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // With no children or no usable width, the view takes its width but no height.
        if (count == 0 || width <= 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            return;
        }
        int cell = cellSize(width);
        // Ceiling division: 5 images in 3 columns make (5 + 2) / 3 = 2 rows.
        int rows = (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Two rows of 328 px with 8 px spacing give 664 px, plus the vertical padding.
        int height = rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell is recomputed from the laid-out width, so it matches onMeasure when the final
        // width equals the measured one.
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(width);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int col = i % columns;
            int left = getPaddingLeft() + col * (cell + spacing);
            int top = getPaddingTop() + row * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
