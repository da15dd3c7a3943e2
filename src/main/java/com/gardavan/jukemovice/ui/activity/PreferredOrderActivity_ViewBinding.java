/*
 * Binds PreferredOrderActivity's status bar view, tab layout, pager and manager label. It routes
 * clicks on the manager label and back to target.onClick. unbind clears the fields and both
 * listeners, and may run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;

public class PreferredOrderActivity_ViewBinding implements Unbinder {
  private PreferredOrderActivity target;

  /**
   * This field and view7f08039d are kept only so unbind can remove their listeners.
   */
  private View view7f08007b;

  private View view7f08039d;

  public PreferredOrderActivity_ViewBinding(PreferredOrderActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PreferredOrderActivity_ViewBinding(final PreferredOrderActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // tv_manager is both a field and a click target, so it is found once, then cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onClick'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    view7f08039d = view;
    // Debounced, so a fast double tap toggles delete mode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreferredOrderActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvManager = null;

    // Removing the listeners drops the views' references to the anonymous listeners that hold
    // target.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f08039d.setOnClickListener(null);
    view7f08039d = null;
  }
}
