/*
 * Connects FilmTicketOrderDetailsActivity to its layout. The constructor looks up each required
 * view by ID in `source`, casts it to the field's type and stores it in the activity. It also
 * sends clicks on the back view to the activity's onClick through a debouncing listener. unbind
 * reverses this by nulling the fields and removing the listener, and it may run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FilmTicketOrderDetailsActivity_ViewBinding implements Unbinder {
  private FilmTicketOrderDetailsActivity target;

  /**
   * Holds the back view so that unbind can detach its click listener after the target reference is
   * gone.
   */
  private View view7f08007b;

  public FilmTicketOrderDetailsActivity_ViewBinding(FilmTicketOrderDetailsActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FilmTicketOrderDetailsActivity_ViewBinding(final FilmTicketOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not in the layout. The quoted text names the field in
    // that error message.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
    target.filmIv = Utils.findRequiredViewAsType(source, R.id.filmIv, "field 'filmIv'", RoundedImageView.class);
    target.filmNameTv = Utils.findRequiredViewAsType(source, R.id.filmNameTv, "field 'filmNameTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.payTypeTv, "field 'payTypeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.hallTv = Utils.findRequiredViewAsType(source, R.id.hallTv, "field 'hallTv'", TextView.class);
    target.sessionTv = Utils.findRequiredViewAsType(source, R.id.sessionTv, "field 'sessionTv'", TextView.class);
    target.cinemaTv = Utils.findRequiredViewAsType(source, R.id.cinemaTv, "field 'cinemaTv'", TextView.class);
    target.seatTv = Utils.findRequiredViewAsType(source, R.id.seatTv, "field 'seatTv'", TextView.class);
    target.ticketPriceTv = Utils.findRequiredViewAsType(source, R.id.ticketPriceTv, "field 'ticketPriceTv'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.couponTv, "field 'couponTv'", TextView.class);
    target.ticketCodeTv = Utils.findRequiredViewAsType(source, R.id.ticketCodeTv, "field 'ticketCodeTv'", TextView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcodeIv, "field 'qrcodeIv'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The back view is not stored on the activity. Only its click listener is bound, and it
    // forwards to onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // The debouncing listener drops repeat clicks that arrive while one is still being handled, so
    // a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilmTicketOrderDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binder no longer refers to the activity even
    // though the field clearing runs after.
    this.target = null;

    target.view = null;
    target.orderIdTv = null;
    target.filmIv = null;
    target.filmNameTv = null;
    target.payTypeTv = null;
    target.timeTv = null;
    target.hallTv = null;
    target.sessionTv = null;
    target.cinemaTv = null;
    target.seatTv = null;
    target.ticketPriceTv = null;
    target.couponTv = null;
    target.ticketCodeTv = null;
    target.qrcodeIv = null;
    target.loadingLayout = null;

    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
