/*
 * Connects FilmCouponCardOrderDetailsActivity to its layout. The constructor assigns view, the
 * eight text fields from nameTv to timeTv, and loadingLayout from the given root. It then routes
 * clicks on back and anotherOneTv to the activity's onClick, which tells them apart by id. unbind
 * nulls the same fields, detaches both listeners and may run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

/**
 * Binds FilmCouponCardOrderDetailsActivity's views and click handlers, and releases them again in
 * unbind.
 */
public class FilmCouponCardOrderDetailsActivity_ViewBinding implements Unbinder {
  private FilmCouponCardOrderDetailsActivity target;

  private View view2131232077;

  private View view2131232167;

  public FilmCouponCardOrderDetailsActivity_ViewBinding(FilmCouponCardOrderDetailsActivity target) {
    // The window's decor view is the search root, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public FilmCouponCardOrderDetailsActivity_ViewBinding(
      final FilmCouponCardOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: an absent id or a view of another type throws with the field
    // named, before any listener is set.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.allowCinemaTv = Utils.findRequiredViewAsType(source, R.id.allowCinemaTv, "field 'allowCinemaTv'", TextView.class);
    target.useTv = Utils.findRequiredViewAsType(source, R.id.useTv, "field 'useTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.payTypeTv, "field 'payTypeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131232077 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anotherOneTv, "method 'onClick'");
    view2131232167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilmCouponCardOrderDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.nameTv = null;
    target.countTv = null;
    target.allowCinemaTv = null;
    target.useTv = null;
    target.priceTv = null;
    target.orderIdTv = null;
    target.payTypeTv = null;
    target.timeTv = null;
    target.loadingLayout = null;

    // Listeners are cleared so the views no longer reach the activity through them.
    view2131232077.setOnClickListener(null);
    view2131232077 = null;
    view2131232167.setOnClickListener(null);
    view2131232167 = null;
  }
}
