/*
 * Connects CinemaDetailsActivity's fields to its layout by id. Clicks on collectionIv, back,
 * phoneBtn and reviewsBtn go through debounced listeners to the activity's onClick. collectionIv
 * is the only clicked view that is also a field, so it is cast to ImageView once and the same view
 * gets the listener. The four clicked views are kept privately so unbind can detach their
 * listeners; unbind also nulls each view field, and a second call throws because the target is
 * already null.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.youth.banner.Banner;

public class CinemaDetailsActivity_ViewBinding implements Unbinder {
  private CinemaDetailsActivity target;

  private View view7f08007b;

  private View view7f0802fe;

  private View view7f08010b;

  private View view7f080399;

  /**
   * Searches the window's decor view when no root view is given.
   */
  public CinemaDetailsActivity_ViewBinding(CinemaDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CinemaDetailsActivity_ViewBinding(final CinemaDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source. A layout change that drops one of these
    // ids therefore fails at binding instead of leaving a null field for later code.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.cinemaName = Utils.findRequiredViewAsType(source, R.id.cinemaName, "field 'cinemaName'", TextView.class);
    target.cinemaAddress = Utils.findRequiredViewAsType(source, R.id.cinemaAddress, "field 'cinemaAddress'", TextView.class);
    target.cinemaPhone = Utils.findRequiredViewAsType(source, R.id.cinemaPhone, "field 'cinemaPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collectionIv, "field 'collectionIv' and method 'onClick'");
    target.collectionIv = Utils.castView(view, R.id.collectionIv, "field 'collectionIv'", ImageView.class);
    view7f08010b = view;
    // Every listener forwards the clicked view itself, which is what lets onClick switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.cinemaInfoLayout = Utils.findRequiredViewAsType(source, R.id.cinemaInfoLayout, "field 'cinemaInfoLayout'", LinearLayout.class);
    // back, phoneBtn and reviewsBtn need only a listener, so they get no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneBtn, "method 'onClick'");
    view7f0802fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reviewsBtn, "method 'onClick'");
    view7f080399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CinemaDetailsActivity target = this.target;
    // Clearing target before anything else is what makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.banner = null;
    target.cinemaName = null;
    target.cinemaAddress = null;
    target.cinemaPhone = null;
    target.collectionIv = null;
    target.loadingLayout = null;
    target.cinemaInfoLayout = null;

    // The listeners are removed so these views no longer hold the anonymous classes that reference
    // the activity.
    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f0802fe.setOnClickListener(null);
    view7f0802fe = null;
    view7f080399.setOnClickListener(null);
    view7f080399 = null;
  }
}
