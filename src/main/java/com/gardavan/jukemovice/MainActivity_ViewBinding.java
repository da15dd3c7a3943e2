/*
 * Binds MainActivity's tab views and wires its four bottom buttons to MainActivity.onClick, in the
 * form ButterKnife uses for @BindView and @OnClick; unbind() undoes both. Lookups go through the
 * Utils.findRequired methods, which throw if an id is missing or the view has the wrong type. A
 * layout change that drops one of these ids therefore fails at binding time.
 */
package com.gardavan.jukemovice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind() can detach the click listeners; the activity has no fields for these
   * buttons.
   */
  private View homeFilmBtn;
  private View homeVideoBtn;
  private View homeShopBtn;
  private View homeMyBtn;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole window content.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.filmTv = Utils.findRequiredViewAsType(source, R.id.filmTv, "field 'filmTv'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.videoTv = Utils.findRequiredViewAsType(source, R.id.videoTv, "field 'videoTv'", TextView.class);
    target.shopTv = Utils.findRequiredViewAsType(source, R.id.shopTv, "field 'shopTv'", TextView.class);
    target.myTv = Utils.findRequiredViewAsType(source, R.id.myTv, "field 'myTv'", TextView.class);
    target.filmIv = Utils.findRequiredViewAsType(source, R.id.filmIv, "field 'filmIv'", ImageView.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'videoIv'", ImageView.class);
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.shopIv, "field 'shopIv'", ImageView.class);
    target.myIv = Utils.findRequiredViewAsType(source, R.id.myIv, "field 'myIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.homeFilmBtn, "method 'onClick'");
    homeFilmBtn = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeVideoBtn, "method 'onClick'");
    homeVideoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeShopBtn, "method 'onClick'");
    homeShopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeMyBtn, "method 'onClick'");
    homeMyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws because target is already null. Clearing the fields and listeners lets
   * the activity and the views stop referencing each other.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filmTv = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.videoTv = null;
    target.shopTv = null;
    target.myTv = null;
    target.filmIv = null;
    target.videoIv = null;
    target.shopIv = null;
    target.myIv = null;

    homeFilmBtn.setOnClickListener(null);
    homeFilmBtn = null;
    homeVideoBtn.setOnClickListener(null);
    homeVideoBtn = null;
    homeShopBtn.setOnClickListener(null);
    homeShopBtn = null;
    homeMyBtn.setOnClickListener(null);
    homeMyBtn = null;
  }
}
