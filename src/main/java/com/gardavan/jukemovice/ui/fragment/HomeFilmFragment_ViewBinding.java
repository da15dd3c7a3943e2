/*
 * Looks up the fragment's views in source and stores them in its fields, then sends clicks on
 * cityBtn and scanIv to the fragment's onClick through debouncing listeners. The two click views
 * are kept here so unbind can detach their listeners. unbind clears the fragment's fields and
 * works only once per binding.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;

/**
 * Binds HomeFilmFragment's views; clicks on cityBtn and scanIv go to onClick.
 */
public class HomeFilmFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFilmFragment target;

  /**
   * The cityBtn view, held only so unbind can remove its listener.
   */
  private View view2131232100;

  private View view2131231685;

  public HomeFilmFragment_ViewBinding(final HomeFilmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the quoted description
    // names the field in that error.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cityBtn, "method 'onClick'");
    view2131232100 = view;
    // DebouncingOnClickListener drops clicks that come straight after one it has just handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanIv, "method 'onClick'");
    view2131231685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFilmFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.cityTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listeners are removed so the views no longer hold the fragment after unbinding.
    view2131232100.setOnClickListener(null);
    view2131232100 = null;
    view2131231685.setOnClickListener(null);
    view2131231685 = null;
  }
}
