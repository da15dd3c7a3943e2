/*
 * Connects a MyFollowAndFansActivity to its views. The constructor finds the spacer, title text,
 * tab strip and pager under the given root, casting the typed ones, and stores them in the
 * activity's fields. It then sends back-button clicks to the activity's onClick through a
 * debounced listener. unbind clears those fields and detaches the listener, and throws
 * IllegalStateException if called a second time.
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

public class MyFollowAndFansActivity_ViewBinding implements Unbinder {
  private MyFollowAndFansActivity target;

  private View view2131230843;

  public MyFollowAndFansActivity_ViewBinding(MyFollowAndFansActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowAndFansActivity_ViewBinding(final MyFollowAndFansActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.titleCenter, "field 'titleCenter'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.followAndFansTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.followAndFansViewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept so unbind can remove the listener later.
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFollowAndFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.titleCenter = null;
    target.tabLayout = null;
    target.viewPager = null;

    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
