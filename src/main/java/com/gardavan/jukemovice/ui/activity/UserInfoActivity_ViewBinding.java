/*
 * Connects UserInfoActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's field, and attaches click listeners that all forward to the
 * activity's onClick; unbind reverses every step. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any given root. Each clickable
 * view is kept in its own field so its listener can be removed later. unbind works once, and a
 * second call throws.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings have been released.
   */
  private UserInfoActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; there are eight such
   * fields, one per view wired in the constructor.
   */
  private View view7f08007b;

  private View view7f080203;

  private View view7f0803fe;

  private View view7f080097;

  private View view7f080073;

  private View view7f08011a;

  private View view7f080120;

  private View view7f0800be;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent under the root; the AsType variant also casts to
    // the given class.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", RoundedImageView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.userNameEdt, "field 'userNameEdt'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.realNameTv, "field 'realNameTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthdayTv, "field 'birthdayTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sexIv, "field 'sexIv'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.userDetailsEdt = Utils.findRequiredViewAsType(source, R.id.userDetailsEdt, "field 'userDetailsEdt'", EditText.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.companyTv, "field 'companyTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The local view is reused for each clickable id: looked up, saved to its field, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onClick once;
    // all eight listeners call the same onClick, which branches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headLayout, "method 'onClick'");
    view7f080203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexLayout, "method 'onClick'");
    view7f0803fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdayLayout, "method 'onClick'");
    view7f080097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaBtn, "method 'onClick'");
    view7f080073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyBtn, "method 'onClick'");
    view7f08011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
    view7f080120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_user, "method 'onClick'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second call; target is cleared right after, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to its views.
    target.view = null;
    target.headIv = null;
    target.ageTv = null;
    target.userNameEdt = null;
    target.phoneTv = null;
    target.realNameTv = null;
    target.birthdayTv = null;
    target.sexIv = null;
    target.sexTv = null;
    target.iv1 = null;
    target.userDetailsEdt = null;
    target.companyTv = null;
    target.areaTv = null;
    target.loadingLayout = null;

    // Each listener is removed before its field is dropped, so the views stop calling back into
    // the activity.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
    view7f0803fe.setOnClickListener(null);
    view7f0803fe = null;
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f080073.setOnClickListener(null);
    view7f080073 = null;
    view7f08011a.setOnClickListener(null);
    view7f08011a = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
  }
}
