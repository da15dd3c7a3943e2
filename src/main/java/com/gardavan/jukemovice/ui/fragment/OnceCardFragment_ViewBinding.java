/*
 * Binds OnceCardFragment's view fields and click handlers from a root view, and later undoes those
 * bindings. The constructor looks up five required views by id and stores them in the fragment. It
 * then attaches debouncing listeners to the convertTv, scanIv and invalidationCard views, each
 * forwarding to onClick. Those three views are kept in fields so unbind can detach their
 * listeners, and unbind clears target first so a second call throws.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnceCardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later acts as the sign that bindings are already cleared.
   */
  private OnceCardFragment target;

  /**
   * Each of the three view fields keeps a clicked view so unbind can remove its listener and drop
   * the reference.
   */
  private View view7f08012e;

  private View view7f0803c5;

  private View view7f080243;

  @UiThread
  public OnceCardFragment_ViewBinding(final OnceCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, and its message
    // includes the quoted field description.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.convertEdt = Utils.findRequiredViewAsType(source, R.id.convertEdt, "field 'convertEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.convertTv, "method 'onClick'");
    view7f08012e = view;
    // A debouncing listener drops rapid repeat taps, so one tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanIv, "method 'onClick'");
    view7f0803c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invalidationCard, "method 'onClick'");
    view7f080243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnceCardFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.loadingLayout = null;
    target.convertEdt = null;

    view7f08012e.setOnClickListener(null);
    view7f08012e = null;
    view7f0803c5.setOnClickListener(null);
    view7f0803c5 = null;
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
  }
}
