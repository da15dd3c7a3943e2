/*
 * Binds ChooseCinemaActivity's view fields and its onClick handler to the views found under a root
 * view, and undoes both in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is required, so a missing id stops binding with an error naming
 * the field or method. Five clickable views are kept so unbind can detach their listeners, and
 * each listener forwards to target.onClick, which tells them apart by view id.
 * DebouncingOnClickListener drops a click that comes straight after another.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;

public class ChooseCinemaActivity_ViewBinding implements Unbinder {
  private ChooseCinemaActivity target;

  /**
   * Each of these five fields keeps one clickable view until unbind, so its listener can be
   * removed later.
   */
  private View view2131230843;

  private View view2131230957;

  private View view2131230835;

  private View view2131230980;

  private View view2131231699;

  public ChooseCinemaActivity_ViewBinding(ChooseCinemaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCinemaActivity_ViewBinding(final ChooseCinemaActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view before it is stored in its own field.
    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.title = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'title'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cinemaLayout = Utils.findRequiredViewAsType(source, R.id.cinemaLayout, "field 'cinemaLayout'", RelativeLayout.class);
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.areaLayout, "field 'areaLayout'", RelativeLayout.class);
    target.recyclerArea = Utils.findRequiredViewAsType(source, R.id.recycleArea, "field 'recyclerArea'", RecyclerView.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.titleCenter, "field 'titleCenter'", TextView.class);
    target.tabTopLayout = Utils.findRequiredViewAsType(source, R.id.tabTopLayout, "field 'tabTopLayout'", RelativeLayout.class);
    // The "method 'onClick'" text names the handler in the error raised if this view is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityBtn, "method 'onClick'");
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaBtn, "method 'onClick'");
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_layout, "method 'onClick'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchIv, "method 'onClick'");
    view2131231699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCinemaActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of acting on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the views it was bound to.
    target.view = null;
    target.title = null;
    target.refreshLayout = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.cityTv = null;
    target.areaTv = null;
    target.viewPager = null;
    target.cinemaLayout = null;
    target.areaLayout = null;
    target.recyclerArea = null;
    target.titleCenter = null;
    target.tabTopLayout = null;

    // Each listener is detached before its field is cleared, so no view keeps calling into the
    // unbound activity.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131231699.setOnClickListener(null);
    view2131231699 = null;
  }
}
