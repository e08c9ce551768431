/*
 * A ViewGroup that creates one TextView per data item, keeps the items in labelData at the same
 * index as the children, and places the children itself. setLabels rebuilds everything. A tap
 * calls select, which restyles through style and reports each label whose state flips. onMeasure
 * and onLayout apply the same wrap rule, so the rows that are measured are the rows that are laid
 * out.
 */
package com.th.jiuyu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.th.jiuyu.utils.ScaleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out in wrapping rows, one selectable at a time. A label's text comes from the
 * LabelTextProvider and is read as HTML.
 */
public class MyLabelsView extends ViewGroup {

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#8E00BA");

    /**
     * Parallel to the child views: labelData.get(i) is the item behind child i.
     */
    private final List<Object> labelData = new ArrayList<>();
    private OnLabelSelectChangeListener onLabelSelectChangeListener;
    /**
     * Used both between labels in a row and between rows.
     */
    private final int spacing;

    public MyLabelsView(Context context) {
        this(context, null);
    }

    public MyLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = ScaleUtil.dp2px(context, 10);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        labelData.clear();
        // A null list leaves the view empty.
        if (labels == null) {
            return;
        }
        int pad = ScaleUtil.dp2px(getContext(), 10);
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            label.setPadding(pad * 2, pad, pad * 2, pad);
            // The provider gets the label view before its text is set. Its result is turned into a
            // string and parsed as HTML, so markup such as bold tags shows as formatting.
            label.setText(Html.fromHtml(String.valueOf(provider.getLabelText(label, i, data))));
            final int position = i;
            label.setOnClickListener(v -> select(position));
            labelData.add(data);
            addView(label);
            // New labels start unselected, so the first tap always produces a select callback.
            style(label, false);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.onLabelSelectChangeListener = listener;
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean selected = i == position;
            // Only labels whose state flips are reported, in child order. Example: with label 0
            // selected, a tap on 2 reports 0 as false, then 2 as true; a tap on the selected label
            // reports nothing and cannot clear it.
            if (label.isSelected() != selected) {
                style(label, selected);
                if (onLabelSelectChangeListener != null) {
                    onLabelSelectChangeListener.onLabelSelectChange(label, labelData.get(i), selected, i);
                }
            }
        }
    }

    private void style(TextView label, boolean selected) {
        label.setSelected(selected);
        label.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        // A fresh background is built on each call, with the stroke colour following selection.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ScaleUtil.dp2px(getContext(), 6));
        bg.setStroke(ScaleUtil.dp2px(getContext(), 1), selected ? COLOR_SELECTED : Color.parseColor("#DDDDDD"));
        label.setBackground(bg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit, all labels stay on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 check keeps a label wider than the row from wrapping onto an empty line;
            // such a label takes a row alone.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // x carries a trailing spacing for the next label, which usedWidth subtracts. Example:
            // max width 300, spacing 20, three labels 120 wide: x becomes 140, then 280 with a
            // used width of 260, and the third label wraps to a second row.
            x += w + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps by the same rule as onMeasure, but against the actual width, starting inside the
        // padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
