/*
 * Connects AllFilmCommentActivity's annotated fields and back-click handler to views in its
 * layout, and undoes that in unbind. The back view is bound only to the onClick method and not to
 * a field, so the binder keeps it itself in order to detach its debouncing listener later. unbind
 * nulls the activity's fields and may run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllFilmCommentActivity_ViewBinding implements Unbinder {
  private AllFilmCommentActivity target;

  private View view7f08007b;

  @UiThread
  public AllFilmCommentActivity_ViewBinding(AllFilmCommentActivity target) {
    // Looks views up under the window's decor view, so the layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllFilmCommentActivity_ViewBinding(final AllFilmCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = Utils.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = Utils.castView(view, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.refreshHeader, "field 'refreshHeader'");
    target.refreshHeader = Utils.castView(view, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    // The description names only the method, since no field receives this view.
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
  @CallSuper
  public void unbind() {
    AllFilmCommentActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.recycle = null;
    target.refreshLayout = null;
    target.refreshHeader = null;

    // Removing the listener drops its reference to the activity held through target.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
