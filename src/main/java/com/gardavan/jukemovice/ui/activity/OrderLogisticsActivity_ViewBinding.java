/*
 * Binds OrderLogisticsActivity's four annotated views and its back-view click handler, and undoes
 * both in unbind. The constructor finds each view under source, assigns it to the activity and
 * routes debounced back clicks to onClick. unbind clears the fields and the listener.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class OrderLogisticsActivity_ViewBinding implements Unbinder {
  private OrderLogisticsActivity target;

  private View view7f08007b;

  /**
   * Searches the activity's whole window decor view for the bound ids.
   */
  public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderLogisticsActivity_ViewBinding(final OrderLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or mismatched type makes construction throw with the quoted field
    // description.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logisitics, "field 'rvLogistics'", RecyclerView.class);
    target.notdataLayout = Utils.findRequiredViewAsType(source, R.id.notDataLayout, "field 'notdataLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderLogisticsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.rvGoods = null;
    target.rvLogistics = null;
    target.notdataLayout = null;

    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
