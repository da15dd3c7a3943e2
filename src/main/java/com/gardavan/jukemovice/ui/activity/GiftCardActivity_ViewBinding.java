/*
 * Binds GiftCardActivity's view, tabLayout and viewPager fields by id and sends back-button clicks
 * to its onClick through a debouncing listener. unbind clears those fields and detaches the
 * listener, and it can run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;

public class GiftCardActivity_ViewBinding implements Unbinder {
  private GiftCardActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view7f08007b;

  public GiftCardActivity_ViewBinding(GiftCardActivity target) {
    // When binding an activity, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GiftCardActivity_ViewBinding(final GiftCardActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id or type does not match, so a layout change here fails at
    // bind time.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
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
    GiftCardActivity target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener frees its reference to the activity.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
