/*
 * Connects TicketNoticeActivity to its layout. It looks up the status-bar view and the remark text
 * view, and sends back-button clicks to the activity's onClick. unbind undoes both, and only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class TicketNoticeActivity_ViewBinding implements Unbinder {
  private TicketNoticeActivity target;

  private View view7f08007b;

  public TicketNoticeActivity_ViewBinding(TicketNoticeActivity target) {
    // With no explicit root, the views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TicketNoticeActivity_ViewBinding(final TicketNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, and the quoted text names the
    // member in that error.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remarkTv, "field 'remarkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketNoticeActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.remarkTv = null;

    // The field kept at bind time lets the back button's listener be detached here.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
