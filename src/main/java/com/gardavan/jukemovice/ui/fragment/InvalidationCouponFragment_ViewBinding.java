/*
 * Binds the six view fields of an InvalidationCouponFragment from a source view through
 * ButterKnife's Utils lookups and later nulls them out. The constructor fills every field at once,
 * and unbind reverses it; unbind works only once per binding instance.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvalidationCouponFragment_ViewBinding implements Unbinder {
  private InvalidationCouponFragment target;

  public InvalidationCouponFragment_ViewBinding(InvalidationCouponFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the
    // source view or the view has a different type, so the layout must contain all six ids.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.convertLayout = Utils.findRequiredViewAsType(source, R.id.convertLayout, "field 'convertLayout'", RelativeLayout.class);
    target.invalidationCoupon = Utils.findRequiredViewAsType(source, R.id.invalidationCoupon, "field 'invalidationCoupon'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InvalidationCouponFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.convertLayout = null;
    target.invalidationCoupon = null;
    target.noDataLayout = null;
  }
}
