/*
 * Wires HomeShopFragment to its inflated layout. The constructor looks up each required view under
 * source and stores it in the fragment's fields. It also attaches debounced click listeners to
 * four views, and each listener forwards to the fragment's single onClick(View). The four
 * clickable views are kept in this object's own fields so unbind() can detach their listeners.
 * unbind() nulls the fragment fields and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeShopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the bindings as already released.
   */
  private HomeShopFragment target;

  /**
   * Holds the back view only so unbind() can remove its listener. The three view fields below do
   * the same for the submit, category image and category text views.
   */
  private View view7f08007b;

  private View view7f0804c8;

  private View view7f080222;

  private View view7f080482;

  /**
   * Every lookup is required, so a layout missing any of these ids makes the constructor fail
   * rather than leave a field null. The back and submit views are looked up once and then cast, so
   * one lookup feeds both the field and the click listener.
   */
  public HomeShopFragment_ViewBinding(final HomeShopFragment target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.titleCenter, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bannerShop = Utils.findRequiredViewAsType(source, R.id.banner_shop, "field 'bannerShop'", Banner.class);
    target.rvGoodsCategory = Utils.findRequiredViewAsType(source, R.id.rv_goods_category, "field 'rvGoodsCategory'", RecyclerView.class);
    target.llSubmitOrder = Utils.findRequiredViewAsType(source, R.id.ll_submit_order, "field 'llSubmitOrder'", LinearLayout.class);
    target.tvShoppingCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_price, "field 'tvShoppingCartPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onClick'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    view7f0804c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvTitleCategory = Utils.findRequiredViewAsType(source, R.id.rv_title_category, "field 'rvTitleCategory'", RecyclerView.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    target.srlGoods = Utils.findRequiredViewAsType(source, R.id.srl_goods, "field 'srlGoods'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    // This view and the next are bound only for clicks, so the fragment has no field for them and
    // only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.img_category, "method 'onClick'");
    view7f080222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "method 'onClick'");
    view7f080482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the guard run, and the fields still be cleared, after
    // this.target is nulled.
    HomeShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.titleCenter = null;
    target.back = null;
    target.bannerShop = null;
    target.rvGoodsCategory = null;
    target.llSubmitOrder = null;
    target.tvShoppingCartPrice = null;
    target.tvSubmitOrder = null;
    target.rvTitleCategory = null;
    target.rvRecommendGoods = null;
    target.srlGoods = null;
    target.refreshHeader = null;

    // Removing each listener drops the anonymous listener's captured reference to the fragment, so
    // these views stop calling into it after unbind.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f0804c8.setOnClickListener(null);
    view7f0804c8 = null;
    view7f080222.setOnClickListener(null);
    view7f080222 = null;
    view7f080482.setOnClickListener(null);
    view7f080482 = null;
  }
}
