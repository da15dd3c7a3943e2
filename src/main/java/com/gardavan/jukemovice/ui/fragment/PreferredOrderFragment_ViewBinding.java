/*
 * Links each view field of PreferredOrderFragment to its view in the given root by id, throwing if
 * an id is absent or the view has the wrong type. It also sends clicks on the select-all and
 * delete views to the fragment's onClick through a debouncing listener. Those two views are kept
 * in fields so unbind can detach their listeners; unbind nulls every field and may run only once.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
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

public class PreferredOrderFragment_ViewBinding implements Unbinder {
  private PreferredOrderFragment target;

  /**
   * Holds the select-all view so unbind can remove its click listener.
   */
  private View view7f0804bf;

  /**
   * Holds the delete view so unbind can remove its click listener.
   */
  private View view7f08048c;

  @UiThread
  public PreferredOrderFragment_ViewBinding(final PreferredOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or of another type, so the layout
    // must define every id bound here.
    target.recyclePreferredOrder = Utils.findRequiredViewAsType(source, R.id.preferredOrderRecycle, "field 'recyclePreferredOrder'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.llDeleteLayout = Utils.findRequiredViewAsType(source, R.id.ll_delete_layout, "field 'llDeleteLayout'", LinearLayout.class);
    // The view is fetched untyped first so one reference serves both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSeleteAll' and method 'onClick'");
    target.tvSeleteAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSeleteAll'", TextView.class);
    view7f0804bf = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f08048c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.notDataLayout, "field 'notDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferredOrderFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclePreferredOrder = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.loadingLayout = null;
    target.llDeleteLayout = null;
    target.tvSeleteAll = null;
    target.tvDelete = null;
    target.notDataLayout = null;

    // Listeners are removed so the kept views no longer call into the fragment.
    view7f0804bf.setOnClickListener(null);
    view7f0804bf = null;
    view7f08048c.setOnClickListener(null);
    view7f08048c = null;
  }
}
