/*
 * Looks up the four views SystemNewsFragment uses from its root view, stores them in the
 * fragment's fields, and clears them in unbind. No listeners are attached here; the fragment wires
 * refresh and item clicks itself.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemNewsFragment_ViewBinding implements Unbinder {
  private SystemNewsFragment target;

  /**
   * Each lookup throws if its id is missing from source or the view has another class, so the
   * layout must contain all four.
   */
  public SystemNewsFragment_ViewBinding(SystemNewsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.recycleSystemNews = Utils.findRequiredViewAsType(source, R.id.recycleSystemNews, "field 'recycleSystemNews'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SystemNewsFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.refreshHeader = null;
    target.recycleSystemNews = null;
    target.noDataLayout = null;
  }
}
