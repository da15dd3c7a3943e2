/*
 * Binds CouponActivity's view and recycleCoupon fields and routes clicks on back, explainIv and
 * confirmBtn to its onClick through debouncing listeners. The clickable views are kept in
 * view7f08007b, view7f080180 and view7f080120 so that unbind can remove their listeners. unbind
 * nulls the bound fields and throws if called a second time.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View view7f08007b;

  private View view7f080180;

  private View view7f080120;

  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // This throws if the id is missing or the view isn't a RecyclerView.
    target.recycleCoupon = Utils.findRequiredViewAsType(source, R.id.recycleCoupon, "field 'recycleCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.explainIv, "method 'onClick'");
    view7f080180 = view;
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
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind is rejected, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.recycleCoupon = null;

    // Detaching the listeners stops the views from holding the activity.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}
