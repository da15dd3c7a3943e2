/*
 * Binds the payment screen's views into PayActivity's fields, starting from one root view. It
 * routes the clicks of twelve views, covering payment methods, coupon, top-up options and the
 * confirm button, to the activity's single onClick. The activity and those twelve views are held
 * until unbind, which nulls the fields, removes each listener and clears the binder's references.
 * Several check boxes are bound as fields only. Taps reach the rows that contain them, and onClick
 * has to update the boxes itself.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds PayActivity's views and click handlers, and releases them again in unbind.
 */
public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Kept from construction until unbind. A null value means the bindings have already been
   * released.
   */
  private PayActivity target;

  /**
   * These twelve fields hold the views that received listeners, one per click binding below, so
   * unbind can detach each one.
   */
  private View view2131232385;

  private View view2131232402;

  private View view2131232268;

  private View view2131232272;

  private View view2131232128;

  private View view2131232387;

  private View view2131232390;

  private View view2131232077;

  private View view2131231032;

  private View view2131232411;

  private View view2131232410;

  private View view2131232409;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so the pay layout must already be set as the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing from the layout
   * or the view has an unexpected class.
   */
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.filmIv = Utils.findRequiredViewAsType(source, R.id.filmIv, "field 'filmIv'", RoundedImageView.class);
    target.filmName = Utils.findRequiredViewAsType(source, R.id.filmName, "field 'filmName'", TextView.class);
    target.filmInfo = Utils.findRequiredViewAsType(source, R.id.filmInfo, "field 'filmInfo'", TextView.class);
    target.filmRoomTv = Utils.findRequiredViewAsType(source, R.id.filmRoomTv, "field 'filmRoomTv'", TextView.class);
    target.cinemaTv = Utils.findRequiredViewAsType(source, R.id.cinemaTv, "field 'cinemaTv'", TextView.class);
    target.filmPriceTv = Utils.findRequiredViewAsType(source, R.id.filmPriceTv, "field 'filmPriceTv'", TextView.class);
    target.seatTv = Utils.findRequiredViewAsType(source, R.id.seatTv, "field 'seatTv'", TextView.class);
    target.allPayPriceTv = Utils.findRequiredViewAsType(source, R.id.allPayPriceTv, "field 'allPayPriceTv'", TextView.class);
    target.recycleGoods = Utils.findRequiredViewAsType(source, R.id.recycleGoods, "field 'recycleGoods'", RecyclerView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.couponTv, "field 'couponTv'", TextView.class);
    // clearCouponIv is both a field, so the activity can show or hide it, and a click source. Taps
    // go to onClick under its own id.
    view = Utils.findRequiredView(source, R.id.clearCouponIv, "field 'clearCouponIv' and method 'onClick'");
    target.clearCouponIv = Utils.castView(view, R.id.clearCouponIv, "field 'clearCouponIv'", ImageView.class);
    view2131232385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponBtnLayout = Utils.findRequiredViewAsType(source, R.id.couponBtnLayout, "field 'couponBtnLayout'", LinearLayout.class);
    // The balance row is a RelativeLayout that takes the click. The check boxes inside it are
    // bound separately below as fields only.
    view = Utils.findRequiredView(source, R.id.balanceBtn, "field 'balanceBtn' and method 'onClick'");
    target.balanceBtn = Utils.castView(view, R.id.balanceBtn, "field 'balanceBtn'", RelativeLayout.class);
    view2131232402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipCardBalanceTv = Utils.findRequiredViewAsType(source, R.id.vipCardBalanceTv, "field 'vipCardBalanceTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    target.filmInfoLayout = Utils.findRequiredViewAsType(source, R.id.filmInfoLayout, "field 'filmInfoLayout'", RelativeLayout.class);
    // The weixin and zhifubao rows follow the same pattern: the layout is both a field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.weixinBtn, "field 'weixinBtn' and method 'onClick'");
    target.weixinBtn = Utils.castView(view, R.id.weixinBtn, "field 'weixinBtn'", RelativeLayout.class);
    view2131232268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubaoBtn, "field 'zhifubaoBtn' and method 'onClick'");
    target.zhifubaoBtn = Utils.castView(view, R.id.zhifubaoBtn, "field 'zhifubaoBtn'", RelativeLayout.class);
    view2131232272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Neither balance check box gets a click binding here. Any change to their checked state has
    // to come from code reached through onClick.
    target.balanceCheckBox = Utils.findRequiredViewAsType(source, R.id.balanceCheckBox, "field 'balanceCheckBox'", CheckBox.class);
    target.balanceIvCheckBox = Utils.findRequiredViewAsType(source, R.id.balanceIvCheckBox, "field 'balanceIvCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.vipCardBtn, "field 'vipCardBtn' and method 'onClick'");
    target.vipCardBtn = Utils.castView(view, R.id.vipCardBtn, "field 'vipCardBtn'", RelativeLayout.class);
    view2131232128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipCardCheckBox = Utils.findRequiredViewAsType(source, R.id.vipCardCheckBox, "field 'vipCardCheckBox'", CheckBox.class);
    target.weixinCheckBox = Utils.findRequiredViewAsType(source, R.id.weixinCheckBox, "field 'weixinCheckBox'", CheckBox.class);
    target.weixinIvCheckBox = Utils.findRequiredViewAsType(source, R.id.weixinIvCheckBox, "field 'weixinIvCheckBox'", CheckBox.class);
    target.zhifubaoCheckBox = Utils.findRequiredViewAsType(source, R.id.zhifubaoCheckBox, "field 'zhifubaoCheckBox'", CheckBox.class);
    target.zhifubaoIvCheckBox = Utils.findRequiredViewAsType(source, R.id.zhifubaoIvCheckBox, "field 'zhifubaoIvCheckBox'", CheckBox.class);
    // Here the id is loadingLayout, with a capital L, while the film details layout uses
    // loadinglayout. Each binding follows its own layout.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    // The field name differs from the id: agreeCheckBox is looked up under the generic id
    // checkBox, so the field has to be renamed if that id changes.
    target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'agreeCheckBox'", CheckBox.class);
    target.refundDifferenceLayout = Utils.findRequiredViewAsType(source, R.id.refundDifferenceLayout, "field 'refundDifferenceLayout'", LinearLayout.class);
    target.refundDifferenceTv = Utils.findRequiredViewAsType(source, R.id.refundDifferenceTv, "field 'refundDifferenceTv'", TextView.class);
    target.buQuanBuJiaLayout = Utils.findRequiredViewAsType(source, R.id.buQuanBuJiaLayout, "field 'buQuanBuJiaLayout'", LinearLayout.class);
    // buQuanBtn and buJiaBtn are LinearLayouts that take clicks, and each has a companion check
    // box and label bound as plain fields.
    view = Utils.findRequiredView(source, R.id.buQuanBtn, "field 'buQuanBtn' and method 'onClick'");
    target.buQuanBtn = Utils.castView(view, R.id.buQuanBtn, "field 'buQuanBtn'", LinearLayout.class);
    view2131232387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buQuanCheckBox = Utils.findRequiredViewAsType(source, R.id.buQuanCheckBox, "field 'buQuanCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.buJiaBtn, "field 'buJiaBtn' and method 'onClick'");
    target.buJiaBtn = Utils.castView(view, R.id.buJiaBtn, "field 'buJiaBtn'", LinearLayout.class);
    view2131232390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buJiaCheckBox = Utils.findRequiredViewAsType(source, R.id.buJiaCheckBox, "field 'buJiaCheckBox'", CheckBox.class);
    target.buQuanTv = Utils.findRequiredViewAsType(source, R.id.buQuanTv, "field 'buQuanTv'", TextView.class);
    target.buJiaTv = Utils.findRequiredViewAsType(source, R.id.buJiaTv, "field 'buJiaTv'", TextView.class);
    target.endorseFeeLayout = Utils.findRequiredViewAsType(source, R.id.endorseFeeLayout, "field 'endorseFeeLayout'", RelativeLayout.class);
    target.endorseFeeTv = Utils.findRequiredViewAsType(source, R.id.endorseFeeTv, "field 'endorseFeeTv'", TextView.class);
    target.endorseCardCountLayout = Utils.findRequiredViewAsType(source, R.id.endorseCardCountLayout, "field 'endorseCardCountLayout'", RelativeLayout.class);
    target.endorseCardCountTv = Utils.findRequiredViewAsType(source, R.id.endorseCardCountTv, "field 'endorseCardCountTv'", TextView.class);
    target.endorseOldPriceLayout = Utils.findRequiredViewAsType(source, R.id.endorseOldPriceLayout, "field 'endorseOldPriceLayout'", RelativeLayout.class);
    target.endorseOldPriceTv = Utils.findRequiredViewAsType(source, R.id.endorseOldPriceTv, "field 'endorseOldPriceTv'", TextView.class);
    // From here on, each view is bound only for clicks and gets no field in the activity: back,
    // couponLayout, confirmPayBtn and the two payRemind views.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131232077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.couponLayout, "method 'onClick'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmPayBtn, "method 'onClick'");
    view2131232411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // payRemind2 is bound before payRemind1. The order does not matter, because each view gets its
    // own listener and onClick goes by id.
    view = Utils.findRequiredView(source, R.id.payRemind2, "method 'onClick'");
    view2131232410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payRemind1, "method 'onClick'");
    view2131232409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target locally so the field can be cleared before the activity's views are released.
    PayActivity target = this.target;
    // Guards against a second unbind. Without it the lines below would run on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all forty-five view fields of the activity, in the same order they were bound.
    target.view = null;
    target.timeTv = null;
    target.filmIv = null;
    target.filmName = null;
    target.filmInfo = null;
    target.filmRoomTv = null;
    target.cinemaTv = null;
    target.filmPriceTv = null;
    target.seatTv = null;
    target.allPayPriceTv = null;
    target.recycleGoods = null;
    target.couponTv = null;
    target.clearCouponIv = null;
    target.couponBtnLayout = null;
    target.balanceBtn = null;
    target.vipCardBalanceTv = null;
    target.balanceTv = null;
    target.filmInfoLayout = null;
    target.weixinBtn = null;
    target.zhifubaoBtn = null;
    target.balanceCheckBox = null;
    target.balanceIvCheckBox = null;
    target.vipCardBtn = null;
    target.vipCardCheckBox = null;
    target.weixinCheckBox = null;
    target.weixinIvCheckBox = null;
    target.zhifubaoCheckBox = null;
    target.zhifubaoIvCheckBox = null;
    target.loadingLayout = null;
    target.agreeCheckBox = null;
    target.refundDifferenceLayout = null;
    target.refundDifferenceTv = null;
    target.buQuanBuJiaLayout = null;
    target.buQuanBtn = null;
    target.buQuanCheckBox = null;
    target.buJiaBtn = null;
    target.buJiaCheckBox = null;
    target.buQuanTv = null;
    target.buJiaTv = null;
    target.endorseFeeLayout = null;
    target.endorseFeeTv = null;
    target.endorseCardCountLayout = null;
    target.endorseCardCountTv = null;
    target.endorseOldPriceLayout = null;
    target.endorseOldPriceTv = null;

    // Detaches all twelve click listeners, then drops each view. Every click binding in the
    // constructor has a pair of lines here.
    view2131232385.setOnClickListener(null);
    view2131232385 = null;
    view2131232402.setOnClickListener(null);
    view2131232402 = null;
    view2131232268.setOnClickListener(null);
    view2131232268 = null;
    view2131232272.setOnClickListener(null);
    view2131232272 = null;
    view2131232128.setOnClickListener(null);
    view2131232128 = null;
    view2131232387.setOnClickListener(null);
    view2131232387 = null;
    view2131232390.setOnClickListener(null);
    view2131232390 = null;
    view2131232077.setOnClickListener(null);
    view2131232077 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131232411.setOnClickListener(null);
    view2131232411 = null;
    view2131232410.setOnClickListener(null);
    view2131232410 = null;
    view2131232409.setOnClickListener(null);
    view2131232409 = null;
  }
}
