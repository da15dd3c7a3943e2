/*
 * Connects AdvanceSaleFilmDetailsActivity's view fields to views found under a root view, and
 * sends taps on five views to the activity's single onClick method. The constructor looks up each
 * view by id and fails as soon as one is absent or of the wrong class. It also keeps the five
 * clickable views in private fields. unbind undoes this work: it clears every field it set on the
 * activity, removes the five click listeners and drops its own references. It may run only once
 * for each binding.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import me.chensir.expandabletextview.ExpandableTextView;

public class AdvanceSaleFilmDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled in. unbind sets it to null, and that null is how
   * a binding is marked as already cleared.
   */
  private AdvanceSaleFilmDetailsActivity target;

  /**
   * Holds the play button, kept here only so unbind can remove the listener attached to it.
   */
  private View view7f0903fb;

  /**
   * Holds the back button, kept only so its listener can be removed later.
   */
  private View view7f0901e9;

  /**
   * Holds the share button, kept only for removing its listener.
   */
  private View view7f090396;

  /**
   * Holds the city button, kept only for removing its listener.
   */
  private View view7f0900a6;

  /**
   * Holds the area button, kept only for removing its listener.
   */
  private View view7f0900a3;

  public AdvanceSaleFilmDetailsActivity_ViewBinding(AdvanceSaleFilmDetailsActivity target) {
    // Binds against the window's decor view, so lookups search the activity's entire view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AdvanceSaleFilmDetailsActivity_ViewBinding(final AdvanceSaleFilmDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException when the id is absent from source, and
    // the quoted text names the field in that error. The typed variants also fail when the view
    // found is not of the given class.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.title = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'title'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.filmIv = Utils.findRequiredViewAsType(source, R.id.filmIv, "field 'filmIv'", ImageView.class);
    // The play button is both a bound field and a click source. It is fetched untyped once, then
    // cast for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.playVideoBtn, "field 'playVideoBtn' and method 'onClick'");
    target.playVideoBtn = Utils.castView(view, R.id.playVideoBtn, "field 'playVideoBtn'", ImageView.class);
    view7f0903fb = view;
    // The debouncing listener ignores a tap that arrives right after an accepted one, so a quick
    // double tap reaches onClick once. onClick tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filmName = Utils.findRequiredViewAsType(source, R.id.filmName, "field 'filmName'", TextView.class);
    target.filmEnglishName = Utils.findRequiredViewAsType(source, R.id.filmEnglishName, "field 'filmEnglishName'", TextView.class);
    target.filmSort = Utils.findRequiredViewAsType(source, R.id.filmSort, "field 'filmSort'", TextView.class);
    target.filmSourceAndTime = Utils.findRequiredViewAsType(source, R.id.filmSourceAndTime, "field 'filmSourceAndTime'", TextView.class);
    target.filmUpcomingTime = Utils.findRequiredViewAsType(source, R.id.filmUpcomingTime, "field 'filmUpcomingTime'", TextView.class);
    target.filmIntroduce = Utils.findRequiredViewAsType(source, R.id.filmIntroduce, "field 'filmIntroduce'", ExpandableTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cinemaLayout = Utils.findRequiredViewAsType(source, R.id.cinemaLayout, "field 'cinemaLayout'", RelativeLayout.class);
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.areaLayout, "field 'areaLayout'", LinearLayout.class);
    target.recyclerArea = Utils.findRequiredViewAsType(source, R.id.recycleArea, "field 'recyclerArea'", RecyclerView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.mMediaController, "field 'mMediaController'", UniversalMediaController.class);
    target.videoViewLayout = Utils.findRequiredViewAsType(source, R.id.videoViewLayout, "field 'videoViewLayout'", FrameLayout.class);
    target.alllayout = Utils.findRequiredViewAsType(source, R.id.alllayout, "field 'alllayout'", RelativeLayout.class);
    // The back, share, city and area buttons have no field on the activity. They are looked up
    // only to attach listeners, and the private fields here hold the only reference to them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'onClick'");
    view7f090396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityBtn, "method 'onClick'");
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaBtn, "method 'onClick'");
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvanceSaleFilmDetailsActivity target = this.target;
    // target is set to null before anything else, so a second unbind fails at this check instead
    // of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.title = null;
    target.refreshLayout = null;
    target.filmIv = null;
    target.playVideoBtn = null;
    target.filmName = null;
    target.filmEnglishName = null;
    target.filmSort = null;
    target.filmSourceAndTime = null;
    target.filmUpcomingTime = null;
    target.filmIntroduce = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.cityTv = null;
    target.areaTv = null;
    target.viewPager = null;
    target.cinemaLayout = null;
    target.areaLayout = null;
    target.recyclerArea = null;
    target.videoView = null;
    target.mMediaController = null;
    target.videoViewLayout = null;
    target.alllayout = null;

    // Removing each listener breaks the chain from view to listener to activity, so after unbind
    // the views no longer keep the activity reachable.
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f090396.setOnClickListener(null);
    view7f090396 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
