/*
 * Binds the six view fields of an InvalidationOnceCardPassFragment from a source view through
 * ButterKnife's Utils lookups and nulls them again on unbind. These are the fields that fragment
 * uses in initView, its refresh setup and its result callbacks, so they must be bound before those
 * run and are invalid after unbind.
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

public class InvalidationOnceCardPassFragment_ViewBinding implements Unbinder {
  private InvalidationOnceCardPassFragment target;

  public InvalidationOnceCardPassFragment_ViewBinding(InvalidationOnceCardPassFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail with an exception that names
    // the field in quotes.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.convertLayout = Utils.findRequiredViewAsType(source, R.id.convertLayout, "field 'convertLayout'", RelativeLayout.class);
    target.invalidationCard = Utils.findRequiredViewAsType(source, R.id.invalidationCard, "field 'invalidationCard'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InvalidationOnceCardPassFragment target = this.target;
    // The target is cleared on the first call, so calling unbind again throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.convertLayout = null;
    target.invalidationCard = null;
    target.noDataLayout = null;
  }
}
