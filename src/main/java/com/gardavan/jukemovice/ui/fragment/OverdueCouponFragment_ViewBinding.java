/*
 * Connects the five view fields of OverdueCouponFragment to views found in the inflated source
 * view, and clears them again on unbind. Because the fields are package-private in this package,
 * they are assigned directly.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OverdueCouponFragment_ViewBinding implements Unbinder {
  private OverdueCouponFragment target;

  @UiThread
  public OverdueCouponFragment_ViewBinding(OverdueCouponFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view is of
    // another type.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.convertLayout = Utils.findRequiredViewAsType(source, R.id.convertLayout, "field 'convertLayout'", RelativeLayout.class);
    target.invalidationCoupon = Utils.findRequiredViewAsType(source, R.id.invalidationCoupon, "field 'invalidationCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverdueCouponFragment target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any later use of them by the fragment gets null.
    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.convertLayout = null;
    target.invalidationCoupon = null;
  }
}
