/*
 * Binds PersonalInfoActivity's annotated view fields from a root view and wires the save text and
 * twelve profile rows to its onViewClicked method. Each view that gets a listener is also kept in
 * its own field so unbind can detach it later. Binding must finish before the activity touches
 * those fields. Unbind may run only once; it clears both the activity's view references and every
 * listener.
 */
package com.th.jiuyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.th.jiuyu.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call finds it null and throws.
   */
  private PersonalInfoActivity target;

  /**
   * Holds the save text view so unbind can remove its listener. The twelve view fields after it do
   * the same for each clickable row.
   */
  private View view7f090893;

  private View view7f09062a;

  private View view7f090630;

  private View view7f09063d;

  private View view7f09060f;

  private View view7f09060b;

  private View view7f09061e;

  private View view7f09063e;

  private View view7f09061f;

  private View view7f090637;

  private View view7f09061b;

  private View view7f09062c;

  private View view7f090612;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source, naming the field in the message. A view
    // of the wrong class fails the same way.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // tv_right is both a bound field and a click target, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f090893 = view;
    // The debouncing listener drops further clicks until the main thread has moved past the first
    // one, so a double tap cannot open an editor or send a save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tvShape'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvHourse = Utils.findRequiredViewAsType(source, R.id.tv_hourse, "field 'tvHourse'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    // The rows are only click targets: each is found, kept in its own field and given a listener,
    // but never assigned into the activity.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    view7f09062a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
    view7f090630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every row forwards the clicked view itself, so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    view7f09063d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    view7f09060f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age, "method 'onViewClicked'");
    view7f09060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_constellation, "method 'onViewClicked'");
    view7f09061e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shape, "method 'onViewClicked'");
    view7f09063e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edu, "method 'onViewClicked'");
    view7f09061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profession, "method 'onViewClicked'");
    view7f090637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onViewClicked'");
    view7f09061b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hourse, "method 'onViewClicked'");
    view7f09062c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'onViewClicked'");
    view7f090612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears state in a fixed order: the guard and target first, then the activity's view fields,
   * then each listener.
   */
  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null drops its references to views that belong to the
    // torn-down layout.
    target.toolbarTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.img_head = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvAge = null;
    target.tvConstellation = null;
    target.tvShape = null;
    target.tvEdu = null;
    target.tvProfession = null;
    target.tvCity = null;
    target.tvHourse = null;
    target.tvCar = null;

    // Removing each listener releases the anonymous listener, and through it the target activity,
    // from the view.
    view7f090893.setOnClickListener(null);
    view7f090893 = null;
    view7f09062a.setOnClickListener(null);
    view7f09062a = null;
    view7f090630.setOnClickListener(null);
    view7f090630 = null;
    view7f09063d.setOnClickListener(null);
    view7f09063d = null;
    view7f09060f.setOnClickListener(null);
    view7f09060f = null;
    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
    view7f09061e.setOnClickListener(null);
    view7f09061e = null;
    view7f09063e.setOnClickListener(null);
    view7f09063e = null;
    view7f09061f.setOnClickListener(null);
    view7f09061f = null;
    view7f090637.setOnClickListener(null);
    view7f090637 = null;
    view7f09061b.setOnClickListener(null);
    view7f09061b = null;
    view7f09062c.setOnClickListener(null);
    view7f09062c = null;
    view7f090612.setOnClickListener(null);
    view7f090612 = null;
  }
}
