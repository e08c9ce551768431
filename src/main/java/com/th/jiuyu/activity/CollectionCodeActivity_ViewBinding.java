/*
 * Looks up the toolbar title, toolbar and QR image in the given root view and assigns them to
 * CollectionCodeActivity's fields, then nulls those fields on unbind. No click listeners are
 * attached here, so unbind only clears references. A required view absent from the layout throws
 * while binding.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class CollectionCodeActivity_ViewBinding implements Unbinder {
    private CollectionCodeActivity target;

    public CollectionCodeActivity_ViewBinding(CollectionCodeActivity target) {
        // Starting from the decor view means the activity's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public CollectionCodeActivity_ViewBinding(CollectionCodeActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        CollectionCodeActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.imgQrcode = null;
    }
}
