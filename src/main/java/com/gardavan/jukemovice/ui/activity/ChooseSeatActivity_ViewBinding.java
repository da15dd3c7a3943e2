/*
 * Wires ChooseSeatActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also attaches debounced click listeners that all forward
 * to the activity's single onClick method. Four clicked views are kept in private fields so that
 * unbind can later detach their listeners and drop them, and unbind also nulls every view field on
 * the activity. Binding must happen before the activity reads these fields. Unbind may run only
 * once, because a second call finds the target already cleared and throws.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.widget.SeatTable;

public class ChooseSeatActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Unbind sets this to null, and that is how a repeated unbind is
   * detected.
   */
  private ChooseSeatActivity target;

  /**
   * Held only so unbind can remove its click listener later; the three fields below serve the same
   * purpose for the other clicked views.
   */
  private View view7f080124;

  private View view7f08007b;

  private View view7f0800d0;

  private View view7f080103;

  /**
   * Convenience form that searches the whole window, through its decor view, for the ids below.
   */
  public ChooseSeatActivity_ViewBinding(ChooseSeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSeatActivity_ViewBinding(final ChooseSeatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is absent from source, naming the field in its message. A
    // layout that lacks any of these ids therefore fails at bind time instead of leaving a null
    // field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.title = Utils.findRequiredViewAsType(source, R.id.titleCenter, "field 'title'", TextView.class);
    target.filmName = Utils.findRequiredViewAsType(source, R.id.filmName, "field 'filmName'", TextView.class);
    target.filmPlayTimeInfo = Utils.findRequiredViewAsType(source, R.id.filmPlayTimeInfo, "field 'filmPlayTimeInfo'", TextView.class);
    target.seatTable = Utils.findRequiredViewAsType(source, R.id.seatTable, "field 'seatTable'", SeatTable.class);
    target.recSeatRecycle = Utils.findRequiredViewAsType(source, R.id.recSeatRecycle, "field 'recSeatRecycle'", RecyclerView.class);
    target.selectSeatRecycle = Utils.findRequiredViewAsType(source, R.id.selectSeatRecycle, "field 'selectSeatRecycle'", RecyclerView.class);
    // confirmSeatBtn is both a field and a click target, so it is looked up once, cast to Button,
    // and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.confirmSeatBtn, "field 'confirmSeatBtn' and method 'onClick'");
    target.confirmSeatBtn = Utils.castView(view, R.id.confirmSeatBtn, "field 'confirmSeatBtn'", Button.class);
    view7f080124 = view;
    // The debouncing listener ignores further clicks on any view bound this way until the main
    // thread runs its posted re-enable, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.changePlayTimeLayout = Utils.findRequiredViewAsType(source, R.id.changePlayTimeLayout, "field 'changePlayTimeLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.recSeatLayout = Utils.findRequiredViewAsType(source, R.id.recSeatLayout, "field 'recSeatLayout'", RelativeLayout.class);
    // back, changePlayTimeBtn and closeView get no field on the activity; they are looked up only
    // to attach the shared onClick, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePlayTimeBtn, "method 'onClick'");
    view7f0800d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeView, "method 'onClick'");
    view7f080103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSeatActivity target = this.target;
    // Reading and clearing target first makes a second call fail here, before any field is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.title = null;
    target.filmName = null;
    target.filmPlayTimeInfo = null;
    target.seatTable = null;
    target.recSeatRecycle = null;
    target.selectSeatRecycle = null;
    target.confirmSeatBtn = null;
    target.loadingLayout = null;
    target.bottomLayout = null;
    target.changePlayTimeLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.recSeatLayout = null;

    // Removing the listeners stops these views from still referencing the activity through the
    // anonymous listener classes.
    view7f080124.setOnClickListener(null);
    view7f080124 = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f080103.setOnClickListener(null);
    view7f080103 = null;
  }
}
