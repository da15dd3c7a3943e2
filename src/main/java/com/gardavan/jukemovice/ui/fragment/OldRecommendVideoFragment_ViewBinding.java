/*
 * Binds the fragment's three view fields from the inflated root by id, where each lookup through
 * Utils.findRequiredViewAsType is required and checked against the field's type. unbind nulls
 * those fields and the target reference.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OldRecommendVideoFragment_ViewBinding implements Unbinder {
  private OldRecommendVideoFragment target;

  public OldRecommendVideoFragment_ViewBinding(OldRecommendVideoFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.recycleVideo = Utils.findRequiredViewAsType(source, R.id.recycleVideo, "field 'recycleVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OldRecommendVideoFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.refreshHeader = null;
    target.recycleVideo = null;
  }
}
