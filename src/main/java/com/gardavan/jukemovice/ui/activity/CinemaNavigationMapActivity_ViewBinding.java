/*
 * Binds a CinemaNavigationMapActivity to its layout. Six views, including the map, the plan tabs
 * and the navigation button, are looked up by id and stored in the activity's fields. unbind nulls
 * them again. No click listeners are attached, so unbind only clears fields.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.tabs.TabLayout;
import com.gardavan.jukemovice.R;

public class CinemaNavigationMapActivity_ViewBinding implements Unbinder {
  private CinemaNavigationMapActivity target;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set.
   */
  public CinemaNavigationMapActivity_ViewBinding(CinemaNavigationMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CinemaNavigationMapActivity_ViewBinding(CinemaNavigationMapActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.returnIv = Utils.findRequiredViewAsType(source, R.id.returnIv, "field 'returnIv'", ImageView.class);
    target.endAddressTv = Utils.findRequiredViewAsType(source, R.id.endAddressTv, "field 'endAddressTv'", TextView.class);
    target.planTab = Utils.findRequiredViewAsType(source, R.id.planTab, "field 'planTab'", TabLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.navigationBtn = Utils.findRequiredViewAsType(source, R.id.navigationBtn, "field 'navigationBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CinemaNavigationMapActivity target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.returnIv = null;
    target.endAddressTv = null;
    target.planTab = null;
    target.loadingLayout = null;
    target.navigationBtn = null;
  }
}
