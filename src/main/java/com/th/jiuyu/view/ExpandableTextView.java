/*
 * Shows text folded to a set number of lines ending in "... 展开", and a tap switches to the full
 * text ending in "收起" and back. setOriginalText measures with StaticLayout at initWidth, or at the
 * view's current inner width when initWidth is 0, and builds both texts once; the click listener
 * only swaps them. Max lines, colors and closeInNewLine are read only in setOriginalText, so they
 * must be set before it.
 */
package com.th.jiuyu.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text cut to maxLines with "...展开"; a tap shows it all with "收起", another tap folds it again.
 * The width used for the cut is set with initWidth before setOriginalText; hasAnimation fades
 * the text in on each toggle.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = " 展开";
    private static final String CLOSE_SUFFIX = " 收起";

    private int initWidth;
    private int mMaxLines = 3;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private int openSuffixColor = Color.parseColor("#8E00BA");
    private int closeSuffixColor = Color.parseColor("#8E00BA");
    private CharSequence originalText = "";
    private CharSequence openText;
    private CharSequence closeText;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // openText is null when the whole text fits, so taps then do nothing.
            if (openText != null) {
                expanded = !expanded;
                setText(expanded ? closeText : openText);
                if (hasAnimation) {
                    setAlpha(0f);
                    animate().alpha(1f).setDuration(200).start();
                }
            }
        });
    }

    public void initWidth(int width) {
        this.initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Overridden without calling super, so the TextView itself is not limited; the value only
        // sets where the text is cut.
        this.mMaxLines = maxLines;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        this.openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        this.closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        expanded = false;
        openText = null;
        closeText = null;
        // Before layout getWidth is 0, so without initWidth the text is shown uncut.
        int width = initWidth > 0 ? initWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || mMaxLines <= 0 || layout(originalText, width).getLineCount() <= mMaxLines) {
            setText(originalText);
            return;
        }
        Layout full = layout(originalText, width);
        // Index just past the last character on line mMaxLines; with 3 lines it is the end of line
        // index 2.
        int end = full.getLineEnd(mMaxLines - 1);
        CharSequence folded;
        // Drops one character per pass until the cut text plus "... 展开" fits in mMaxLines lines,
        // trimming trailing blanks each time so the ellipsis sits against the last word.
        do {
            folded = withSuffix(trimEnd(originalText.subSequence(0, end)) + ELLIPSIS, OPEN_SUFFIX, openSuffixColor);
            end--;
        } while (end > 0 && layout(folded, width).getLineCount() > mMaxLines);
        openText = folded;
        // The close suffix is trimmed, so it reads "收起" with no leading space; closeInNewLine puts
        // it on a line of its own.
        closeText = withSuffix(originalText + (closeInNewLine ? "\n" : ""), CLOSE_SUFFIX.trim(), closeSuffixColor);
        setText(openText);
    }

    private static String trimEnd(CharSequence s) {
        String str = s.toString();
        int i = str.length();
        while (i > 0 && Character.isWhitespace(str.charAt(i - 1))) {
            i--;
        }
        return str.substring(0, i);
    }

    /**
     * Only the appended suffix is colored, from the old end of the text to the new end.
     */
    private static CharSequence withSuffix(CharSequence text, String suffix, int color) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        int start = sb.length();
        sb.append(suffix);
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    @SuppressWarnings("deprecation")
    private Layout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
