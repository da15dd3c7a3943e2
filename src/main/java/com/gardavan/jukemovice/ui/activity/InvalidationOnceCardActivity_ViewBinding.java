/*
 * Binds the activity's views to their fields and its back button to the activity's onClick,
 * looking up each id under a root view that defaults to the window's decor view; unbind later
 * clears all of them.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;

public class InvalidationOnceCardActivity_ViewBinding implements Unbinder {
  private InvalidationOnceCardActivity target;

  /**
   * Keeps the back button so unbind can detach its listener, which would otherwise go on holding
   * target.
   */
  private View view7f08007b;

  public InvalidationOnceCardActivity_ViewBinding(InvalidationOnceCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvalidationOnceCardActivity_ViewBinding(final InvalidationOnceCardActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // views fails at bind time.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvalidationOnceCardActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tabLayout = null;
    target.viewPager = null;

    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
