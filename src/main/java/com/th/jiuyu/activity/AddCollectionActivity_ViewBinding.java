/*
 * Binds AddCollectionActivity's @BindView fields to the views with matching ids, and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * takes any root. Each lookup fails with an error naming the field if the view is missing or has
 * the wrong type. unbind nulls every field and refuses a second call.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

import jp.wasabeef.richeditor.RichEditor;

@UiThread
public class AddCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the bindings as cleared.
     */
    private AddCollectionActivity target;

    @UiThread
    public AddCollectionActivity_ViewBinding(AddCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCollectionActivity_ViewBinding(AddCollectionActivity target, View source) {
        this.target = target;

        // Field names and types must match the activity's declarations; the quoted text only
        // appears in the error message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'ivRight'", ImageView.class);
        target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditer, "field 'richEditor'", RichEditor.class);
        target.tuku = Utils.findRequiredViewAsType(source, R.id.tuku, "field 'tuku'", ImageView.class);
        target.paizhao = Utils.findRequiredViewAsType(source, R.id.paizhao, "field 'paizhao'", ImageView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCollectionActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvRight = null;
        target.ivRight = null;
        target.richEditor = null;
        target.tuku = null;
        target.paizhao = null;
        target.bottom = null;
    }
}
