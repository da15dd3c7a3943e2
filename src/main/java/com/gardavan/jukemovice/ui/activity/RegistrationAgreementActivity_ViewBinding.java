/*
 * Binds the agreement screen's status bar spacer, title text and WebView into the activity's
 * fields, and sends back-button clicks to the activity's onClick. unbind clears those fields and
 * the listener, and it may run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class RegistrationAgreementActivity_ViewBinding implements Unbinder {
  private RegistrationAgreementActivity target;

  private View backView;

  public RegistrationAgreementActivity_ViewBinding(RegistrationAgreementActivity target) {
    // The decor view is used as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationAgreementActivity_ViewBinding(final RegistrationAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.titleCenter, "field 'titleCenter'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The back button is bound only for its click, so no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationAgreementActivity target = this.target;
    // A repeated unbind throws here, so the fields are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.titleCenter = null;
    target.webView = null;

    // Removing the listener keeps the back view from holding the activity through the click
    // callback.
    backView.setOnClickListener(null);
    backView = null;
  }
}
