/*
 * Connects PayOnlineActivity to its layout. The constructor fills the activity's eight annotated
 * view fields from source. It also sends clicks on back, both check layouts, chooseCinemaBtn and
 * confirmBtn to target.onClick. unbind undoes all of this once, clearing the fields and removing
 * the listeners.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class PayOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call detects the null and throws.
   */
  private PayOnlineActivity target;

  /**
   * This and the following four view fields are held only so unbind can remove their click
   * listeners.
   */
  private View view7f08007b;

  private View view7f0801aa;

  private View view7f0801dc;

  private View view7f0800db;

  private View view7f080120;

  public PayOnlineActivity_ViewBinding(PayOnlineActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayOnlineActivity_ViewBinding(final PayOnlineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so every bound id must exist in
    // activity_pay_online.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The AsType variant also fails if the found view is not an EditText.
    target.payMoneyEdt = Utils.findRequiredViewAsType(source, R.id.payMoneyEdt, "field 'payMoneyEdt'", EditText.class);
    target.filmTicketCheckBox = Utils.findRequiredViewAsType(source, R.id.filmTicketCheckBox, "field 'filmTicketCheckBox'", CheckBox.class);
    target.goodsCheckBox = Utils.findRequiredViewAsType(source, R.id.goodsCheckBox, "field 'goodsCheckBox'", CheckBox.class);
    target.cinemaTv = Utils.findRequiredViewAsType(source, R.id.cinemaTv, "field 'cinemaTv'", TextView.class);
    target.onlineRemark = Utils.findRequiredViewAsType(source, R.id.onlineRemark, "field 'onlineRemark'", TextView.class);
    target.accountBalanceTv = Utils.findRequiredViewAsType(source, R.id.accountBalanceTv, "field 'accountBalanceTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The local view is reused for each click target in turn; the matching field keeps each one
    // for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filmTicketCheckLayout, "method 'onClick'");
    view7f0801aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsCheckLayout, "method 'onClick'");
    view7f0801dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseCinemaBtn, "method 'onClick'");
    view7f0800db = view;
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
    PayOnlineActivity target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.view = null;
    target.payMoneyEdt = null;
    target.filmTicketCheckBox = null;
    target.goodsCheckBox = null;
    target.cinemaTv = null;
    target.onlineRemark = null;
    target.accountBalanceTv = null;
    target.loadingLayout = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds
    // target.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f0801aa.setOnClickListener(null);
    view7f0801aa = null;
    view7f0801dc.setOnClickListener(null);
    view7f0801dc = null;
    view7f0800db.setOnClickListener(null);
    view7f0800db = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}
