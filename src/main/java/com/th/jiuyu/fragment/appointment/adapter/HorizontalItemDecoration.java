/*
 * Spaces the items of a horizontal RecyclerView. The constructor converts the gap from dp to
 * pixels once. Each item gets half the gap on its inner sides, so neighbours end up one full gap
 * apart and the outer edges get none.
 */
package com.th.jiuyu.fragment.appointment.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizontalItemDecoration(int space,Context context) {
        this.space = dip2px(space,context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // A single item takes this branch: no left offset and half a gap on the right.
        if(position == 0){
            outRect.left = 0;
            outRect.right = space / 2;
        }else if(position == (itemCount - 1)){
            outRect.left = space / 2;
            outRect.right = 0;
        }else {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }

    /**
     * dip转化成px
     */
    public int dip2px(float dip, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5
        // = 28, so each side gets 14. An odd space loses a pixel to integer halving, e.g. 27 gives
        // 13 per side.
        return (int) (dip * scale + 0.5f);
    }
}
