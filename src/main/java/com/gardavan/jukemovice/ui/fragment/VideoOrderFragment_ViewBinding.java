/*
 * Connects VideoOrderFragment's view fields to views found by id under the given root view, and
 * routes clicks on the select-all and delete buttons to the fragment's onClick. The constructor
 * must run before the fragment uses those fields. unbind later clears them and detaches the two
 * click listeners, and it may be called only once.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoOrderFragment_ViewBinding implements Unbinder {
  private VideoOrderFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewTvSelectAll;

  private View viewTvDelete;

  public VideoOrderFragment_ViewBinding(final VideoOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has another
    // type; the quoted text names the field in that message.
    target.recycleVideoOrder = Utils.findRequiredViewAsType(source, R.id.videoOrderRecycle, "field 'recycleVideoOrder'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.llDeleteLayout = Utils.findRequiredViewAsType(source, R.id.ll_delete_layout, "field 'llDeleteLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSeleteAll' and method 'onClick'");
    target.tvSeleteAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSeleteAll'", TextView.class);
    viewTvSelectAll = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.notDataLayout, "field 'notDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoOrderFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleVideoOrder = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.llDeleteLayout = null;
    target.tvSeleteAll = null;
    target.tvDelete = null;
    target.notDataLayout = null;

    // Removes the listeners that call into the target, so these views no longer reach the
    // fragment.
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
