/*
 * Binds PayCouponActivity's status bar placeholder, tab strip and pager. Taps on back go to
 * onClick, and unbind undoes all of it once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;

/**
 * Binds PayCouponActivity's tab strip and pager; back goes to onClick.
 */
public class PayCouponActivity_ViewBinding implements Unbinder {
  private PayCouponActivity target;

  private View view2131232077;

  /**
   * Searches from the window's decor view, so it needs the content view to be set already.
   */
  public PayCouponActivity_ViewBinding(PayCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayCouponActivity_ViewBinding(final PayCouponActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // back has no field. The binder keeps the view only so it can remove the listener later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131232077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayCouponActivity target = this.target;
    // A repeat unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tabLayout = null;
    target.viewPager = null;

    view2131232077.setOnClickListener(null);
    view2131232077 = null;
  }
}
