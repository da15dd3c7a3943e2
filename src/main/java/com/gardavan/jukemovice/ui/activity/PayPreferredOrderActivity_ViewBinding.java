/*
 * Binds PayPreferredOrderActivity's placeholder view and WebView fields, and routes clicks on back
 * to target.onClick. unbind clears both fields and the listener, and may run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class PayPreferredOrderActivity_ViewBinding implements Unbinder {
  private PayPreferredOrderActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f08007b;

  public PayPreferredOrderActivity_ViewBinding(PayPreferredOrderActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayPreferredOrderActivity_ViewBinding(final PayPreferredOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the WebView lookup also checks its type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // Debounced so repeated quick taps on back call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayPreferredOrderActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.webView = null;

    // Removes the listener so the back view no longer references this binding's target.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
