/*
 * Builds five equal-width tabs in the constructor, each a FrameLayout stacking a title over a
 * hidden badge, and keeps the titles and badges in arrays indexed like TITLES. A tap selects the
 * tab and then notifies the listener, while setSelectedIndex alone only restyles.
 * updateUnreadLabel and updateContactRequestLable both go through showCount, which sets or hides
 * one badge, and isShowRedPoint reads the contact badge's visibility back.
 */
package com.th.jiuyu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.ScaleUtil;

/**
 * Bottom bar of the main screen: 首页, 缘分, 消息, 通讯录, 我的. The 消息 tab shows the unread
 * count (chats plus stored system messages), the 通讯录 tab the pending friend requests.
 */
public class MainTabLayout extends LinearLayout {

    public static final String[] TITLES = {"首页", "缘分", "消息", "通讯录", "我的"};
    private static final int INDEX_MESSAGE = 2;
    private static final int INDEX_CONTACT = 3;
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#8E00BA");

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * Both arrays are filled in the constructor loop, with one entry per title, and hold no nulls
     * after it.
     */
    private final TextView[] titles = new TextView[TITLES.length];
    private final TextView[] badges = new TextView[TITLES.length];
    private OnItemClickListener onItemClickListener;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = ScaleUtil.dp2px(context, 6);
        for (int i = 0; i < TITLES.length; i++) {
            FrameLayout tab = new FrameLayout(context);
            TextView title = new TextView(context);
            title.setText(TITLES[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Vertical padding is twice the base unit; the badge below uses half of it as side
            // padding and top margin.
            title.setPadding(0, pad * 2, 0, pad * 2);
            tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(ScaleUtil.dp2px(context, 16));
            badge.setPadding(pad / 2, 0, pad / 2, 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(ScaleUtil.dp2px(context, 8));
            badge.setBackground(bg);
            badge.setVisibility(GONE);
            // The badge is centred horizontally at the top of the tab and pushed right by its left
            // margin, so it sits beside the title rather than on it.
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    ScaleUtil.dp2px(context, 16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = ScaleUtil.dp2px(context, 24);
            badgeParams.topMargin = pad / 2;
            tab.addView(badge, badgeParams);
            final int index = i;
            // Selection changes before the listener runs, so a listener that reads the UI sees the
            // new tab highlighted.
            tab.setOnClickListener(v -> {
                setSelectedIndex(index);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            });
            titles[i] = title;
            badges[i] = badge;
            // Width 0 with weight 1 splits the bar equally among the five tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSelectedIndex(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setSelectedIndex(int index) {
        // An index outside 0 to 4 leaves every title unselected.
        for (int i = 0; i < titles.length; i++) {
            titles[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
            titles[i].setSelected(i == index);
        }
    }

    /**
     * @param chatCount unread chat messages; the stored system-message count is added to it.
     */
    public void updateUnreadLabel(int chatCount) {
        // Example: 5 chats and a stored system count of 3 show 8; with nothing stored, the default
        // 0 is added.
        showCount(INDEX_MESSAGE, chatCount + SPUtils.getInt(Constants.SYS_UNREAD, 0));
    }

    public void updateContactRequestLable(int count) {
        showCount(INDEX_CONTACT, count);
    }

    public boolean isShowRedPoint() {
        return badges[INDEX_CONTACT].getVisibility() == VISIBLE;
    }

    private void showCount(int index, int count) {
        TextView badge = badges[index];
        // Zero or a negative count hides the badge. Counts over 99 are capped in the text, so 150
        // shows 99+.
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(VISIBLE);
        } else {
            badge.setVisibility(GONE);
        }
    }
}
