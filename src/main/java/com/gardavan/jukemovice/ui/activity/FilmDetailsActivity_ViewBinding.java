/*
 * Looks up every view the film details screen keeps in a field, starting from one root view, and
 * stores each one straight into the activity. It also sends the clicks of eight views to the
 * activity's single onClick method. The binder keeps the activity and those eight clickable views
 * until unbind, which nulls the activity's fields, removes the listeners and clears its own
 * references. It must be built after the layout is inflated and unbound at most once.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.view.AutoPollRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import me.chensir.expandabletextview.ExpandableTextView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Binds FilmDetailsActivity's views and click handlers, and releases them again in unbind.
 */
public class FilmDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind. Setting it to null is what marks the binding as
   * released.
   */
  private FilmDetailsActivity target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can detach it later.
   * The listeners capture the activity, so a view left with one would keep the activity reachable.
   */
  private View view2131232196;

  private View view2131232179;

  private View view2131232077;

  private View view2131232195;

  private View view2131232187;

  private View view2131232192;

  private View view2131231746;

  private View view2131232186;

  public FilmDetailsActivity_ViewBinding(FilmDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view. Otherwise every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing from the layout, or the view has the wrong
   * class, ButterKnife throws IllegalStateException. The quoted text names the field or method
   * involved and becomes part of that message.
   */
  public FilmDetailsActivity_ViewBinding(final FilmDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View with no cast, since only the base type is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The id here is spelled loadinglayout in lower case, unlike the field name, so renaming the
    // id in the layout means changing it here too.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'title'", RelativeLayout.class);
    target.videoViewLayout = Utils.findRequiredViewAsType(source, R.id.videoViewLayout, "field 'videoViewLayout'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.mMediaController, "field 'mMediaController'", UniversalMediaController.class);
    target.alllayout = Utils.findRequiredViewAsType(source, R.id.alllayout, "field 'alllayout'", RelativeLayout.class);
    target.recyclePhoto = Utils.findRequiredViewAsType(source, R.id.recyclePhoto, "field 'recyclePhoto'", AutoPollRecyclerView.class);
    target.recycleActors = Utils.findRequiredViewAsType(source, R.id.recycleActors, "field 'recycleActors'", RecyclerView.class);
    target.recycleReply = Utils.findRequiredViewAsType(source, R.id.recycleReply, "field 'recycleReply'", RecyclerView.class);
    target.wantSeeandCommentlayout = Utils.findRequiredViewAsType(source, R.id.wantSeeandCommentlayout, "field 'wantSeeandCommentlayout'", LinearLayout.class);
    // buyBtn is both a field and a click source. It is found once, cast into the field, remembered
    // for unbind, and then given the listener.
    view = Utils.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buyBtn, "field 'buyBtn'", TextView.class);
    view2131232196 = view;
    // The listener captures the final target. Every bound click goes to the same onClick, which
    // has to tell the views apart by their id. DebouncingOnClickListener drops a repeat click that
    // arrives before the previous one has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wantSeeIv = Utils.findRequiredViewAsType(source, R.id.wantSeeIv, "field 'wantSeeIv'", ImageView.class);
    target.wantSeeTv = Utils.findRequiredViewAsType(source, R.id.wantSeeTv, "field 'wantSeeTv'", TextView.class);
    target.filmIv = Utils.findRequiredViewAsType(source, R.id.filmIv, "field 'filmIv'", ImageView.class);
    target.filmName = Utils.findRequiredViewAsType(source, R.id.filmName, "field 'filmName'", TextView.class);
    target.filmIntroduce = Utils.findRequiredViewAsType(source, R.id.filmIntroduce, "field 'filmIntroduce'", ExpandableTextView.class);
    target.filmSort = Utils.findRequiredViewAsType(source, R.id.filmSort, "field 'filmSort'", TextView.class);
    target.filmDirector = Utils.findRequiredViewAsType(source, R.id.filmDirector, "field 'filmDirector'", TextView.class);
    target.filmActors = Utils.findRequiredViewAsType(source, R.id.filmActors, "field 'filmActors'", TextView.class);
    target.filmSourceAndTime = Utils.findRequiredViewAsType(source, R.id.filmSourceAndTime, "field 'filmSourceAndTime'", TextView.class);
    target.filmUpcomingTime = Utils.findRequiredViewAsType(source, R.id.filmUpcomingTime, "field 'filmUpcomingTime'", TextView.class);
    // The same field-plus-click pattern as buyBtn: the play button is cast to ImageView before the
    // listener is set.
    view = Utils.findRequiredView(source, R.id.playVideoBtn, "field 'playVideoBtn' and method 'onClick'");
    target.playVideoBtn = Utils.castView(view, R.id.playVideoBtn, "field 'playVideoBtn'", ImageView.class);
    view2131232179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.commentListLayout, "field 'commentListLayout'", RelativeLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.replyContent, "field 'replyContent'", TextView.class);
    target.filmActorsLayout = Utils.findRequiredViewAsType(source, R.id.filmActorsLayout, "field 'filmActorsLayout'", RelativeLayout.class);
    target.filmPhotoLayout = Utils.findRequiredViewAsType(source, R.id.filmPhotoLayout, "field 'filmPhotoLayout'", RelativeLayout.class);
    // back is bound only to the click handler. The activity gets no field for it, so the view
    // lives only in the binder.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131232077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentLayout, "method 'onClick'");
    view2131232195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentReplylayout, "method 'onClick'");
    view2131232187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wantSeeLayout, "method 'onClick'");
    view2131232192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'onClick'");
    view2131231746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the eight click bindings. Each one needs a matching release in unbind.
    view = Utils.findRequiredView(source, R.id.allCommentTv, "method 'onClick'");
    view2131232186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy so that the field can be cleared before the views are released.
    FilmDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so the layout can be collected once the
    // activity is gone.
    target.view = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.title = null;
    target.videoViewLayout = null;
    target.videoView = null;
    target.mMediaController = null;
    target.alllayout = null;
    target.recyclePhoto = null;
    target.recycleActors = null;
    target.recycleReply = null;
    target.wantSeeandCommentlayout = null;
    target.buyBtn = null;
    target.wantSeeIv = null;
    target.wantSeeTv = null;
    target.filmIv = null;
    target.filmName = null;
    target.filmIntroduce = null;
    target.filmSort = null;
    target.filmDirector = null;
    target.filmActors = null;
    target.filmSourceAndTime = null;
    target.filmUpcomingTime = null;
    target.playVideoBtn = null;
    target.commentListLayout = null;
    target.headIv = null;
    target.nameTv = null;
    target.ratingBar = null;
    target.replyContent = null;
    target.filmActorsLayout = null;
    target.filmPhotoLayout = null;

    // Removes every listener first and only then drops the reference. After this the views no
    // longer hold on to the activity.
    view2131232196.setOnClickListener(null);
    view2131232196 = null;
    view2131232179.setOnClickListener(null);
    view2131232179 = null;
    view2131232077.setOnClickListener(null);
    view2131232077 = null;
    view2131232195.setOnClickListener(null);
    view2131232195 = null;
    view2131232187.setOnClickListener(null);
    view2131232187 = null;
    view2131232192.setOnClickListener(null);
    view2131232192 = null;
    view2131231746.setOnClickListener(null);
    view2131231746 = null;
    view2131232186.setOnClickListener(null);
    view2131232186 = null;
  }
}
