/*
 * Connects VerifyCodeActivity's annotated fields to its layout views and sends clicks on the
 * resend button to onViewClicked, then clears both in unbind. The one-argument constructor looks
 * views up under the activity window's decor view, and a missing required view makes the lookup
 * throw.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;
import com.th.jiuyu.view.GetVerCodeButton;
import com.th.jiuyu.view.PasswordInputView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
    private VerifyCodeActivity target;

    /**
     * Held so unbind can remove the listener set on it.
     */
    private View verCodeClickView;

    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", PasswordInputView.class);
        // The resend button is both a field and a click source, so one lookup serves both the cast
        // and the listener.
        verCodeClickView = Utils.findRequiredView(source, R.id.get_ver_code, "field 'verCodeButton' and method 'onViewClicked'");
        target.verCodeButton = Utils.castView(verCodeClickView, R.id.get_ver_code, "field 'verCodeButton'", GetVerCodeButton.class);
        verCodeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The debouncing listener drops rapid repeat taps before they reach onViewClicked,
                // which would otherwise request a new code on each tap.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyCodeActivity target = this.target;
        // Unbinding twice throws, because target is set to null here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvPhone = null;
        target.etCode = null;
        target.verCodeButton = null;

        verCodeClickView.setOnClickListener(null);
        verCodeClickView = null;
    }
}
