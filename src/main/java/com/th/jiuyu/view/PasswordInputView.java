/*
 * An EditText whose own text rendering is replaced by onDraw, which draws length rounded boxes
 * with one typed character centred in each. The constructor fixes length from the layout's length
 * filter, installs a single filter and numeric input, and attaches a TextWatcher that calls the
 * InputListener when the text fills every box.
 */
package com.th.jiuyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code input drawn as one box per digit. It takes a fixed number of digits, the layout's
 * android:maxLength or else DEFAULT_LENGTH, and calls InputListener once all are typed.
 */
public class PasswordInputView extends AppCompatEditText {

    public static final int DEFAULT_LENGTH = 6;

    public interface InputListener {
        void onInputCompleted(String text);
    }

    private int length = DEFAULT_LENGTH;
    private InputListener inputListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the layout's android:maxLength; if several length filters exist, the last one
        // wins.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                length = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        // Replaces every existing filter with one LengthFilter, so the text can never exceed the
        // number of boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        // Taken once here, so the boxes use the text colour and size set in the layout.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter caps the text at length, so equality means every box is full. The
                // listener fires again each time the text refills, for example after a deletion
                // and a new digit.
                if (s.length() == length && inputListener != null) {
                    inputListener.onInputCompleted(s.toString());
                }
            }
        });
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * super.onDraw is not called, so only the boxes and characters drawn here appear.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 600, height 100, density 2: the gap is 16, the box is min((600 - 80) / 6,
        // 100) = 86.7, startX is 0 and top is 6.7.
        float gap = 8 * getResources().getDisplayMetrics().density;
        float box = Math.min((getWidth() - gap * (length - 1)) / length, getHeight());
        // Centres the whole row horizontally when the height, not the width, limits the box size.
        float startX = (getWidth() - box * length - gap * (length - 1)) / 2;
        float top = (getHeight() - box) / 2;
        String text = getText() == null ? "" : getText().toString();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < length; i++) {
            float left = startX + i * (box + gap);
            rect.set(left, top, left + box, top + box);
            canvas.drawRoundRect(rect, 4, 4, borderPaint);
            if (i < text.length()) {
                // The baseline is shifted by half of ascent plus descent so each digit is centred
                // vertically in its box.
                canvas.drawText(text.substring(i, i + 1), rect.centerX(),
                        rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }
}
