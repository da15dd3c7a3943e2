/*
 * Connects an InvalidationActivity to its view pager, tab layout, title and status bar placeholder
 * by id, and sends clicks on the back view to onClick. unbind clears the four fields and detaches
 * the listener; a second unbind throws.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;

public class InvalidationActivity_ViewBinding implements Unbinder {
  private InvalidationActivity target;

  /**
   * Kept only so unbind can detach the back button's listener, since the activity does not store
   * the back view.
   */
  private View view7f08007b;

  @UiThread
  public InvalidationActivity_ViewBinding(InvalidationActivity target) {
    // The search root is the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvalidationActivity_ViewBinding(final InvalidationActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.titleCenter, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // The debouncing listener drops a repeat click that comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.titleCenter = null;

    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
