/*
 * Binds SearchCinemaActivity's six view fields and its onClick handler with ButterKnife. cancelBtn
 * is both a field and a click source, while back and deleteSearchHistory only get listeners. Each
 * listener is a DebouncingOnClickListener that forwards to target.onClick, which dispatches by
 * view id. unbind may run once, clearing the fields and removing the listeners.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class SearchCinemaActivity_ViewBinding implements Unbinder {
  private SearchCinemaActivity target;

  private View view2131296383;

  private View view2131296313;

  private View view2131296343;

  /**
   * Given only the activity, its window's decor view becomes the root for every id lookup.
   */
  public SearchCinemaActivity_ViewBinding(SearchCinemaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchCinemaActivity_ViewBinding(final SearchCinemaActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.searchEdt, "field 'searchEdt'", EditText.class);
    // One lookup serves both roles. castView then checks that the view is an ImageView before it
    // is stored, and fails with the given description otherwise.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", ImageView.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleCinema = Utils.findRequiredViewAsType(source, R.id.recycleCinema, "field 'recycleCinema'", RecyclerView.class);
    target.recycleSearchHistoryCinema = Utils.findRequiredViewAsType(source, R.id.recycleSearchHistoryCinema, "field 'recycleSearchHistoryCinema'", RecyclerView.class);
    target.searchHistoryCinemaLayout = Utils.findRequiredViewAsType(source, R.id.searchHistoryCinemaLayout, "field 'searchHistoryCinemaLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteSearchHistory, "method 'onClick'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCinemaActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.searchEdt = null;
    target.cancelBtn = null;
    target.recycleCinema = null;
    target.recycleSearchHistoryCinema = null;
    target.searchHistoryCinemaLayout = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listener classes.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
