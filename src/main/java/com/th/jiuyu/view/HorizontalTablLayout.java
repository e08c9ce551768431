/*
 * Builds one TextView per title inside a horizontal LinearLayout held by the scroll view, and
 * tracks which index is current. setTitles rebuilds the row and resets the current tab to 0
 * without notifying the listener. A click goes through onTabClick, which updates currentTab,
 * recolours every child with updateTabs and then calls the listener. updateTabs is the only place
 * that styles tabs, and it relies on every child of the container being a TextView.
 */
package com.th.jiuyu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.th.jiuyu.utils.ScaleUtil;

import java.util.ArrayList;

/**
 * A horizontally scrolling row of text tabs; the first one is current after setTitles. A tap on
 * another tab makes it current and calls onTabSelect; every tap then calls onTabReselect with the
 * now current tab, so a listener that reloads there sees each choice.
 */
public class HorizontalTablLayout extends HorizontalScrollView {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#8E00BA");

    private final LinearLayout container;
    private int currentTab;
    private OnTabSelectListener listener;

    public HorizontalTablLayout(Context context) {
        this(context, null);
    }

    public HorizontalTablLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row is the scroll view's single child; it wraps its content so it can grow wider
        // than the screen and scroll.
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitles(ArrayList<String> titles) {
        container.removeAllViews();
        currentTab = 0;
        // Horizontal padding uses this value and vertical padding half of it.
        int pad = ScaleUtil.dp2px(getContext(), 12);
        for (int i = 0; i < titles.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            // Copied into a final local so each click lambda keeps its own position.
            final int index = i;
            tv.setOnClickListener(v -> onTabClick(index));
            container.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void onTabClick(int index) {
        // A tap on the tab that is already current skips the restyle and onTabSelect.
        if (index != currentTab) {
            currentTab = index;
            updateTabs();
            if (listener != null) {
                listener.onTabSelect(index);
            }
        }
        if (listener != null) {
            listener.onTabReselect(index);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setSelected(i == currentTab);
            ((TextView) child).setTextColor(i == currentTab ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
