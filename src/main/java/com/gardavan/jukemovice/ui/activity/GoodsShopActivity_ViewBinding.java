/*
 * Connects a GoodsShopActivity to its views. The constructor looks up twelve views by id, stores
 * them in the activity's fields, and hooks three clickable views (back, refresh and confirm order)
 * to the activity's single onClick method. unbind reverses all of this and may be called only
 * once; afterwards the activity's view fields are null. Every lookup uses the required variant, so
 * a layout that lacks any of these ids fails when binding instead of leaving a null field.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class GoodsShopActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private GoodsShopActivity target;

  /**
   * Kept only so unbind can detach the listener from the back button, which the activity does not
   * store itself.
   */
  private View view7f08007b;

  private View view7f080366;

  private View view7f080122;

  @UiThread
  public GoodsShopActivity_ViewBinding(GoodsShopActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsShopActivity_ViewBinding(final GoodsShopActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.goodsSortTv = Utils.findRequiredViewAsType(source, R.id.goodsSortTv, "field 'goodsSortTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recycleMenu = Utils.findRequiredViewAsType(source, R.id.recycle_menu, "field 'recycleMenu'", RecyclerView.class);
    target.recycleGoods = Utils.findRequiredViewAsType(source, R.id.recycle_goods, "field 'recycleGoods'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
    target.errorRefreshLayout = Utils.findRequiredViewAsType(source, R.id.errorRefreshLayout, "field 'errorRefreshLayout'", RelativeLayout.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.payTv, "field 'payTv'", TextView.class);
    target.vipPriceTv = Utils.findRequiredViewAsType(source, R.id.vipPriceTv, "field 'vipPriceTv'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsVipPrice = Utils.findRequiredViewAsType(source, R.id.goodsVipPrice, "field 'goodsVipPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // The debouncing listener ignores a repeat click that comes before the previous one is
    // handled. All three buttons reach the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshBtn, "method 'onClick'");
    view7f080366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmOrderBtn, "method 'onClick'");
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShopActivity target = this.target;
    // A second call throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.goodsSortTv = null;
    target.refreshLayout = null;
    target.recycleMenu = null;
    target.recycleGoods = null;
    target.loadingLayout = null;
    target.noDataLayout = null;
    target.errorRefreshLayout = null;
    target.payTv = null;
    target.vipPriceTv = null;
    target.goodsPrice = null;
    target.goodsVipPrice = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f080366.setOnClickListener(null);
    view7f080366 = null;
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
  }
}
