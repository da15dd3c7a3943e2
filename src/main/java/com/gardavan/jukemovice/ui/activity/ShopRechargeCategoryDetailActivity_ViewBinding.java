/*
 * Binds the activity's view fields to views found under a root view, routes clicks on five views
 * to the activity's onClick, and undoes both in unbind. The constructor looks up each id, failing
 * if it is missing or of the wrong type, and assigns the view to the matching field. Clickable
 * views also get a listener and are kept in private fields so unbind can detach them. unbind
 * clears every field and listener and may be called only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class ShopRechargeCategoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it so that a second call can be detected.
   */
  private ShopRechargeCategoryDetailActivity target;

  /**
   * The five views that have click listeners, kept only so unbind can remove those listeners.
   */
  private View paymentBalanceView;
  private View paymentZhifubaoView;
  private View paymentWeixinView;
  private View rechargePaymentView;
  private View backView;

  /**
   * Binds against the window's decor view, so every id is searched for in the whole activity
   * layout.
   */
  public ShopRechargeCategoryDetailActivity_ViewBinding(
          ShopRechargeCategoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the quoted field or method, when the id is absent from
   * source, so a layout missing any of these ids fails at bind time.
   */
  public ShopRechargeCategoryDetailActivity_ViewBinding(
          ShopRechargeCategoryDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: the view is found once,
    // cast for the field, then given the listener.
    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgRecharge = Utils.findRequiredViewAsType(source, R.id.img_recharge, "field 'imgRecharge'", ImageView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_account_type, "field 'tvAccountType'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_recharge_account, "field 'etAccount'", EditText.class);
    target.rvCehargeType = Utils.findRequiredViewAsType(source, R.id.rv_recharge_type, "field 'rvCehargeType'", RecyclerView.class);
    target.rvRechargePrice = Utils.findRequiredViewAsType(source, R.id.rv_recharge_price, "field 'rvRechargePrice'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_payment_balance, "field 'clPaymentBalance' and method 'onClick'");
    target.clPaymentBalance = Utils.castView(view, R.id.cl_payment_balance, "field 'clPaymentBalance'", ConstraintLayout.class);
    paymentBalanceView = view;
    // The debouncing listener ignores further clicks until the first one has been dispatched, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_payment_zhifubao, "field 'llPaymentZhifubao' and method 'onClick'");
    target.llPaymentZhifubao = Utils.castView(view, R.id.ll_payment_zhifubao, "field 'llPaymentZhifubao'", LinearLayout.class);
    paymentZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_weixin, "field 'llPaymentWeixin' and method 'onClick'");
    target.llPaymentWeixin = Utils.castView(view, R.id.ll_payment_weixin, "field 'llPaymentWeixin'", LinearLayout.class);
    paymentWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cb_balance, "field 'cbBalance'", CheckBox.class);
    target.cbImgBalance = Utils.findRequiredViewAsType(source, R.id.cb_img_balance, "field 'cbImgBalance'", CheckBox.class);
    target.cbWeixin = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeixin'", CheckBox.class);
    target.cbImgWeixin = Utils.findRequiredViewAsType(source, R.id.cb_img_weixin, "field 'cbImgWeixin'", CheckBox.class);
    target.cbZhifubao = Utils.findRequiredViewAsType(source, R.id.cb_zhifubao, "field 'cbZhifubao'", CheckBox.class);
    target.cbImgZhifubao = Utils.findRequiredViewAsType(source, R.id.cb_img_zhifubao, "field 'cbImgZhifubao'", CheckBox.class);
    target.tvPaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_payment_price, "field 'tvPaymentPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge_payment, "field 'btnRechargePayment' and method 'onClick'");
    target.btnRechargePayment = Utils.castView(view, R.id.btn_recharge_payment, "field 'btnRechargePayment'", Button.class);
    rechargePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back image has no field in the activity, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopRechargeCategoryDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any code that touches them
    // afterwards sees null.
    target.view = null;
    target.tvTitle = null;
    target.imgRecharge = null;
    target.tvAccountType = null;
    target.etAccount = null;
    target.rvCehargeType = null;
    target.rvRechargePrice = null;
    target.tvTips = null;
    target.clPaymentBalance = null;
    target.tvBalance = null;
    target.llPaymentZhifubao = null;
    target.llPaymentWeixin = null;
    target.cbBalance = null;
    target.cbImgBalance = null;
    target.cbWeixin = null;
    target.cbImgWeixin = null;
    target.cbZhifubao = null;
    target.cbImgZhifubao = null;
    target.tvPaymentPrice = null;
    target.btnRechargePayment = null;

    // Each stored view loses its listener, so later clicks no longer call into the activity.
    paymentBalanceView.setOnClickListener(null);
    paymentBalanceView = null;
    paymentZhifubaoView.setOnClickListener(null);
    paymentZhifubaoView = null;
    paymentWeixinView.setOnClickListener(null);
    paymentWeixinView = null;
    rechargePaymentView.setOnClickListener(null);
    rechargePaymentView = null;
    backView.setOnClickListener(null);
    backView = null;

  }
}
