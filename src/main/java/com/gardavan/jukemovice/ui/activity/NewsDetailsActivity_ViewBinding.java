/*
 * Looks up the news-detail layout's placeholder, title, date and WebView in the source view and
 * assigns them to NewsDetailsActivity's fields. Taps on the back view go through a debouncing
 * listener to its onClick, and unbind clears those fields and the listener.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  private View view7f08007b;

  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    // Uses the activity's decor view as the root, so every bound id must exist somewhere in the
    // window, or binding fails right away.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTitle'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // Clearing target first makes a repeat call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.newsTitle = null;
    target.dateTv = null;
    target.webView = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
