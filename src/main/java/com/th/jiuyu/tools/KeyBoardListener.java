/*
 * Adjusts the height of the activity's root content view on every layout pass. It shrinks that
 * view to the visible part of the window while the keyboard is open and restores it afterwards.
 * Call getInstance, then init once the content view has been set.
 */
package com.th.jiuyu.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps the content above the soft keyboard: the content view's height follows the visible part
 * of the window, so a full-screen page still resizes when the keyboard opens.
 */
public class KeyBoardListener {

    private final Activity activity;
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private KeyBoardListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener on each call, and nothing is shared between calls.
     */
    public static KeyBoardListener getInstance(Activity activity) {
        return new KeyBoardListener(activity);
    }

    /**
     * Must run after setContentView: with no child under android.R.id.content it returns without
     * registering anything. The cast holds because that child's parent is a FrameLayout.
     */
    public void init() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        if (mChildOfContent == null) {
            return;
        }
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // Work is done only when the visible bottom has changed and is positive. The field starts
        // at 0, so the first real layout always sets a height.
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap of more than a quarter of the root height counts as an open keyboard. E.g. a
            // 2000 px root with a visible bottom of 1200 px leaves a gap of 800, which is over
            // 500, so the height becomes 1200. A 50 px gap restores MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
