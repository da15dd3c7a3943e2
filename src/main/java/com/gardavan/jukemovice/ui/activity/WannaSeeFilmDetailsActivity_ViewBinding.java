/*
 * Connects WannaSeeFilmDetailsActivity's annotated view fields to views under a root view, and
 * sends taps on the play, back and share buttons to its onClick. The constructor resolves each id
 * and fails at once if a view is missing or of the wrong class. It keeps the three clickable views
 * so that unbind can remove their listeners. unbind clears every field it set, filmPhoto included,
 * and rejects a second call.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import me.chensir.expandabletextview.ExpandableTextView;

public class WannaSeeFilmDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as cleared.
   */
  private WannaSeeFilmDetailsActivity target;

  /**
   * Holds the play button, kept so unbind can remove its listener. The next two fields do the same
   * for the back and share buttons.
   */
  private View view7f0903fb;

  private View view7f0901e9;

  private View view7f090396;

  public WannaSeeFilmDetailsActivity_ViewBinding(WannaSeeFilmDetailsActivity target) {
    // Uses the decor view as root, so the whole window's view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  public WannaSeeFilmDetailsActivity_ViewBinding(final WannaSeeFilmDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field text when the id is
    // missing. The typed lookups also throw when the class does not match.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.title = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'title'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.filmIv = Utils.findRequiredViewAsType(source, R.id.filmIv, "field 'filmIv'", ImageView.class);
    // Fetched once without a type, then cast for the field. The same view object also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.playVideoBtn, "field 'playVideoBtn' and method 'onClick'");
    target.playVideoBtn = Utils.castView(view, R.id.playVideoBtn, "field 'playVideoBtn'", ImageView.class);
    view7f0903fb = view;
    // Debouncing drops a tap that follows an accepted one too closely, so onClick runs once for a
    // rapid double tap.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.mMediaController, "field 'mMediaController'", UniversalMediaController.class);
    target.videoViewLayout = Utils.findRequiredViewAsType(source, R.id.videoViewLayout, "field 'videoViewLayout'", FrameLayout.class);
    target.alllayout = Utils.findRequiredViewAsType(source, R.id.alllayout, "field 'alllayout'", RelativeLayout.class);
    target.filmPhoto = Utils.findRequiredViewAsType(source, R.id.filmPhoto, "field 'filmPhoto'", RelativeLayout.class);
    // The back and share buttons have no activity field. They are found only to attach listeners.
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
  }

  @Override
  public void unbind() {
    WannaSeeFilmDetailsActivity target = this.target;
    // A second call finds target already null and throws before touching the activity.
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
    target.recyclerView = null;
    target.videoView = null;
    target.mMediaController = null;
    target.videoViewLayout = null;
    target.alllayout = null;
    target.filmPhoto = null;

    // Removing the listeners stops the views from keeping the released activity reachable through
    // them.
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f090396.setOnClickListener(null);
    view7f090396 = null;
  }
}
