/*
 * Connects the views of a UsedCouponFragment's inflated layout to its fields and later clears
 * them. The constructor looks up five views by id under the given root and stores each one, typed,
 * into the fragment. unbind drops the fragment reference and nulls the same fields, and it may run
 * only once per binding object.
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

public class UsedCouponFragment_ViewBinding implements Unbinder {
  private UsedCouponFragment target;

  /**
   * Each lookup fails with an exception when the id is missing under source or the view has
   * another type, so the layout must provide all five.
   */
  public UsedCouponFragment_ViewBinding(UsedCouponFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.convertLayout = Utils.findRequiredViewAsType(source, R.id.convertLayout, "field 'convertLayout'", RelativeLayout.class);
    target.invalidationCoupon = Utils.findRequiredViewAsType(source, R.id.invalidationCoupon, "field 'invalidationCoupon'", TextView.class);
  }

  @Override
  public void unbind() {
    UsedCouponFragment target = this.target;
    // A target already set to null means the bindings were cleared, and repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.convertLayout = null;
    target.invalidationCoupon = null;
  }
}
