/*
 * Attaches CollectionFilmListActivity's seven @BindView fields and routes clicks on managerBtn,
 * back, check_all and deleteBtn to the activity's onClick. unbind undoes all of it by nulling the
 * fields and removing the listeners.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionFilmListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private CollectionFilmListActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131231045;

  private View view2131230843;

  private View view2131230931;

  private View view2131231394;

  @UiThread
  public CollectionFilmListActivity_ViewBinding(CollectionFilmListActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionFilmListActivity_ViewBinding(final CollectionFilmListActivity target,
      View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'checkBtn'", CheckBox.class);
    // managerBtn is both a bound field and a click source, so one lookup serves both: castView
    // checks that it is a TextView, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.managerBtn, "field 'managerBtn' and method 'onClick'");
    target.managerBtn = Utils.castView(view, R.id.managerBtn, "field 'managerBtn'", TextView.class);
    view2131231394 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // posted, so a quick double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleFilm = Utils.findRequiredViewAsType(source, R.id.recycleFilm, "field 'recycleFilm'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // check_all and deleteBtn are bound only for clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.check_all, "method 'onClick'");
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "method 'onClick'");
    view2131231045 = view;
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
    CollectionFilmListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views after unbind.
    target.view = null;
    target.bottomLayout = null;
    target.checkBtn = null;
    target.managerBtn = null;
    target.recycleFilm = null;
    target.refreshLayout = null;
    target.refreshHeader = null;

    // Each kept view loses its listener before its reference is dropped.
    view2131231394.setOnClickListener(null);
    view2131231394 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
  }
}
