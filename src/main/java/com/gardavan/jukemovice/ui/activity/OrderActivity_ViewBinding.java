/*
 * Binds the order screen's views onto an OrderActivity and later releases them. The constructor
 * looks up each view by resource id inside a source view, checks it against the field's type and
 * stores it in the activity's field. It attaches debouncing click listeners to four views, and
 * each of them forwards to the activity's single onClick(View). Those four views are also kept in
 * private fields so unbind can detach their listeners. Call unbind at most once after
 * construction; it also nulls every view field it filled on the activity.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private OrderActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three View fields below serve
   * the same purpose for their views.
   */
  private View view7f0800dd;

  private View view7f08007b;

  private View view7f0802f5;

  private View view7f080453;

  /**
   * Searches the activity's whole window decor view, so every id bound below must exist somewhere
   * in that window's hierarchy.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception carrying the quoted description if the id is not
   * found under source or the view is not of the requested class. Fields are assigned in order, so
   * a failure partway leaves the earlier fields already set on the activity.
   */
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View with no cast, so any widget type with this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.filmIv = Utils.findRequiredViewAsType(source, R.id.filmIv, "field 'filmIv'", ImageView.class);
    target.filmNameTv = Utils.findRequiredViewAsType(source, R.id.filmName, "field 'filmNameTv'", TextView.class);
    target.filmPlayTimeTv = Utils.findRequiredViewAsType(source, R.id.filmPlayTimeTv, "field 'filmPlayTimeTv'", TextView.class);
    target.filmCinemaTv = Utils.findRequiredViewAsType(source, R.id.filmCinemaTv, "field 'filmCinemaTv'", TextView.class);
    target.selectSeatTv = Utils.findRequiredViewAsType(source, R.id.selectSeatTv, "field 'selectSeatTv'", TextView.class);
    target.filmPriceTv = Utils.findRequiredViewAsType(source, R.id.filmPriceTv, "field 'filmPriceTv'", TextView.class);
    target.filmVipPriceTv = Utils.findRequiredViewAsType(source, R.id.filmVipPriceTv, "field 'filmVipPriceTv'", TextView.class);
    target.serviceFeeTv = Utils.findRequiredViewAsType(source, R.id.serviceFeeTv, "field 'serviceFeeTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.payTv, "field 'payTv'", TextView.class);
    target.vipPriceTv = Utils.findRequiredViewAsType(source, R.id.vipPriceTv, "field 'vipPriceTv'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.totalVipPrice = Utils.findRequiredViewAsType(source, R.id.totalVipPrice, "field 'totalVipPrice'", TextView.class);
    target.recGoodsRecycle = Utils.findRequiredViewAsType(source, R.id.recGoodsRecycle, "field 'recGoodsRecycle'", RecyclerView.class);
    target.buyTicketAllLayout = Utils.findRequiredViewAsType(source, R.id.buyTicketAllLayout, "field 'buyTicketAllLayout'", LinearLayout.class);
    target.buyGoodsAllLayout = Utils.findRequiredViewAsType(source, R.id.buyGoodsAllLayout, "field 'buyGoodsAllLayout'", LinearLayout.class);
    target.goodsRecycle = Utils.findRequiredViewAsType(source, R.id.goodsRecycle, "field 'goodsRecycle'", RecyclerView.class);
    target.selfTakingRb = Utils.findRequiredViewAsType(source, R.id.selfTakingRb, "field 'selfTakingRb'", RadioButton.class);
    target.toSeatRb = Utils.findRequiredViewAsType(source, R.id.toSeatRb, "field 'toSeatRb'", RadioButton.class);
    target.deliveryRb = Utils.findRequiredViewAsType(source, R.id.deliveryRb, "field 'deliveryRb'", RadioButton.class);
    // The layout ids here end in Btn while the fields end in Rb. Error descriptions use the field
    // name, so a failure names takeGoodsNowRb rather than the id.
    target.takeGoodsNowRb = Utils.findRequiredViewAsType(source, R.id.takeGoodsNowBtn, "field 'takeGoodsNowRb'", RadioButton.class);
    target.takeGoodsAfterRb = Utils.findRequiredViewAsType(source, R.id.takeGoodsAfterBtn, "field 'takeGoodsAfterRb'", RadioButton.class);
    target.waitTimeLayout = Utils.findRequiredViewAsType(source, R.id.waitTimeLayout, "field 'waitTimeLayout'", LinearLayout.class);
    target.waitTimeTv = Utils.findRequiredViewAsType(source, R.id.waitTimeTv, "field 'waitTimeTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.takeGoodsNowOrAfterRG = Utils.findRequiredViewAsType(source, R.id.takeGoodsNowOrAfterRG, "field 'takeGoodsNowOrAfterRG'", RadioGroup.class);
    target.takeGoodsRg = Utils.findRequiredViewAsType(source, R.id.takeGoodsRg, "field 'takeGoodsRg'", RadioGroup.class);
    // This view is looked up once as a plain View and then cast, so the same reference can fill
    // the field, be kept for unbind and receive the listener. Its description therefore names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.chooseTakeGoodsTimeBtn, "field 'chooseTakeGoodsTimeBtn' and method 'onClick'");
    target.chooseTakeGoodsTimeBtn = Utils.castView(view, R.id.chooseTakeGoodsTimeBtn, "field 'chooseTakeGoodsTimeBtn'", RelativeLayout.class);
    view7f0800dd = view;
    // ButterKnife's debouncing listener filters out quick repeated taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four bound views call this same onClick, so the activity has to tell them apart by
        // the clicked view's id.
        target.onClick(v);
      }
    });
    target.addBuyGoodsRecycle = Utils.findRequiredViewAsType(source, R.id.addBuyGoodsRecycle, "field 'addBuyGoodsRecycle'", RecyclerView.class);
    target.addBuyGoodsCountLayout = Utils.findRequiredViewAsType(source, R.id.addBuyGoodsCountLayout, "field 'addBuyGoodsCountLayout'", LinearLayout.class);
    target.addBuyGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.addBuyGoodsCountTv, "field 'addBuyGoodsCountTv'", TextView.class);
    target.selfTakingLayout = Utils.findRequiredViewAsType(source, R.id.selfTakingLayout, "field 'selfTakingLayout'", LinearLayout.class);
    target.toSeatLayout = Utils.findRequiredViewAsType(source, R.id.toSeatLayout, "field 'toSeatLayout'", RelativeLayout.class);
    target.deliveryLayout = Utils.findRequiredViewAsType(source, R.id.deliveryLayout, "field 'deliveryLayout'", LinearLayout.class);
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.addressEdt, "field 'addressEdt'", EditText.class);
    target.seatTv = Utils.findRequiredViewAsType(source, R.id.seatTv, "field 'seatTv'", TextView.class);
    target.takeGoodsTimeTv = Utils.findRequiredViewAsType(source, R.id.takeGoodsTimeTv, "field 'takeGoodsTimeTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remarkTv, "field 'remarkTv'", TextView.class);
    // The back view has no field on the activity; only its listener is bound, and the reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Taps on the pay button also go to onClick, the same as the other three views.
    view = Utils.findRequiredView(source, R.id.payOrderBtn, "method 'onClick'");
    view7f0802f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticketNoticeLayout, "method 'onClick'");
    view7f080453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a repeated unbind hits the null check
    // and throws instead of clearing twice.
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code in the activity that
    // touches them after unbind gets null.
    target.view = null;
    target.filmIv = null;
    target.filmNameTv = null;
    target.filmPlayTimeTv = null;
    target.filmCinemaTv = null;
    target.selectSeatTv = null;
    target.filmPriceTv = null;
    target.filmVipPriceTv = null;
    target.serviceFeeTv = null;
    target.payTv = null;
    target.vipPriceTv = null;
    target.totalPrice = null;
    target.totalVipPrice = null;
    target.recGoodsRecycle = null;
    target.buyTicketAllLayout = null;
    target.buyGoodsAllLayout = null;
    target.goodsRecycle = null;
    target.selfTakingRb = null;
    target.toSeatRb = null;
    target.deliveryRb = null;
    target.takeGoodsNowRb = null;
    target.takeGoodsAfterRb = null;
    target.waitTimeLayout = null;
    target.waitTimeTv = null;
    target.loadingLayout = null;
    target.takeGoodsNowOrAfterRG = null;
    target.takeGoodsRg = null;
    target.chooseTakeGoodsTimeBtn = null;
    target.addBuyGoodsRecycle = null;
    target.addBuyGoodsCountLayout = null;
    target.addBuyGoodsCountTv = null;
    target.selfTakingLayout = null;
    target.toSeatLayout = null;
    target.deliveryLayout = null;
    target.addressEdt = null;
    target.seatTv = null;
    target.takeGoodsTimeTv = null;
    target.remarkTv = null;

    // The listeners capture target, so each one is removed before its view reference is dropped.
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f0802f5.setOnClickListener(null);
    view7f0802f5 = null;
    view7f080453.setOnClickListener(null);
    view7f080453 = null;
  }
}
