/*
 * Binds CommentCinemaActivity's view and titleCenter fields and its back click, and releases them
 * in unbind.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class CommentCinemaActivity_ViewBinding implements Unbinder {
  /**
   * A null target means unbind has already run; calling it again throws IllegalStateException.
   */
  private CommentCinemaActivity target;

  /**
   * Kept so unbind can clear the back view's click listener.
   */
  private View view2131230843;

  @UiThread
  public CommentCinemaActivity_ViewBinding(CommentCinemaActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentCinemaActivity_ViewBinding(final CommentCinemaActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.titleCenter, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230843 = view;
    // The debouncing listener drops a click that arrives before the previous one has been posted.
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
    CommentCinemaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.titleCenter = null;

    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
