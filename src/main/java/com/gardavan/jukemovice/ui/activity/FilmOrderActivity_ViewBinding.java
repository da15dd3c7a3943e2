/*
 * Connects FilmOrderActivity's annotated fields and back-button handler to views in a given root
 * view. The constructor looks up each view by id and assigns it to the matching field, and
 * attaches a click listener to the back view that calls the activity's onClick. unbind reverses
 * this: it nulls each field, detaches the listener and clears the target, so a second unbind
 * throws IllegalStateException.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilmOrderActivity_ViewBinding implements Unbinder {
  private FilmOrderActivity target;

  private View backView;

  @UiThread
  public FilmOrderActivity_ViewBinding(FilmOrderActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilmOrderActivity_ViewBinding(final FilmOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw; the quoted text names the field in that error.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recycleFilmOrder = Utils.findRequiredViewAsType(source, R.id.filmOrderRecycle, "field 'recycleFilmOrder'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loadingTv, "field 'loadingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a click that follows another too quickly, so one tap cannot
    // run onClick twice.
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
    FilmOrderActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.recycleFilmOrder = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.loadingLayout = null;
    target.loadingTv = null;

    // Removes the listener so the back view no longer refers to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
