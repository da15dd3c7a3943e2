/*
 * Connects HomeMyFragment to the views of its inflated layout: the constructor fills 13 of the
 * fragment's view fields and attaches click listeners to 27 views. Each of those listeners
 * forwards to the fragment's single onClick method. Every lookup goes through ButterKnife's Utils,
 * which throws at once if an id is missing from the layout or the view has the wrong type, and
 * puts the quoted description in the message. unbind reverses this work and may run only once per
 * binding, because a second call throws IllegalStateException.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeMyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HomeMyFragment target;

  /**
   * Each of these view fields keeps one view that received a click listener, so unbind can remove
   * the listener later; only two of these views are also stored on the fragment.
   */
  private View view2131231234;

  private View view2131231098;

  private View view2131231388;

  private View view2131231685;

  private View view2131231746;

  private View view2131231040;

  private View view2131231453;

  private View view2131231032;

  private View view2131231559;

  private View view2131232025;

  private View view2131231109;

  private View view2131231598;

  private View view2131231301;

  private View view2131231567;

  private View view2131230870;

  private View view2131231432;

  private View view2131230996;

  private View view2131231458;

  private View view2131230986;

  private View view2131230752;

  private View view2131231648;

  private View view2131231657;

  private View view2131231656;

  private View view2131231654;

  private View view2131231653;

  private View view2131231655;

  private View view2131231652;

  /**
   * Every lookup runs eagerly against source, the root of the inflated layout, so a layout missing
   * any of the listed ids fails here rather than on first use.
   */
  public HomeMyFragment_ViewBinding(final HomeMyFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each click-bound view: the view is found into it, sometimes
    // cast into a fragment field, and then kept in its own field before the next lookup overwrites
    // it.
    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // findRequiredViewAsType combines the lookup and a checked cast; the field gets the typed view
    // directly and no listener is attached.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integralTv, "field 'integralTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    // headIv is both a field and a click target, so the view is found once and then cast with
    // castView, making the field and the listener host the same instance.
    view = Utils.findRequiredView(source, R.id.headIv, "field 'headIv' and method 'onClick'");
    // castView throws with the given description if the found view is not a RoundedImageView.
    target.headIv = Utils.castView(view, R.id.headIv, "field 'headIv'", RoundedImageView.class);
    view2131231234 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabled on a later main-thread pass, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target and keeps the fragment reachable until unbind
        // clears it; since every listener calls the same method, the fragment tells sources apart
        // by v.getId().
        target.onClick(v);
      }
    });
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTimeTv, "field 'createTimeTv'", TextView.class);
    // Same pattern as headIv: the logout button is both a typed field on the fragment and a click
    // source.
    view = Utils.findRequiredView(source, R.id.exitLoginBtn, "field 'exitLoginBtn' and method 'onClick'");
    target.exitLoginBtn = Utils.castView(view, R.id.exitLoginBtn, "field 'exitLoginBtn'", Button.class);
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.couponCountTv = Utils.findRequiredViewAsType(source, R.id.couponCountTv, "field 'couponCountTv'", TextView.class);
    target.oneCardPassCountTv = Utils.findRequiredViewAsType(source, R.id.oneCardPassCountTv, "field 'oneCardPassCountTv'", TextView.class);
    // These two containers have different types, RelativeLayout and LinearLayout, so the
    // fragment's field types must match these classes or the cast fails here.
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'loginLayout'", RelativeLayout.class);
    target.unLoginLayout = Utils.findRequiredViewAsType(source, R.id.unLoginLayout, "field 'unLoginLayout'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // From here on, views are bound for clicks only and the fragment has no field for them, so the
    // reference kept in this class is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
    view2131231388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanIv, "method 'onClick'");
    view2131231685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'onClick'");
    view2131231746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerServiceIv, "method 'onClick'");
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oneCardPassLayout, "method 'onClick'");
    view2131231453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.couponLayout, "method 'onClick'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.realNameLayout, "method 'onClick'");
    view2131231559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoLayout, "method 'onClick'");
    view2131232025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBackLayout, "method 'onClick'");
    view2131231109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onClick'");
    view2131231598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.investBtn, "method 'onClick'");
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiverAddressIvLayout, "method 'onClick'");
    view2131231567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.billLayout, "method 'onClick'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newsLayout, "method 'onClick'");
    view2131231432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentOnLayout, "method 'onClick'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderLayout, "method 'onClick'");
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectLayout, "method 'onClick'");
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUsLayout, "method 'onClick'");
    view2131230752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last seven click targets follow the same find, store and listen steps; unbind releases
    // them in this same order.
    view = Utils.findRequiredView(source, R.id.rl_cinema_order, "method 'onClick'");
    view2131231648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_youxuan_order, "method 'onClick'");
    view2131231657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_order, "method 'onClick'");
    view2131231656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_be_paid, "method 'onClick'");
    view2131231654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_be_delivered, "method 'onClick'");
    view2131231653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_be_received, "method 'onClick'");
    view2131231655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund, "method 'onClick'");
    view2131231652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the fragment while a second call sees null.
    HomeMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before any view is touched, the binding counts as cleared even if
    // a later step throws.
    this.target = null;

    // Dropping the fragment's references lets the old view hierarchy be collected while the
    // fragment object itself may live on.
    target.view = null;
    target.refreshLayout = null;
    target.userName = null;
    target.integralTv = null;
    target.balanceTv = null;
    target.headIv = null;
    target.createTimeTv = null;
    target.exitLoginBtn = null;
    target.couponCountTv = null;
    target.oneCardPassCountTv = null;
    target.loginLayout = null;
    target.unLoginLayout = null;
    target.loadingLayout = null;

    // Each listener is removed before its reference is dropped; otherwise the views would keep
    // listeners that capture the fragment.
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231388.setOnClickListener(null);
    view2131231388 = null;
    view2131231685.setOnClickListener(null);
    view2131231685 = null;
    view2131231746.setOnClickListener(null);
    view2131231746 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231453.setOnClickListener(null);
    view2131231453 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231559.setOnClickListener(null);
    view2131231559 = null;
    view2131232025.setOnClickListener(null);
    view2131232025 = null;
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
    view2131231598.setOnClickListener(null);
    view2131231598 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
    view2131231567.setOnClickListener(null);
    view2131231567 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;
    view2131231648.setOnClickListener(null);
    view2131231648 = null;
    view2131231657.setOnClickListener(null);
    view2131231657 = null;
    view2131231656.setOnClickListener(null);
    view2131231656 = null;
    view2131231654.setOnClickListener(null);
    view2131231654 = null;
    view2131231653.setOnClickListener(null);
    view2131231653 = null;
    view2131231655.setOnClickListener(null);
    view2131231655 = null;
    view2131231652.setOnClickListener(null);
    view2131231652 = null;
  }
}
