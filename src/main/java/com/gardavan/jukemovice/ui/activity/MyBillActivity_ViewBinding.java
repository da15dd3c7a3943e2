/*
 * Butter Knife binder for MyBillActivity. The constructor looks up each annotated view under the
 * source view and stores it in the activity's field. It also routes the select-all, delete, manage
 * and back views to the activity's onClick through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the source. unbind nulls every field and removes
 * every listener; after that the binder holds no target, and a second call throws.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBillActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private MyBillActivity target;

  /**
   * The clickable views are kept in fields so unbind can remove their listeners later.
   */
  private View view7f0804bf;

  private View view7f08048c;

  private View view7f08049d;

  private View view7f08007b;

  public MyBillActivity_ViewBinding(MyBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The text names the field in
    // that error message.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recycleBill = Utils.findRequiredViewAsType(source, R.id.recycleBill, "field 'recycleBill'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
    target.llDeleteLayout = Utils.findRequiredViewAsType(source, R.id.ll_delete_layout, "field 'llDeleteLayout'", LinearLayout.class);
    // One lookup serves both the field and the click listener; castView checks that the view is a
    // TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSeleteAll' and method 'onClick'");
    target.tvSeleteAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSeleteAll'", TextView.class);
    view7f0804bf = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f08048c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onClick'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    view7f08049d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is bound only for clicks and has no field in the activity.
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
    MyBillActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.recycleBill = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.noDataLayout = null;
    target.llDeleteLayout = null;
    target.tvSeleteAll = null;
    target.tvDelete = null;
    target.tvManager = null;

    // Removing the listeners drops the views' references to the activity through the listener
    // objects.
    view7f0804bf.setOnClickListener(null);
    view7f0804bf = null;
    view7f08048c.setOnClickListener(null);
    view7f08048c = null;
    view7f08049d.setOnClickListener(null);
    view7f08049d = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
