/*
 * Binds the order-list fragment's views from its inflated layout into the fragment's fields, and
 * sends clicks on the select-all and delete text views to the fragment's single onClick method.
 * The constructor looks up each required view by id and fails if a view is missing or has the
 * wrong type. It also keeps the two clickable views so their listeners can be removed later.
 * unbind may run only once after construction: it nulls the fragment's view fields and clears both
 * listeners, so the fragment no longer holds the old view tree.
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

public class FilmOrderFragment_ViewBinding implements Unbinder {
  private FilmOrderFragment target;

  /**
   * Kept so unbind can remove the click listener from the select-all view even after the
   * fragment's own field has been nulled.
   */
  private View viewSelectAll;

  private View viewDelete;

  public FilmOrderFragment_ViewBinding(final FilmOrderFragment target, View source) {
    this.target = target;

    View view;
    target.recycleFilmOrder = Utils.findRequiredViewAsType(source, R.id.filmOrderRecycle, "field 'recycleFilmOrder'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loadingTv, "field 'loadingTv'", TextView.class);
    target.llDeleteLayout = Utils.findRequiredViewAsType(source, R.id.ll_delete_layout, "field 'llDeleteLayout'", LinearLayout.class);
    // One lookup of the shared local view serves four things: the typed field, the stored
    // reference used by unbind, and the listener setup.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSeleteAll' and method 'onClick'");
    target.tvSeleteAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSeleteAll'", TextView.class);
    viewSelectAll = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // Both clickable views call the same target.onClick, which must tell them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.notDataLayout, "field 'notDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FilmOrderFragment target = this.target;
    // A second call finds target already null and throws, so unbinding happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleFilmOrder = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.loadingLayout = null;
    target.loadingTv = null;
    target.llDeleteLayout = null;
    target.tvSeleteAll = null;
    target.tvDelete = null;
    target.notDataLayout = null;

    // Listeners are removed through the stored views because the fragment's fields were nulled
    // above.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
