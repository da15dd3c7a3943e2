/*
 * Connects the views of a UseOnceCardFragment's inflated layout to its fields and later clears
 * them. The constructor looks up five views by id under the given root and stores each one, typed,
 * into the fragment. unbind drops the fragment reference and nulls the same fields, and it may run
 * only once per binding object.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UseOnceCardFragment_ViewBinding implements Unbinder {
  private UseOnceCardFragment target;

  /**
   * Each lookup fails with an exception if the id is missing under source or the view has another
   * type, so the layout must contain all five views.
   */
  public UseOnceCardFragment_ViewBinding(UseOnceCardFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.convertLayout = Utils.findRequiredViewAsType(source, R.id.convertLayout, "field 'convertLayout'", RelativeLayout.class);
    target.invalidationCard = Utils.findRequiredViewAsType(source, R.id.invalidationCard, "field 'invalidationCard'", TextView.class);
  }

  @Override
  public void unbind() {
    UseOnceCardFragment target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.convertLayout = null;
    target.invalidationCard = null;
  }
}
