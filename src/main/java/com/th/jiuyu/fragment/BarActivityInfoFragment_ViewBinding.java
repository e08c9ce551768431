/*
 * Wires BarActivityInfoFragment to its layout. The constructor looks up eleven views into the
 * fragment's fields, then attaches debouncing click listeners to the add, delete and commit views,
 * all routed to one onViewClicked. The three clicked views are kept in private fields only so
 * unbind can detach their listeners. unbind clears everything and throws on a second call, because
 * target is nulled on the first.
 */
package com.th.jiuyu.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.th.jiuyu.R;

/**
 * Hand-written in the form ButterKnife generates: binds BarActivityInfoFragment's annotated
 * views and click handlers.
 */
public class BarActivityInfoFragment_ViewBinding implements Unbinder {
  private BarActivityInfoFragment target;

  private View view_img_add;

  private View view_img_delete;

  private View view_tv_commit;

  public BarActivityInfoFragment_ViewBinding(final BarActivityInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent from the
    // layout or the view is of another class, so a layout change fails at bind time rather than
    // later.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // The field etActivity binds to the id et_activity1; renaming that id in the layout must be
    // mirrored here.
    target.etActivity = Utils.findRequiredViewAsType(source, R.id.et_activity1, "field 'etActivity'", EditText.class);
    target.et_room_name = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'et_room_name'", EditText.class);
    target.et_min_count = Utils.findRequiredViewAsType(source, R.id.et_min_count, "field 'et_min_count'", EditText.class);
    target.et_max_count = Utils.findRequiredViewAsType(source, R.id.et_max_count, "field 'et_max_count'", EditText.class);
    target.et_min_price = Utils.findRequiredViewAsType(source, R.id.et_min_price, "field 'et_min_price'", EditText.class);
    // img_add, img_delete and tv_commit are each looked up twice: once here as typed fields and
    // again below as click targets.
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'linearLayout'", LinearLayout.class);
    target.conRoom = Utils.findRequiredViewAsType(source, R.id.con_room, "field 'conRoom'", ConstraintLayout.class);
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so a fast double tap on commit is delivered once.
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onViewClicked'");
    view_img_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which is all onViewClicked receives to tell the three buttons
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
    view_img_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view_tv_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied to a local before the field is cleared, so the nulling below still reaches
    // the fragment.
    BarActivityInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice = null;
    target.etActivity = null;
    target.et_room_name = null;
    target.et_min_count = null;
    target.et_max_count = null;
    target.et_min_price = null;
    target.imgAdd = null;
    target.imgDelete = null;
    target.tvCommit = null;
    target.linearLayout = null;
    target.conRoom = null;

    // Removing the listeners releases the fragment, which the anonymous listener classes hold
    // through the captured target.
    view_img_add.setOnClickListener(null);
    view_img_add = null;
    view_img_delete.setOnClickListener(null);
    view_img_delete = null;
    view_tv_commit.setOnClickListener(null);
    view_tv_commit = null;
  }
}
