/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout. It also
 * routes clicks on the convert, scan and invalid-coupon views to the fragment's onClick through
 * DebouncingOnClickListener. References to those three clickable views are kept so that unbind can
 * detach their listeners. It also nulls every bound field, and only after that is done may the
 * bindings be used again.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotUsedCouponFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NotUsedCouponFragment target;

  private View view7f08012e;

  private View view7f0803c5;

  private View view7f080244;

  /**
   * Looks up each required id in the source view and assigns it to the matching fragment field.
   * The quoted strings name the field or method in the error raised when a required view is
   * absent.
   */
  public NotUsedCouponFragment_ViewBinding(final NotUsedCouponFragment target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.convertEdt = Utils.findRequiredViewAsType(source, R.id.convertEdt, "field 'convertEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.convertTv, "method 'onClick'");
    view7f08012e = view;
    // Debouncing wraps each click before forwarding it, so one click passes the tapped view to the
    // single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanIv, "method 'onClick'");
    view7f0803c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invalidationCoupon, "method 'onClick'");
    view7f080244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotUsedCouponFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.loadingLayout = null;
    target.convertEdt = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view7f08012e.setOnClickListener(null);
    view7f08012e = null;
    view7f0803c5.setOnClickListener(null);
    view7f0803c5 = null;
    view7f080244.setOnClickListener(null);
    view7f080244 = null;
  }
}
