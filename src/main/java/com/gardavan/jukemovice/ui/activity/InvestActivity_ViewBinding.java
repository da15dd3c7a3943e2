/*
 * Connects an InvestActivity to the views of its layout. The constructor looks up each required
 * view by id and stores it in one of the activity's fields. For seven views it also installs a
 * debouncing click listener that forwards to the activity's single onClick(View) method, and keeps
 * those seven views in this object's own fields. unbind() later clears the activity's fields and
 * detaches those listeners, and it may be called only once. Binding must happen once the layout is
 * in place, because any missing id makes the lookup throw.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class InvestActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second call to unbind() is
   * detected.
   */
  private InvestActivity target;

  /**
   * Holds the weixinBtn view so unbind() can remove the listener installed on it. The view fields
   * that follow do the same for zhifubaoBtn, chongzhikaBtn, sendCouponBtn, returnMoneyBtn, back
   * and confirmBtn, in declaration order.
   */
  private View view7f080547;

  private View view7f080554;

  private View view7f0800d8;

  private View view7f0803f6;

  private View view7f080397;

  private View view7f08007b;

  private View view7f080120;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required views are not found.
   */
  public InvestActivity_ViewBinding(InvestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvestActivity_ViewBinding(final InvestActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a click
    // listener.
    View view;
    // The description string only feeds the error thrown when the id is absent.
    // findRequiredViewAsType additionally casts to the given class, so a layout with a different
    // widget type at that id fails here.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.accountBalanceTv = Utils.findRequiredViewAsType(source, R.id.accountBalanceTv, "field 'accountBalanceTv'", TextView.class);
    target.weixinCheckBox = Utils.findRequiredViewAsType(source, R.id.weixinCheckBox, "field 'weixinCheckBox'", CheckBox.class);
    target.weixinIvCheckBox = Utils.findRequiredViewAsType(source, R.id.weixinIvCheckBox, "field 'weixinIvCheckBox'", CheckBox.class);
    target.zhifubaoCheckBox = Utils.findRequiredViewAsType(source, R.id.zhifubaoCheckBox, "field 'zhifubaoCheckBox'", CheckBox.class);
    target.zhifubaoIvCheckBox = Utils.findRequiredViewAsType(source, R.id.zhifubaoIvCheckBox, "field 'zhifubaoIvCheckBox'", CheckBox.class);
    target.chongzhikaCheckBox = Utils.findRequiredViewAsType(source, R.id.chongzhikaCheckBox, "field 'chongzhikaCheckBox'", CheckBox.class);
    target.chongzhikaIvCheckBox = Utils.findRequiredViewAsType(source, R.id.chongzhikaIvCheckBox, "field 'chongzhikaIvCheckBox'", CheckBox.class);
    // The view is looked up once as a plain View, then cast for the activity field and kept uncast
    // for the listener, so the stored and the wired instance are the same object.
    view = Utils.findRequiredView(source, R.id.weixinBtn, "field 'weixinBtn' and method 'onClick'");
    target.weixinBtn = Utils.castView(view, R.id.weixinBtn, "field 'weixinBtn'", RelativeLayout.class);
    view7f080547 = view;
    // DebouncingOnClickListener ignores further clicks, on any debouncing listener, until the main
    // thread has handled the current one, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same activity method, which must tell them apart by
        // the passed view's id.
        target.onClick(p0);
      }
    });
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    view = Utils.findRequiredView(source, R.id.zhifubaoBtn, "field 'zhifubaoBtn' and method 'onClick'");
    target.zhifubaoBtn = Utils.castView(view, R.id.zhifubaoBtn, "field 'zhifubaoBtn'", RelativeLayout.class);
    view7f080554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.chongzhikaBtn, "field 'chongzhikaBtn' and method 'onClick'");
    target.chongzhikaBtn = Utils.castView(view, R.id.chongzhikaBtn, "field 'chongzhikaBtn'", RelativeLayout.class);
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // remark is bound as a WebView, so the layout must declare a WebView, or a subclass of it, at
    // this id.
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", WebView.class);
    target.sendCouponLayout = Utils.findRequiredViewAsType(source, R.id.sendCouponLayout, "field 'sendCouponLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sendCouponBtn, "field 'sendCouponBtn' and method 'onClick'");
    target.sendCouponBtn = Utils.castView(view, R.id.sendCouponBtn, "field 'sendCouponBtn'", LinearLayout.class);
    view7f0803f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnMoneyBtn, "field 'returnMoneyBtn' and method 'onClick'");
    target.returnMoneyBtn = Utils.castView(view, R.id.returnMoneyBtn, "field 'returnMoneyBtn'", LinearLayout.class);
    view7f080397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sendCouponCheckBox = Utils.findRequiredViewAsType(source, R.id.sendCouponCheckBox, "field 'sendCouponCheckBox'", CheckBox.class);
    target.returnMoneyCheckBox = Utils.findRequiredViewAsType(source, R.id.returnMoneyCheckBox, "field 'returnMoneyCheckBox'", CheckBox.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.payMoneyTv, "field 'payMoneyTv'", TextView.class);
    target.investMoneyTv = Utils.findRequiredViewAsType(source, R.id.investMoneyTv, "field 'investMoneyTv'", TextView.class);
    target.amountReceivedLayout = Utils.findRequiredViewAsType(source, R.id.ll_amountReceived, "field 'amountReceivedLayout'", LinearLayout.class);
    target.paymentAmountLayout = Utils.findRequiredViewAsType(source, R.id.ll_paymentAmount, "field 'paymentAmountLayout'", LinearLayout.class);
    target.biTextTv = Utils.findRequiredViewAsType(source, R.id.tv_bi_text, "field 'biTextTv'", TextView.class);
    target.imgCzk = Utils.findRequiredViewAsType(source, R.id.img_czk, "field 'imgCzk'", ImageView.class);
    // back and confirmBtn have no field on the activity and are wired only for clicks, so the
    // references kept here are the only ones this binding holds.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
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
    InvestActivity target = this.target;
    // A second call fails here, before the already-null view fields below would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.recycle = null;
    target.loadingLayout = null;
    target.accountBalanceTv = null;
    target.weixinCheckBox = null;
    target.weixinIvCheckBox = null;
    target.zhifubaoCheckBox = null;
    target.zhifubaoIvCheckBox = null;
    target.chongzhikaCheckBox = null;
    target.chongzhikaIvCheckBox = null;
    target.weixinBtn = null;
    target.v1 = null;
    target.zhifubaoBtn = null;
    target.v2 = null;
    target.chongzhikaBtn = null;
    target.remark = null;
    target.sendCouponLayout = null;
    target.sendCouponBtn = null;
    target.returnMoneyBtn = null;
    target.sendCouponCheckBox = null;
    target.returnMoneyCheckBox = null;
    target.payMoneyTv = null;
    target.investMoneyTv = null;
    target.amountReceivedLayout = null;
    target.paymentAmountLayout = null;
    target.biTextTv = null;
    target.imgCzk = null;

    // Removing each listener drops the anonymous class that captures the activity, so these views
    // no longer hold a reference to it.
    view7f080547.setOnClickListener(null);
    view7f080547 = null;
    view7f080554.setOnClickListener(null);
    view7f080554 = null;
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0803f6.setOnClickListener(null);
    view7f0803f6 = null;
    view7f080397.setOnClickListener(null);
    view7f080397 = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}
