/*
 * Holds two integer values, leftValue ≤ rightValue, within MIN to MAX, and maps them to x
 * positions along a track inset by the thumb radius. onDraw paints the track, the chosen span and
 * the thumbs from xOf. onTouchEvent turns the touch x into a value with valueOf, picks a thumb on
 * ACTION_DOWN and moves it with move, which keeps the order and redraws. The listener is told only
 * when the gesture ends or is cancelled.
 */
package com.th.jiuyu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs choosing a whole-number range between MIN and MAX (ages 18 to 60). When a
 * drag ends the listener gets both values, e.g. 20.0 and 35.0.
 */
public class RangeSeekBarView extends View {

    public static final int MIN = 18;
    public static final int MAX = 60;

    public interface OnDragFinishedListener {
        void onDragFinished(float leftValue, float rightValue);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /**
     * Starts at the full range; no method here sets the values from outside.
     */
    private int leftValue = MIN;
    private int rightValue = MAX;
    /**
     * Chosen on ACTION_DOWN and kept for the rest of the gesture.
     */
    private boolean draggingLeft;
    private OnDragFinishedListener onDragFinishedListener;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.parseColor("#8E00BA"));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.parseColor("#33000000"));
        // The thumb shadow from setShadowLayer is drawn by software rendering, so the view uses a
        // software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnDragFinishedListener(OnDragFinishedListener listener) {
        this.onDragFinishedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for the thumb with some margin: a radius of 20 px gives a height of 60 px
        // plus padding.
        int height = (int) (thumbRadius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float xOf(int value) {
        float start = getPaddingLeft() + thumbRadius;
        float end = getWidth() - getPaddingRight() - thumbRadius;
        // Example: no padding, width 440, radius 20: start is 20 and end is 420, so 39 lands at 20
        // + 400 × 21 / 42 = 220.
        return start + (end - start) * (value - MIN) / (MAX - MIN);
    }

    private int valueOf(float x) {
        float start = getPaddingLeft() + thumbRadius;
        float end = getWidth() - getPaddingRight() - thumbRadius;
        // Before the view has a usable width, every touch maps to MIN.
        if (end <= start) {
            return MIN;
        }
        // Rounded to the nearest whole value and clamped, so touches past either end give MIN or
        // MAX; x = 220 in the example above gives 39.
        int value = Math.round(MIN + (x - start) / (end - start) * (MAX - MIN));
        return Math.max(MIN, Math.min(MAX, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(xOf(MIN), cy, xOf(MAX), cy, linePaint);
        canvas.drawLine(xOf(leftValue), cy, xOf(rightValue), cy, rangePaint);
        canvas.drawCircle(xOf(leftValue), cy, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(rightValue), cy, thumbRadius, thumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueOf(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When the thumbs overlap, a touch left of them takes the left thumb and any other
                // touch takes the right, so they can be pulled apart. Otherwise the nearer thumb
                // wins, and ties go to the left.
                draggingLeft = leftValue == rightValue ? event.getX() < xOf(leftValue)
                        : Math.abs(event.getX() - xOf(leftValue)) <= Math.abs(event.getX() - xOf(rightValue));
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                move(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(value);
                if (onDragFinishedListener != null) {
                    // The int values are widened to float, so the listener always gets whole
                    // numbers.
                    onDragFinishedListener.onDragFinished(leftValue, rightValue);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(int value) {
        if (draggingLeft) {
            // A thumb cannot pass the other; dragged past it, the thumb stops on the same value.
            leftValue = Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
    }
}
