/*
 * Binds the pending-review screen's status bar view, list, refresh layout, refresh header and
 * empty-state layout to the activity, and routes back-button clicks to its onClick. unbind nulls
 * those fields and detaches the listener, and may be called only once per binding.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilmTicketNotCommentActivity_ViewBinding implements Unbinder {
  private FilmTicketNotCommentActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View view7f08007b;

  public FilmTicketNotCommentActivity_ViewBinding(FilmTicketNotCommentActivity target) {
    // Looks up views under the window's decor view, which holds them only after the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public FilmTicketNotCommentActivity_ViewBinding(final FilmTicketNotCommentActivity target,
      View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilmTicketNotCommentActivity target = this.target;
    // A cleared binding has no target, so calling unbind again throws IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.noDataLayout = null;

    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
