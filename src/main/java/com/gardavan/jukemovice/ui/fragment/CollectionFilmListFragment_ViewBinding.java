/*
 * Binds the four views of the collected-film page to the fragment's fields, and clears them again
 * on unbind.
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

public class CollectionFilmListFragment_ViewBinding implements Unbinder {
  private CollectionFilmListFragment target;

  /**
   * Each lookup is required, so a layout missing any of these ids, or holding a view of a
   * different type, fails here at bind time.
   */
  public CollectionFilmListFragment_ViewBinding(CollectionFilmListFragment target, View source) {
    this.target = target;

    target.recycleFilm = Utils.findRequiredViewAsType(source, R.id.recycleFilm, "field 'recycleFilm'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectionFilmListFragment target = this.target;
    // unbind works only once. The first call drops the target, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleFilm = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.noDataLayout = null;
  }
}
