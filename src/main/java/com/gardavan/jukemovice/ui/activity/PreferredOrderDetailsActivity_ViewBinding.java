/*
 * Connects a PreferredOrderDetailsActivity to its layout. The constructor looks up each bound view
 * by id in the source view, stores it in the matching activity field, and wires the back view to
 * the activity's onClick. unbind reverses this by nulling every field and removing the click
 * listener, and it may be called only once per binding.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class PreferredOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PreferredOrderDetailsActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view7f08007b;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole view tree
   * can be found.
   */
  public PreferredOrderDetailsActivity_ViewBinding(PreferredOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreferredOrderDetailsActivity_ViewBinding(final PreferredOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is not in the
    // tree. A layout missing any of these ids therefore fails here rather than later, when the
    // view is used.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The AsType variant also casts to the given class, so the layout's view must be of that type.
    target.goodsRecycle = Utils.findRequiredViewAsType(source, R.id.goodsRecycle, "field 'goodsRecycle'", RecyclerView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTimeTv, "field 'createTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.payTimeTv, "field 'payTimeTv'", TextView.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.deliveryAddress, "field 'deliveryAddress'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.consigneeTv = Utils.findRequiredViewAsType(source, R.id.consigneeTv, "field 'consigneeTv'", TextView.class);
    target.invoiceType = Utils.findRequiredViewAsType(source, R.id.invoiceType, "field 'invoiceType'", TextView.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoiceLayout, "field 'invoiceLayout'", CardView.class);
    target.deliveryLayout = Utils.findRequiredViewAsType(source, R.id.deliveryLayout, "field 'deliveryLayout'", CardView.class);
    target.InvoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.InvoiceTitleTv, "field 'InvoiceTitleTv'", TextView.class);
    target.taxIDNumberTv = Utils.findRequiredViewAsType(source, R.id.taxIDNumberTv, "field 'taxIDNumberTv'", TextView.class);
    target.bankTv = Utils.findRequiredViewAsType(source, R.id.bankTv, "field 'bankTv'", TextView.class);
    target.bankCardTv = Utils.findRequiredViewAsType(source, R.id.bankCardTv, "field 'bankCardTv'", TextView.class);
    target.companyAddressTv = Utils.findRequiredViewAsType(source, R.id.companyAddressTv, "field 'companyAddressTv'", TextView.class);
    target.companyPhoneTv = Utils.findRequiredViewAsType(source, R.id.companyPhoneTv, "field 'companyPhoneTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.llDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.ll_delivery_status, "field 'llDeliveryStatus'", LinearLayout.class);
    target.tvDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status, "field 'tvDeliveryStatus'", TextView.class);
    target.llExpressCorpName = Utils.findRequiredViewAsType(source, R.id.ll_express_corp_name, "field 'llExpressCorpName'", LinearLayout.class);
    target.tvExpressCorpName = Utils.findRequiredViewAsType(source, R.id.tv_express_corp_name, "field 'tvExpressCorpName'", TextView.class);
    target.llTrackingNumber = Utils.findRequiredViewAsType(source, R.id.ll_tracking_number, "field 'llTrackingNumber'", LinearLayout.class);
    target.tvTrackingNumber = Utils.findRequiredViewAsType(source, R.id.tv_tracking_number, "field 'tvTrackingNumber'", TextView.class);
    // The back view is required as well; its description names the method it triggers.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a posted
    // re-enable step, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onClick can compare its id against R.id.back.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreferredOrderDetailsActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind throw instead of acting on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the activity; the fields must not be used after
    // unbind.
    target.view = null;
    target.goodsRecycle = null;
    target.priceTv = null;
    target.orderNo = null;
    target.createTimeTv = null;
    target.payTimeTv = null;
    target.deliveryAddress = null;
    target.phoneTv = null;
    target.consigneeTv = null;
    target.invoiceType = null;
    target.invoiceLayout = null;
    target.deliveryLayout = null;
    target.InvoiceTitleTv = null;
    target.taxIDNumberTv = null;
    target.bankTv = null;
    target.bankCardTv = null;
    target.companyAddressTv = null;
    target.companyPhoneTv = null;
    target.loadingLayout = null;
    target.llDeliveryStatus = null;
    target.tvDeliveryStatus = null;
    target.llExpressCorpName = null;
    target.tvExpressCorpName = null;
    target.llTrackingNumber = null;
    target.tvTrackingNumber = null;

    // Detaching the listener drops the view's reference to target before the field itself is
    // cleared.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}
