/*
 * Binds SearchOnceCardCinemaActivity's annotated fields and its click handler to views in a
 * layout, as a ButterKnife Unbinder. The constructor finds each required view by id and stores it
 * in the target's fields. It also gives cancelBtn and back debounced listeners that call
 * target.onClick. unbind reverses this by nulling those fields and detaching both listeners.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class SearchOnceCardCinemaActivity_ViewBinding implements Unbinder {
  private SearchOnceCardCinemaActivity target;

  private View view2131230843;

  private View view2131230903;

  public SearchOnceCardCinemaActivity_ViewBinding(SearchOnceCardCinemaActivity target) {
    // With no source view given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SearchOnceCardCinemaActivity_ViewBinding(final SearchOnceCardCinemaActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, naming the field in the message.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.searchEdt, "field 'searchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", ImageView.class);
    // The view is kept here so that unbind can detach its listener.
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycleCinema = Utils.findRequiredViewAsType(source, R.id.recycleCinema, "field 'recycleCinema'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // back has no field in the activity; it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchOnceCardCinemaActivity target = this.target;
    // A null target marks bindings already cleared, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.searchEdt = null;
    target.cancelBtn = null;
    target.recycleCinema = null;
    target.loadingLayout = null;

    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
