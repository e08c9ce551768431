/*
 * Reserves a strip below each item in getItemOffsets and paints it in onDraw, underneath the item
 * views.
 */
package com.th.jiuyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given colour below every item, width px wide and height dp high.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final float height;

    public ItemDecoration(Context context, int color, int width, float heightDp) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.width = width;
        // Converted to pixels and kept at least 1 px. Example: 0.5 dp at density 1 gives 0.5,
        // which is raised to 1.
        this.height = Math.max(1f, heightDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Rounded up so the reserved gap is never thinner than the painted rect: a height of 1.5
        // px reserves 2.
        outRect.set(0, 0, 0, (int) Math.ceil(height));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The width is measured from the left padding and capped at the inner right edge, so a
        // very large value spans the whole list.
        int right = Math.min(left + width, parent.getWidth() - parent.getPaddingRight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding translationY keeps the divider under an item that is moving during an
            // animation.
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
