/*
 * Connects UpcomingFilmFragment's four @BindView fields to views in its inflated layout, and
 * clears them again. The constructor looks up each view by id and type, and unbind sets the fields
 * back to null. The target reference also serves as a flag, so unbind can run only once.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UpcomingFilmFragment_ViewBinding implements Unbinder {
  private UpcomingFilmFragment target;

  @UiThread
  public UpcomingFilmFragment_ViewBinding(UpcomingFilmFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or holds a view of another type, and the
    // quoted field name identifies which binding failed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingFilmFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.loadingLayout = null;
  }
}
