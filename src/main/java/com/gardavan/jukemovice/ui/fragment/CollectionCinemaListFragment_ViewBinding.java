/*
 * Binds the two annotated fields of CollectionCinemaListFragment to views found by id in source,
 * failing if a view is missing or has another type. unbind clears both fields.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class CollectionCinemaListFragment_ViewBinding implements Unbinder {
  private CollectionCinemaListFragment target;

  public CollectionCinemaListFragment_ViewBinding(CollectionCinemaListFragment target,
      View source) {
    this.target = target;

    target.recycleCinema = Utils.findRequiredViewAsType(source, R.id.recycleCinema, "field 'recycleCinema'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectionCinemaListFragment target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleCinema = null;
    target.noDataLayout = null;
  }
}
