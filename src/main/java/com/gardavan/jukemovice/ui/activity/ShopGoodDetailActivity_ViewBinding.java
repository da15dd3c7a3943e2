/*
 * Connects a ShopGoodDetailActivity to its layout. The constructor looks up each view by id, casts
 * it to the field's type and stores it in the activity's fields. It also attaches debouncing click
 * listeners that all forward to the activity's single onClick. The seven clickable views are kept
 * in this binder so unbind can later detach their listeners. unbind may be called once only; it
 * clears every field the constructor set on the activity and every stored listener.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.youth.banner.Banner;

public class ShopGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats a null value here as a second
   * call.
   */
  private ShopGoodDetailActivity target;

  /**
   * Each of these seven fields holds a view that received a click listener, kept solely so unbind
   * can remove that listener and drop the reference.
   */
  private View imgBackView;

  private View imgAddGoodView;

  private View imgRemoveGoodView;

  private View llShopStoresView;

  private View tvSubmitOrderView;

  private View imgGotoTopView;

  private View viewvView;

  /**
   * Binds against the window's decor view, so ids anywhere in the activity's content hierarchy are
   * found.
   */
  public ShopGoodDetailActivity_ViewBinding(ShopGoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopGoodDetailActivity_ViewBinding(final ShopGoodDetailActivity target, View source) {
    this.target = target;

    // Utils.findRequiredView throws an exception naming the quoted field when the id is absent, so
    // a layout missing any of these ids stops binding at that lookup.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    View view;
    // Clickable views are looked up once as a plain View and then cast for the field, so the same
    // instance gets both the field value and the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Every click listener forwards to target.onClick, so that method has to tell the views apart
    // by id; the debouncing base class ignores further taps until it re-enables itself on a later
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clGoodDetail = Utils.findRequiredViewAsType(source, R.id.cl_good_detail, "field 'clGoodDetail'", ConstraintLayout.class);
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add_good, "field 'imgAddGood' and method 'onClick'");
    target.imgAddGood = Utils.castView(view, R.id.img_add_good, "field 'imgAddGood'", ImageView.class);
    imgAddGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_remove_good, "field 'imgRemoveGood' and method 'onClick'");
    target.imgRemoveGood = Utils.castView(view, R.id.img_remove_good, "field 'imgRemoveGood'", ImageView.class);
    imgRemoveGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_stores, "field 'llShopStores' and method 'onClick'");
    target.llShopStores = Utils.castView(view, R.id.ll_shop_stores, "field 'llShopStores'", LinearLayout.class);
    llShopStoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoodDetail = Utils.findRequiredViewAsType(source, R.id.tv_good_detail, "field 'tvGoodDetail'", TextView.class);
    target.wbGoodDetail = Utils.findRequiredViewAsType(source, R.id.wb_good_detail, "field 'wbGoodDetail'", WebView.class);
    target.llSubmitOrder = Utils.findRequiredViewAsType(source, R.id.ll_submit_order, "field 'llSubmitOrder'", LinearLayout.class);
    target.tvShoppingCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_price, "field 'tvShoppingCartPrice'", TextView.class);
    target.llNotStock = Utils.findRequiredViewAsType(source, R.id.ll_not_stock, "field 'llNotStock'", LinearLayout.class);
    // vNotStock is stored as a plain View, so no cast is applied.
    target.vNotStock = Utils.findRequiredView(source, R.id.v_not_stock, "field 'vNotStock'");
    target.llStores = Utils.findRequiredViewAsType(source, R.id.ll_stores, "field 'llStores'", LinearLayout.class);
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'rvStores'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.goodBanner = Utils.findRequiredViewAsType(source, R.id.good_detail_banner, "field 'goodBanner'", Banner.class);
    target.tvGoodSpecification = Utils.findRequiredViewAsType(source, R.id.tv_good_specification, "field 'tvGoodSpecification'", TextView.class);
    target.scorllView = Utils.findRequiredViewAsType(source, R.id.scorll_view, "field 'scorllView'", NestedScrollView.class);
    target.tvGoodActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_activity_price, "field 'tvGoodActivityPrice'", TextView.class);
    // The next three views only receive a click listener and set no field on the activity, so this
    // binder's field is their sole stored reference.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onClick'");
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_goto_top, "method 'onClick'");
    imgGotoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewv, "method 'onClick'");
    viewvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the activity's fields can still be cleared after this.target is
    // set to null.
    ShopGoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the field resets means any later unbind call hits the exception above.
    this.target = null;

    // Nulls each field the constructor assigned, so the activity no longer holds its views after
    // unbinding.
    target.view = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.clGoodDetail = null;
    target.imgGood = null;
    target.tvGoodPrice = null;
    target.tvGoodName = null;
    target.imgAddGood = null;
    target.imgRemoveGood = null;
    target.tvGoodCount = null;
    target.llShopStores = null;
    target.tvGoodDetail = null;
    target.wbGoodDetail = null;
    target.llSubmitOrder = null;
    target.tvShoppingCartPrice = null;
    target.llNotStock = null;
    target.vNotStock = null;
    target.llStores = null;
    target.rvStores = null;
    target.loadingLayout = null;
    target.goodBanner = null;
    target.tvGoodSpecification = null;
    target.scorllView = null;
    target.tvGoodActivityPrice = null;

    // Each anonymous listener captures the activity, so leaving the listeners in place would keep
    // it reachable through its views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgAddGoodView.setOnClickListener(null);
    imgAddGoodView = null;
    imgRemoveGoodView.setOnClickListener(null);
    imgRemoveGoodView = null;
    llShopStoresView.setOnClickListener(null);
    llShopStoresView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    imgGotoTopView.setOnClickListener(null);
    imgGotoTopView = null;
    viewvView.setOnClickListener(null);
    viewvView = null;
  }
}
