/*
 * Disables the button and shows the seconds left of a cooldown whose start time is kept per key in
 * a private preferences file, so a reopened screen can pick it up. recordLastGetVerifiCodeTime
 * writes the time and starts the count, and setKeyAndInitState reads it back and either resumes or
 * resets. start and stop share one CountDownTimer, which onDestroy cancels when the host goes
 * away.
 */
package com.th.jiuyu.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Get code" button with a cooldown. recordLastGetVerifiCodeTime stores the send time under a key
 * and counts down COUNT_DOWN seconds, disabled, showing "59s" and so on. setKeyAndInitState picks
 * up a cooldown still running for that key, e.g. after the screen was reopened.
 */
public class GetVerCodeButton extends AppCompatTextView {

    public static final int COUNT_DOWN = 60;
    private static final String PREFS = "get_ver_code_button";

    private CountDownTimer timer;
    private final CharSequence normalText;

    public GetVerCodeButton(Context context) {
        this(context, null);
    }

    public GetVerCodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GetVerCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A label set in the layout is kept as the resting text; with none, the built-in default
        // label is used.
        normalText = TextUtils.isEmpty(getText()) ? "获取验证码" : getText();
        setText(normalText);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setKeyAndInitState(String key) {
        // An unset key reads as 0, so passed is huge and the button resets. Example: a time stored
        // 20 000 ms ago gives left = 40 000, and the count resumes from 40s.
        long passed = System.currentTimeMillis() - prefs().getLong(key, 0);
        long left = COUNT_DOWN * 1000L - passed;
        // A negative passed means the stored time lies ahead of the clock; that case resets
        // instead of counting.
        if (passed >= 0 && left > 0) {
            start(left);
        } else {
            stop();
        }
    }

    public void recordLastGetVerifiCodeTime(String key) {
        prefs().edit().putLong(key, System.currentTimeMillis()).apply();
        start(COUNT_DOWN * 1000L);
    }

    private void start(long millis) {
        // Any running timer is cancelled first so two timers never write the text.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        // Rounds up: 39 001 ms shows 40s, so the label reaches 1s, not 0s, before onFinish
        // restores the text.
        setText((millis + 999) / 1000 + "s");
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
        timer.start();
    }

    private void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
        setText(normalText);
    }

    /**
     * Only cancels the timer; the stored time stays, so a later setKeyAndInitState resumes the
     * remaining cooldown.
     */
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
