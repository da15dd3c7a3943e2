/*
 * Looks up the picture screen's marker view, title text and photo pager in a view tree, stores
 * them in the activity's fields, and routes back-button clicks to the activity's onClick; unbind
 * reverses all of this. The one-argument form searches the window's decor view, so it finds these
 * views only once the content view is set. Each lookup throws if a view is missing or has the
 * wrong type.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.widget.PhotoViewPager;

public class FilmPicturesActivity_ViewBinding implements Unbinder {
  private FilmPicturesActivity target;

  private View view7f08007b;

  public FilmPicturesActivity_ViewBinding(FilmPicturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilmPicturesActivity_ViewBinding(final FilmPicturesActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.titleCenter, "field 'titleCenter'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PhotoViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilmPicturesActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.titleCenter = null;
    target.viewPager = null;

    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
