/*
 * Looks up the not-yet-reviewed list fragment's recycler view, refresh layout and refresh header
 * by id in its inflated view and assigns them to its fields. The constructor fails at once if any
 * of these views is missing or has another type. unbind nulls those fields and may be called only
 * once.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilmTicketNotCommentFragment_ViewBinding implements Unbinder {
  private FilmTicketNotCommentFragment target;

  public FilmTicketNotCommentFragment_ViewBinding(FilmTicketNotCommentFragment target,
      View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
  }

  @Override
  public void unbind() {
    FilmTicketNotCommentFragment target = this.target;
    // target is cleared just below, so a repeated unbind fails here and never touches the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
  }
}
