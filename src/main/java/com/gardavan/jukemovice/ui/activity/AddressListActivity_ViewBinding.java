/*
 * Connects AddressListActivity's annotated fields and click handler to views in its layout, and
 * undoes that in unbind. Each required view is looked up under the source root and cast to its
 * field's type. Clicks on the add-address button and the back image both go through a debouncing
 * listener to target.onClick, which switches on the view id. Those two views are kept in fields so
 * unbind can detach their listeners.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View view7f0800a0;

  private View view7f080220;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = Utils.findRequiredView(source, R.id.rv_address, "field 'rvAddress'");
    target.rvAddress = Utils.castView(view, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    // The description string names the field and method in the error raised if the view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'onClick'");
    target.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", Button.class);
    view7f0800a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notDataLayout, "field 'notDataLayout'");
    target.notDataLayout = Utils.castView(view, R.id.notDataLayout, "field 'notDataLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f080220 = view;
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
    AddressListActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.rvAddress = null;
    target.btnAddAddress = null;
    target.notDataLayout = null;
    target.imgBack = null;

    // Detaching the listeners drops their references to the activity held through target.
    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;
    view7f080220.setOnClickListener(null);
    view7f080220 = null;
  }
}
