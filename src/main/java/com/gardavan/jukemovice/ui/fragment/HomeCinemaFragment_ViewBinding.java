/*
 * Binds the cinema list page's views into HomeCinemaFragment from the fragment's root view. Clicks
 * on the city button, the search box, close_layout and the area button go to the fragment's
 * onClick. The binder holds the fragment and those four views until unbind, which nulls the six
 * fields, detaches the listeners and marks the binding as released.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

/**
 * Binds HomeCinemaFragment's views and click handlers, and releases them again in unbind.
 */
public class HomeCinemaFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value means the binding has already been released.
   */
  private HomeCinemaFragment target;

  /**
   * These four views exist only for clicks, with no field in the fragment. They are kept here so
   * unbind can remove their listeners.
   */
  private View view2131232100;

  private View view2131232348;

  private View view2131232108;

  private View view2131232102;

  /**
   * Only this two-argument form exists, because a fragment has no window: the caller must pass the
   * fragment's inflated root view.
   */
  public HomeCinemaFragment_ViewBinding(final HomeCinemaFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    // The field names differ from the ids: recyclerView is found under recycle and recyclerArea
    // under recycleArea. The lookups depend on the ids, not on the field names.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.areaLayout, "field 'areaLayout'", RelativeLayout.class);
    target.recyclerArea = Utils.findRequiredViewAsType(source, R.id.recycleArea, "field 'recyclerArea'", RecyclerView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cityBtn, "method 'onClick'");
    view2131232100 = view;
    // Every listener captures the final target and calls the same onClick, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onClick'");
    view2131232348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_layout, "method 'onClick'");
    view2131232108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaBtn, "method 'onClick'");
    view2131232102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCinemaFragment target = this.target;
    // unbind works once. A second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.cityTv = null;
    target.recyclerView = null;
    target.areaLayout = null;
    target.recyclerArea = null;
    target.areaTv = null;

    // Listeners are removed before the references are dropped, so none of the views keeps the
    // fragment reachable.
    view2131232100.setOnClickListener(null);
    view2131232100 = null;
    view2131232348.setOnClickListener(null);
    view2131232348 = null;
    view2131232108.setOnClickListener(null);
    view2131232108 = null;
    view2131232102.setOnClickListener(null);
    view2131232102 = null;
  }
}
