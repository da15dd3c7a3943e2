/*
 * Binds ProvinceCityActivity's spacer view, list and titleCenter text view from the source view,
 * so a layout lacking any of these ids throws at bind time. Back-view clicks go to onClick through
 * a debounced listener. unbind nulls the fields, detaches that listener and refuses a second call.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class ProvinceCityActivity_ViewBinding implements Unbinder {
  private ProvinceCityActivity target;

  private View view7f08007b;

  /**
   * Searches the window's decor view, which covers the activity's full view tree.
   */
  public ProvinceCityActivity_ViewBinding(ProvinceCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProvinceCityActivity_ViewBinding(final ProvinceCityActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // The layout's titleCenter view is stored in the field named title.
    target.title = Utils.findRequiredViewAsType(source, R.id.titleCenter, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProvinceCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.recycle = null;
    target.title = null;

    // view7f08007b is read here, so it must still hold the back view bound in the constructor.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
