/*
 * Binds the placeholder view, the RecyclerView, the SmartRefreshLayout, its MaterialHeader and the
 * city label into OnceCardCinemaListActivity's fields. It attaches one debouncing listener to each
 * of the back, search and city views. All three call the activity's single onClick, which
 * dispatches on the view id, and unbind nulls the fields and removes all three listeners.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnceCardCinemaListActivity_ViewBinding implements Unbinder {
  private OnceCardCinemaListActivity target;

  /**
   * The three view fields keep the clickable views so unbind can detach their listeners; the
   * activity itself holds no references to them.
   */
  private View view7f08007b;

  private View view7f0803d4;

  private View view7f0800ed;

  public OnceCardCinemaListActivity_ViewBinding(OnceCardCinemaListActivity target) {
    // Binding against the decor view means each required id is searched in the whole window, and a
    // missing one fails at bind time.
    this(target, target.getWindow().getDecorView());
  }

  public OnceCardCinemaListActivity_ViewBinding(final OnceCardCinemaListActivity target,
      View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // DebouncingOnClickListener ignores further taps until the current one has been dispatched, so
    // a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onClick'");
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityBtn, "method 'onClick'");
    view7f0800ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OnceCardCinemaListActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.cityTv = null;

    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
  }
}
