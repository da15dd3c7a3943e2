/*
 * Connects a LocationActivity to its layout. The constructor stores five looked-up views in the
 * activity's fields. It also installs debouncing click listeners on cancel_btn, back and
 * search_btn, all of which call the activity's onClick(View). Those three views are kept here so
 * unbind() can remove their listeners. unbind() also nulls the activity's fields and throws if
 * called twice.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * These three fields hold the back, cancel_btn and search_btn views, in that order, for
   * unbind(). back and search_btn have no activity field, so these are the binding's only
   * references to them.
   */
  private View view7f08007b;

  private View view7f0800bd;

  private View view7f0803d8;

  public LocationActivity_ViewBinding(LocationActivity target) {
    // Because the root is the decor view, the content view must be set before binding, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
    // cancel_btn is both a field and a click target, so it is found once and the same instance is
    // cast for the field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", ImageView.class);
    view7f0800bd = view;
    // Further clicks on any debouncing listener are ignored until the main thread has handled this
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    view7f0803d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind fails here, before the already-null view fields below would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.recyclerView = null;
    target.searchEdt = null;
    target.cancelBtn = null;
    target.loadingLayout = null;

    // Detaching each listener removes the anonymous class that captures the activity, so these
    // views stop holding a reference to it.
    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f0803d8.setOnClickListener(null);
    view7f0803d8 = null;
  }
}
