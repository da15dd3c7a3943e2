/*
 * Binds the views of StoredValueCardFragment's layout to its fields, wires ten clickable views to
 * the fragment's single onClick method, and undoes both in unbind. The constructor takes the
 * fragment and its root view and looks up each view by id. It assigns fourteen fields on the
 * fragment and keeps each clickable view in a field of its own. unbind must run once, after the
 * constructor: it nulls the fragment fields, detaches every listener and drops the kept views.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class StoredValueCardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private StoredValueCardFragment target;

  /**
   * The ten ...ClickView fields hold the clicked views only so unbind can remove their listeners;
   * for the last five this is the only reference, since the fragment has no field for them.
   */
  private View investMoneyEdtClickView;

  private View investTv1ClickView;

  private View investTv2ClickView;

  private View investTv3ClickView;

  private View investTv4ClickView;

  private View weixinBtnClickView;

  private View zhifubaoBtnClickView;

  private View addGoodsBtnClickView;

  private View subtractGoodsBtnClickView;

  private View confirmBtnClickView;

  public StoredValueCardFragment_ViewBinding(final StoredValueCardFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is looked up once, cast for
    // the field, then kept and given its listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from source or the view has another class, so every bound id must exist in the layout
    // with the listed type.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.weixinCheckBox = Utils.findRequiredViewAsType(source, R.id.weixinCheckBox, "field 'weixinCheckBox'", CheckBox.class);
    target.weixinIvCheckBox = Utils.findRequiredViewAsType(source, R.id.weixinIvCheckBox, "field 'weixinIvCheckBox'", CheckBox.class);
    target.zhifubaoCheckBox = Utils.findRequiredViewAsType(source, R.id.zhifubaoCheckBox, "field 'zhifubaoCheckBox'", CheckBox.class);
    target.zhifubaoIvCheckBox = Utils.findRequiredViewAsType(source, R.id.zhifubaoIvCheckBox, "field 'zhifubaoIvCheckBox'", CheckBox.class);
    target.investMoneyTv = Utils.findRequiredViewAsType(source, R.id.investMoneyTv, "field 'investMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.investMoneyEdt, "field 'investMoneyEdt' and method 'onClick'");
    target.investMoneyEdt = Utils.castView(view, R.id.investMoneyEdt, "field 'investMoneyEdt'", EditText.class);
    investMoneyEdtClickView = view;
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
    // the main thread runs its posted reset. Every listener here passes the clicked view to the
    // same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buyGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.buyGoodsCountTv, "field 'buyGoodsCountTv'", TextView.class);
    target.allPriceTv = Utils.findRequiredViewAsType(source, R.id.allPriceTv, "field 'allPriceTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.investTv1, "field 'investTv1' and method 'onClick'");
    target.investTv1 = Utils.castView(view, R.id.investTv1, "field 'investTv1'", TextView.class);
    investTv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.investTv2, "field 'investTv2' and method 'onClick'");
    target.investTv2 = Utils.castView(view, R.id.investTv2, "field 'investTv2'", TextView.class);
    investTv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.investTv3, "field 'investTv3' and method 'onClick'");
    target.investTv3 = Utils.castView(view, R.id.investTv3, "field 'investTv3'", TextView.class);
    investTv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.investTv4, "field 'investTv4' and method 'onClick'");
    // investTv4 is cast to RelativeLayout, not TextView, so the view with this id must stay a
    // RelativeLayout or binding fails.
    target.investTv4 = Utils.castView(view, R.id.investTv4, "field 'investTv4'", RelativeLayout.class);
    investTv4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views are looked up only to attach a click listener; the fragment gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.weixinBtn, "method 'onClick'");
    weixinBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubaoBtn, "method 'onClick'");
    zhifubaoBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addGoodsBtn, "method 'onClick'");
    addGoodsBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subtractGoodsBtn, "method 'onClick'");
    subtractGoodsBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
    confirmBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoredValueCardFragment target = this.target;
    // Reading and then nulling target makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from holding views after its view hierarchy is gone.
    target.recycle = null;
    target.weixinCheckBox = null;
    target.weixinIvCheckBox = null;
    target.zhifubaoCheckBox = null;
    target.zhifubaoIvCheckBox = null;
    target.investMoneyTv = null;
    target.investMoneyEdt = null;
    target.buyGoodsCountTv = null;
    target.allPriceTv = null;
    target.refreshLayout = null;
    target.investTv1 = null;
    target.investTv2 = null;
    target.investTv3 = null;
    target.investTv4 = null;

    // Each listener holds the fragment through target, so it is detached here. The ...ClickView
    // fields are non-null at this point because the constructor either set all ten or threw.
    investMoneyEdtClickView.setOnClickListener(null);
    investMoneyEdtClickView = null;
    investTv1ClickView.setOnClickListener(null);
    investTv1ClickView = null;
    investTv2ClickView.setOnClickListener(null);
    investTv2ClickView = null;
    investTv3ClickView.setOnClickListener(null);
    investTv3ClickView = null;
    investTv4ClickView.setOnClickListener(null);
    investTv4ClickView = null;
    weixinBtnClickView.setOnClickListener(null);
    weixinBtnClickView = null;
    zhifubaoBtnClickView.setOnClickListener(null);
    zhifubaoBtnClickView = null;
    addGoodsBtnClickView.setOnClickListener(null);
    addGoodsBtnClickView = null;
    subtractGoodsBtnClickView.setOnClickListener(null);
    subtractGoodsBtnClickView = null;
    confirmBtnClickView.setOnClickListener(null);
    confirmBtnClickView = null;
  }
}
