/*
 * Connects a FilmCouponCardFragment to its layout by looking up its list, refresh layout and
 * refresh header in the source view. It also sends clicks on orderBtn and orderLogoIv to the
 * fragment's onClick through debouncing listeners. The constructor keeps the two clickable views
 * so that unbind can detach their listeners, and unbind clears the fragment's view fields.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilmCouponCardFragment_ViewBinding implements Unbinder {
  private FilmCouponCardFragment target;

  /**
   * Kept only so unbind can remove the orderBtn listener.
   */
  private View view7f0900b1;

  private View view7f090115;

  public FilmCouponCardFragment_ViewBinding(final FilmCouponCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without these views fails at bind time.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    view = Utils.findRequiredView(source, R.id.orderBtn, "method 'onClick'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderLogoIv, "method 'onClick'");
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilmCouponCardFragment target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;

    // The anonymous listeners capture the fragment, so clearing them stops these views from
    // holding it.
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
  }
}
