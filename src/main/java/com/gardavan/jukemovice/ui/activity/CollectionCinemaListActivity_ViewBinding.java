/*
 * Connects CollectionCinemaListActivity's two @BindView fields and its back-button onClick to
 * views in the layout, and detaches them again in unbind.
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

public class CollectionCinemaListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws IllegalStateException.
   */
  private CollectionCinemaListActivity target;

  /**
   * Keeps the back view so unbind can remove the click listener set on it.
   */
  private View view2131230843;

  @UiThread
  public CollectionCinemaListActivity_ViewBinding(CollectionCinemaListActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionCinemaListActivity_ViewBinding(final CollectionCinemaListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field in the message.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recycleCinema = Utils.findRequiredViewAsType(source, R.id.recycleCinema, "field 'recycleCinema'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230843 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // posted.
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
    CollectionCinemaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.recycleCinema = null;

    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
