/*
 * Connects the comment screen's views to the activity fields it reads, and sends clicks on both
 * the back button and the confirm button to the same onClick, which tells them apart by view id.
 * The clickable views are kept in fields so unbind can detach their listeners. unbind clears every
 * bound field and throws if called a second time.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class FilmTicketAndCinemaCommentActivity_ViewBinding implements Unbinder {
  private FilmTicketAndCinemaCommentActivity target;

  /**
   * Back button, kept so unbind can clear its click listener.
   */
  private View view7f08007b;

  /**
   * Confirm button, kept for the same reason.
   */
  private View view7f080120;

  public FilmTicketAndCinemaCommentActivity_ViewBinding(FilmTicketAndCinemaCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilmTicketAndCinemaCommentActivity_ViewBinding(
      final FilmTicketAndCinemaCommentActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.commentRb = Utils.findRequiredViewAsType(source, R.id.commentRb, "field 'commentRb'", RatingBar.class);
    target.markTv = Utils.findRequiredViewAsType(source, R.id.markTv, "field 'markTv'", TextView.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.commentEdt, "field 'commentEdt'", EditText.class);
    target.commentNumberTv = Utils.findRequiredViewAsType(source, R.id.commentNumberTv, "field 'commentNumberTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.titleCenter, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step it posts after each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
    view7f080120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilmTicketAndCinemaCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.commentRb = null;
    target.markTv = null;
    target.commentEdt = null;
    target.commentNumberTv = null;
    target.loadingLayout = null;
    target.titleCenter = null;

    // Listeners are removed before the fields are nulled, so the views no longer call into the
    // released activity.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}
