/*
 * Connects CommitOrderActivity's fields to views in its layout and routes taps on four views to
 * its single onViewClicked method, then undoes both on request. Construction looks up each view by
 * id, casts it to the field's type and attaches debounced click listeners. unbind clears the
 * fields and listeners and can run only once per binding. Between construction and unbind, the
 * four view fields keep the clickable views so their listeners can be removed later.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound activity until unbind, which uses a null target to detect a second call.
 */
public class CommitOrderActivity_ViewBinding implements Unbinder {
    private CommitOrderActivity target;

    private View view898;
    private View view952;
    private View view885;
    private View view950;

    /**
     * Binds against the window's decor view, so every id below must be found somewhere in the
     * activity's whole view tree. A missing one makes the lookup throw IllegalStateException,
     * naming the field or method from its description string.
     */
    public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // tv_time is both a field and a click target, so it is found once as a plain View, kept in
        // view952 for later listener removal, and then cast to TextView.
        view952 = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view952, R.id.tv_time, "field 'tvTime'", TextView.class);
        // DebouncingOnClickListener ignores further taps until the main thread has processed the
        // first one, so a rapid double tap reaches onViewClicked only once. Every listener here
        // calls the same method, which must tell the views apart by id.
        view952.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view885 = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
        target.imgHead = Utils.castView(view885, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        view885.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.etPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'etPeople'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.beauty_group = Utils.findRequiredViewAsType(source, R.id.beauty_group, "field 'beauty_group'", Group.class);
        // tv_commit and img_add_beauty are bound only for clicks and have no field on the
        // activity, so only the view fields here keep references to them.
        view950 = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        view950.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view898 = Utils.findRequiredView(source, R.id.img_add_beauty, "method 'onViewClicked'");
        view898.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommitOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before anything else makes a second unbind fail fast with the
        // exception above, instead of nulling fields twice.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvName = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tvTime = null;
        target.imgHead = null;
        target.tvBusinessName = null;
        target.etPhone = null;
        target.etName = null;
        target.radioGroup = null;
        target.etPeople = null;
        target.recyclerView = null;
        target.beauty_group = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        view952.setOnClickListener(null);
        view952 = null;
        view885.setOnClickListener(null);
        view885 = null;
        view950.setOnClickListener(null);
        view950 = null;
        view898.setOnClickListener(null);
        view898 = null;
    }
}
