/*
 * A row of minus, count and plus text buttons, built in code, that changes selectNum on the bound
 * WineBean. setGoodData binds the item and listener and shows its count; every tap goes through
 * change, which writes the new count into the item before calling the listener, so the listener
 * sees the updated value.
 */
package com.th.jiuyu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.th.jiuyu.bean.WineBean;
import com.th.jiuyu.utils.ScaleUtil;

/**
 * Minus, count and plus for one item. Each tap changes the item's selectNum by one (never below
 * zero) and reports the item to OnAddClick. The minus and count show only while the count is
 * above zero.
 */
public class AddWidget extends LinearLayout {

    public interface OnAddClick {
        void onAddClick(WineBean wineBean);
    }

    private final TextView tvSub;
    private final TextView tvCount;
    private WineBean wineBean;
    private OnAddClick onAddClick;

    public AddWidget(Context context) {
        this(context, null);
    }

    public AddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvSub = button(context, "－");
        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.CENTER);
        tvCount.setMinWidth(ScaleUtil.dp2px(context, 28));
        tvCount.setTextColor(Color.parseColor("#333333"));
        TextView tvAdd = button(context, "＋");
        addView(tvSub);
        addView(tvCount);
        addView(tvAdd);
        tvSub.setOnClickListener(v -> change(-1));
        tvAdd.setOnClickListener(v -> change(1));
        // Starts at zero, so the minus and count stay hidden until an item with a count is bound.
        setNum(0);
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        int size = ScaleUtil.dp2px(context, 24);
        tv.setLayoutParams(new LayoutParams(size, size));
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#8E00BA"));
        return tv;
    }

    public void setGoodData(WineBean wineBean, OnAddClick onAddClick) {
        this.wineBean = wineBean;
        this.onAddClick = onAddClick;
        setNum(wineBean == null ? 0 : wineBean.getSelectNum());
    }

    public void setNum(int num) {
        tvCount.setText(String.valueOf(num));
        // INVISIBLE rather than GONE keeps their space, so the plus button does not move when the
        // count goes from 0 to 1.
        int visibility = num > 0 ? VISIBLE : INVISIBLE;
        tvSub.setVisibility(visibility);
        tvCount.setVisibility(visibility);
    }

    private void change(int delta) {
        // Taps before setGoodData, or after binding null, do nothing.
        if (wineBean == null) {
            return;
        }
        // Clamped at zero, so a count of 0 never becomes -1.
        int num = Math.max(0, wineBean.getSelectNum() + delta);
        wineBean.setSelectNum(num);
        setNum(num);
        if (onAddClick != null) {
            onAddClick.onAddClick(wineBean);
        }
    }
}
