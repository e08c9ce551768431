// Stand-in for LabelsView: a ViewGroup that lays out one TextView per label in wrapping rows. Labels
// become selectable (multi-select, up to setMaxSelect when set) once an OnLabelSelectChangeListener is
// set; a selected label has View.setSelected(true) and its own colours. Needs no custom XML attributes.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final List<Object> datas = new ArrayList<>();
    private final List<Integer> selects = new ArrayList<>();
    private OnLabelSelectChangeListener selectChangeListener;
    private int maxSelect;
    private final int spacing;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Word and line spacing are fixed at 8dp in this stub, while the library takes them from
        // its wordMargin and lineMargin attributes or setters.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        datas.clear();
        selects.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            final T data = labels.get(i);
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setPadding(spacing * 2, spacing / 2, spacing * 2, spacing / 2);
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFFFFFFFF, 0xFF333333}));
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, pill(0xFFFF4F8B));
            background.addState(new int[]{}, pill(0xFFEEEEEE));
            label.setBackground(background);
            label.setText(provider.getLabelText(label, i, data));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(label, data, position);
                }
            });
            // Labels become selectable here only when a listener is set, always in multi-select
            // mode; in the library the select type (none, single, multi) decides this, whether or
            // not a listener is set.
            label.setClickable(selectChangeListener != null);
            datas.add(data);
            addView(label);
        }
    }

    private GradientDrawable pill(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(spacing * 2);
        return d;
    }

    private void toggle(TextView label, Object data, int position) {
        if (selectChangeListener == null) {
            return;
        }
        if (selects.contains(position)) {
            selects.remove(Integer.valueOf(position));
            label.setSelected(false);
            selectChangeListener.onLabelSelectChange(label, data, false, position);
        } else if (maxSelect <= 0 || selects.size() < maxSelect) {
            selects.add(position);
            label.setSelected(true);
            selectChangeListener.onLabelSelectChange(label, data, true, position);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.selectChangeListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(listener != null);
        }
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    /** Selects the given positions (without telling the listener). */
    public void setSelects(List<Integer> positions) {
        for (Integer position : positions) {
            if (position != null && position >= 0 && position < getChildCount() && !selects.contains(position)
                    && (maxSelect <= 0 || selects.size() < maxSelect)) {
                selects.add(position);
                getChildAt(position).setSelected(true);
            }
        }
    }

    /** Unselects every label, telling the listener about each one. */
    public void clearAllSelect() {
        for (Integer position : new ArrayList<>(selects)) {
            selects.remove(position);
            TextView label = (TextView) getChildAt(position);
            label.setSelected(false);
            if (selectChangeListener != null) {
                selectChangeListener.onLabelSelectChange(label, datas.get(position), false, position);
            }
        }
    }

    /** Positions of the selected labels, in the order they were selected. */
    public List<Integer> getSelectLabels() {
        return new ArrayList<>(selects);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + spacing + w > available) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight;
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > available) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
