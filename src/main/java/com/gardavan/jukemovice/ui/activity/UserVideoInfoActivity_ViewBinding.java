/*
 * Connects UserVideoInfoActivity's annotated fields to the views of its content and routes the
 * back and follow clicks to its onClick. The constructor looks up each view by id and keeps the
 * two clicked views so that unbind can detach their listeners. unbind nulls all fourteen fields
 * and both listeners, and it throws if called a second time.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.view.AutofitViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserVideoInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here means the bindings have already been cleared.
   */
  private UserVideoInfoActivity target;

  private View followLayoutClickView;

  private View backClickView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  @UiThread
  public UserVideoInfoActivity_ViewBinding(UserVideoInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVideoInfoActivity_ViewBinding(final UserVideoInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field, if the id isn't found; the AsType variants
    // also check the view's class.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", RoundedImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sexIv, "field 'sexIv'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.followIv = Utils.findRequiredViewAsType(source, R.id.followIv, "field 'followIv'", ImageView.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.followTv, "field 'followTv'", TextView.class);
    // followLayout is both a field and a click source. It is fetched as a plain View, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.followLayout, "field 'followLayout' and method 'onClick'");
    target.followLayout = Utils.castView(view, R.id.followLayout, "field 'followLayout'", RelativeLayout.class);
    followLayoutClickView = view;
    // DebouncingOnClickListener drops taps that follow too closely on a previous one, so a fast
    // double tap sends a single follow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.followCountsTv = Utils.findRequiredViewAsType(source, R.id.followCountsTv, "field 'followCountsTv'", TextView.class);
    target.fansCountsTv = Utils.findRequiredViewAsType(source, R.id.fansCountsTv, "field 'fansCountsTv'", TextView.class);
    target.likeCountsTv = Utils.findRequiredViewAsType(source, R.id.likeCountsTv, "field 'likeCountsTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.userVideoTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.userVideoViewPager, "field 'viewPager'", AutofitViewPager.class);
    // back has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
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
    UserVideoInfoActivity target = this.target;
    // A second unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.headIv = null;
    target.userNameTv = null;
    target.sexIv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.followIv = null;
    target.followTv = null;
    target.followLayout = null;
    target.followCountsTv = null;
    target.fansCountsTv = null;
    target.likeCountsTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture
    // target.
    followLayoutClickView.setOnClickListener(null);
    followLayoutClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
