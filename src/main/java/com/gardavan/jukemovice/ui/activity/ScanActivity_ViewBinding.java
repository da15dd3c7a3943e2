/*
 * Connects ScanActivity's layout to its fields and its click handler using ButterKnife. The
 * constructor looks up the status-bar view and the ZXingView scanner view. It also attaches
 * debounced click listeners to the back and photos views. Both listeners forward to
 * target.onClick, which tells them apart by view id. unbind reverses all of this once, and a
 * second call throws.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.gardavan.jukemovice.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view2131296313;

  private View view2131296479;

  /**
   * Given only the activity, its window's decor view becomes the root for every id lookup below.
   */
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ZXingView = Utils.findRequiredViewAsType(source, R.id.ZXingView, "field 'ZXingView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photos, "method 'onClick'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ZXingView = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer hold it.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
  }
}
