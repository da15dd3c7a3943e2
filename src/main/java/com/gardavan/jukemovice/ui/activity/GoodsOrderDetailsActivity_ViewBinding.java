/*
 * Binds the views of the goods order details screen to fields on a GoodsOrderDetailsActivity and
 * routes clicks on two of them to its onClick, then reverses all of it in unbind. The constructor
 * looks up each id under a root view and assigns the result to the matching activity field. The
 * back and callCinemaLayout views are kept in fields so unbind can detach their listeners. unbind
 * nulls every field it set and may run only once per binding.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class GoodsOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as already cleared.
   */
  private GoodsOrderDetailsActivity target;

  /**
   * Keeps the back view so unbind can remove the click listener set on it.
   */
  private View view7f08007b;

  /**
   * Keeps the callCinemaLayout view for the same listener removal in unbind.
   */
  private View view7f0800b5;

  public GoodsOrderDetailsActivity_ViewBinding(GoodsOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsOrderDetailsActivity_ViewBinding(final GoodsOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the id is not in the layout,
    // rather than leaving the field null.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.orderSequenceTv = Utils.findRequiredViewAsType(source, R.id.orderSequenceTv, "field 'orderSequenceTv'", TextView.class);
    target.cinemaTv = Utils.findRequiredViewAsType(source, R.id.cinemaTv, "field 'cinemaTv'", TextView.class);
    target.cinemaAddressTv = Utils.findRequiredViewAsType(source, R.id.cinemaAddressTv, "field 'cinemaAddressTv'", TextView.class);
    target.goodsRecycle = Utils.findRequiredViewAsType(source, R.id.goodsRecycle, "field 'goodsRecycle'", RecyclerView.class);
    target.allPriceTv = Utils.findRequiredViewAsType(source, R.id.allPriceTv, "field 'allPriceTv'", TextView.class);
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.couponPriceTv, "field 'couponPriceTv'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
    target.deliveryTimeTv = Utils.findRequiredViewAsType(source, R.id.deliveryTimeTv, "field 'deliveryTimeTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.payTypeTv, "field 'payTypeTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remarkTv, "field 'remarkTv'", TextView.class);
    target.ticketCodeTv = Utils.findRequiredViewAsType(source, R.id.ticketCodeTv, "field 'ticketCodeTv'", TextView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcodeIv, "field 'qrcodeIv'", ImageView.class);
    target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.orderStatusIv, "field 'orderStatusIv'", ImageView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.orderStatusTv, "field 'orderStatusTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callCinemaLayout, "method 'onClick'");
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsOrderDetailsActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the check above.
    this.target = null;

    target.view = null;
    target.orderSequenceTv = null;
    target.cinemaTv = null;
    target.cinemaAddressTv = null;
    target.goodsRecycle = null;
    target.allPriceTv = null;
    target.couponPriceTv = null;
    target.orderTime = null;
    target.orderIdTv = null;
    target.deliveryTimeTv = null;
    target.payTypeTv = null;
    target.remarkTv = null;
    target.ticketCodeTv = null;
    target.qrcodeIv = null;
    target.orderStatusIv = null;
    target.orderStatusTv = null;
    target.loadingLayout = null;

    // Detaching the listeners drops the anonymous classes that still reference the activity.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
  }
}
