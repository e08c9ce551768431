/*
 * Connects DynamicDetailActivity's @BindView fields to views in its layout and sends taps on
 * img_head, img_back and input to onViewClicked, matching the ids in that method's @OnClick. The
 * constructor looks up and casts every view, throwing if one is missing. It keeps the three
 * clickable views so that unbind can detach their listeners after nulling the activity's fields.
 * unbind works once; a second call throws.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;
import com.th.jiuyu.view.ninegridview.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
    private DynamicDetailActivity target;

    /**
     * These hold the clickable views from construction until unbind, which needs them to remove
     * listeners. img_back and input have no field on the activity.
     */
    private View view885;
    private View view898;
    private View view897;

    /**
     * Uses the decor view as the search root, so ids are looked up across the activity's whole
     * window.
     */
    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
        this.target = target;

        // img_head is both a field and a click target, so it is found once as a View and then cast
        // to CircleImageView for the field.
        view885 = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
        target.imgHead = Utils.castView(view885, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        // The debounced listener ignores further taps until the main thread has processed the
        // first one, so a quick double tap triggers onViewClicked once.
        view885.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
        target.conToolbar = Utils.findRequiredViewAsType(source, R.id.con_toolbar, "field 'conToolbar'", ConstraintLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ninegridview = Utils.findRequiredViewAsType(source, R.id.ninegridview, "field 'ninegridview'", NineGridView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tem_title = Utils.findRequiredViewAsType(source, R.id.tem_title, "field 'tem_title'", TextView.class);
        target.vipImage = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'vipImage'", ImageView.class);
        // The view with id tv_label must be an ImageView, because the typed lookup throws when the
        // found view is of another type.
        target.canVipImage = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'canVipImage'", ImageView.class);
        view898 = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view898.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view897 = Utils.findRequiredView(source, R.id.input, "method 'onViewClicked'");
        view897.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first turns a repeated unbind into the exception above.
        this.target = null;

        target.imgHead = null;
        target.tvNickname = null;
        target.imgSex = null;
        target.tvAge = null;
        target.llAge = null;
        target.conToolbar = null;
        target.tvContent = null;
        target.ninegridview = null;
        target.tvLocation = null;
        target.tvTime = null;
        target.tvDistance = null;
        target.recyclerview = null;
        target.tem_title = null;
        target.vipImage = null;
        target.canVipImage = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views do not keep it reachable after unbind.
        view885.setOnClickListener(null);
        view885 = null;
        view898.setOnClickListener(null);
        view898 = null;
        view897.setOnClickListener(null);
        view897 = null;
    }
}
