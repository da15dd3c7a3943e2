/*
 * Wires a CinemaFilmActivity to its layout. The constructor looks up eleven views by id and stores
 * them in the activity's fields, then gives six clickable views (back, phone, para, goods shop,
 * VIP card, location) listeners that all forward to the activity's single onClick. Those six views
 * are also kept in this object's own fields so unbind can detach their listeners. unbind may run
 * once; afterwards the activity's view fields are null.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.view.CustomViewPager;

public class CinemaFilmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a null here marks bindings as already
   * cleared.
   */
  private CinemaFilmActivity target;

  /**
   * Holds the back view so unbind can remove its listener. The five fields below do the same for
   * phoneIv, para, goodsShopBtn, vipCardBtn and locationIv, in that order.
   */
  private View view7f08007b;

  private View view7f080300;

  private View view7f0800e5;

  private View view7f0801e8;

  private View view7f080535;

  private View view7f080299;

  /**
   * Searches from the window's decor view, so ids anywhere in the content are found. The layout
   * must already be set on the window.
   */
  public CinemaFilmActivity_ViewBinding(CinemaFilmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CinemaFilmActivity_ViewBinding(final CinemaFilmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout. The typed form also throws if the
    // view has another class. The quoted text names the field in that error.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.cinemaName = Utils.findRequiredViewAsType(source, R.id.cinemaName, "field 'cinemaName'", TextView.class);
    target.cinemaAddress = Utils.findRequiredViewAsType(source, R.id.cinemaAddress, "field 'cinemaAddress'", TextView.class);
    target.galleryRecycle = Utils.findRequiredViewAsType(source, R.id.galleryRecycle, "field 'galleryRecycle'", RecyclerView.class);
    target.fuzzyIv = Utils.findRequiredViewAsType(source, R.id.fuzzyIv, "field 'fuzzyIv'", ImageView.class);
    target.filmName = Utils.findRequiredViewAsType(source, R.id.filmName, "field 'filmName'", TextView.class);
    target.filmDetailTv = Utils.findRequiredViewAsType(source, R.id.filmDetailTv, "field 'filmDetailTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.notDataLayout, "field 'notDataLayout'", RelativeLayout.class);
    // The reused local is copied into its own field before the listener is set, so unbind can
    // reach it. The debouncing listener ignores a repeat click that arrives before the previous
    // one is handled.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneIv, "method 'onClick'");
    view7f080300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.para, "method 'onClick'");
    view7f0800e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsShopBtn, "method 'onClick'");
    view7f0801e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipCardBtn, "method 'onClick'");
    view7f080535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationIv, "method 'onClick'");
    view7f080299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CinemaFilmActivity target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.cinemaName = null;
    target.cinemaAddress = null;
    target.galleryRecycle = null;
    target.fuzzyIv = null;
    target.filmName = null;
    target.filmDetailTv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadingLayout = null;
    target.notDataLayout = null;

    // Listeners are removed before the fields are dropped, since each anonymous listener holds the
    // activity.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f080300.setOnClickListener(null);
    view7f080300 = null;
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
    view7f0801e8.setOnClickListener(null);
    view7f0801e8 = null;
    view7f080535.setOnClickListener(null);
    view7f080535 = null;
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
  }
}
