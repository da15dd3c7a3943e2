/*
 * Connects GoodsOrderFragment's three @BindView fields to views found by id in an inflated layout,
 * and clears them again on unbind. The constructor must run before the fragment uses those fields,
 * and findRequiredViewAsType throws if a view is missing or of the wrong type.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsOrderFragment_ViewBinding implements Unbinder {
  private GoodsOrderFragment target;

  public GoodsOrderFragment_ViewBinding(GoodsOrderFragment target, View source) {
    this.target = target;

    target.recycleGoodsOrder = Utils.findRequiredViewAsType(source, R.id.goodsOrderRecycle, "field 'recycleGoodsOrder'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    GoodsOrderFragment target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleGoodsOrder = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
  }
}
