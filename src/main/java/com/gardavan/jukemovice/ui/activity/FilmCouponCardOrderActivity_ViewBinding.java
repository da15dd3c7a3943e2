/*
 * Connects FilmCouponCardOrderActivity's four view fields and its back-button click handler to the
 * views under a root view, and reverses this in unbind. The back view is stored so that its
 * debouncing listener, which forwards to target.onClick, can be removed later. unbind clears every
 * field and throws if it is called a second time.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilmCouponCardOrderActivity_ViewBinding implements Unbinder {
  private FilmCouponCardOrderActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131230843;

  public FilmCouponCardOrderActivity_ViewBinding(FilmCouponCardOrderActivity target) {
    // Using the decor view as the root lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FilmCouponCardOrderActivity_ViewBinding(final FilmCouponCardOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230843 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilmCouponCardOrderActivity target = this.target;
    // A second unbind throws here instead of clearing the references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;

    // Detaching the listener drops its reference to the activity.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
