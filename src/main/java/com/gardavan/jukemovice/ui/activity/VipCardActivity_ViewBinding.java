/*
 * Binds a VipCardActivity's views to its fields and routes clicks on three views to its onClick,
 * then undoes all of it in unbind. The constructor looks up each view by id under the source view
 * and casts it where the field has a specific type. It keeps the three clickable views in its own
 * fields so unbind can detach their listeners after the target's fields are cleared. The target
 * reference also marks whether the binding is still live, so unbind works only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class VipCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private VipCardActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; back and
   * unbindBtn have no matching field on the target.
   */
  private View addVipCardBtnView;

  private View backView;

  private View unbindBtnView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's whole view tree.
   */
  public VipCardActivity_ViewBinding(VipCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCardActivity_ViewBinding(final VipCardActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the required lookup throws with the quoted description, so the layout
    // must contain every id bound below.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.addVipCardBtn, "field 'addVipCardBtn' and method 'onClick'");
    // castView checks the found view against RelativeLayout and throws with the description if the
    // type does not match.
    target.addVipCardBtn = Utils.castView(view, R.id.addVipCardBtn, "field 'addVipCardBtn'", RelativeLayout.class);
    addVipCardBtnView = view;
    // The debouncing listener filters rapid repeat clicks before it forwards to the target's
    // single onClick, which must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipCardInfoLayout = Utils.findRequiredViewAsType(source, R.id.vipCardInfoLayout, "field 'vipCardInfoLayout'", RelativeLayout.class);
    target.cardCodeTv = Utils.findRequiredViewAsType(source, R.id.cardCodeTv, "field 'cardCodeTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.vipCardCodeTv = Utils.findRequiredViewAsType(source, R.id.vipCardCodeTv, "field 'vipCardCodeTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanceTv, "field 'balanceTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.cinemaTv = Utils.findRequiredViewAsType(source, R.id.cinemaTv, "field 'cinemaTv'", TextView.class);
    target.validPeriodTv = Utils.findRequiredViewAsType(source, R.id.validPeriodTv, "field 'validPeriodTv'", TextView.class);
    // back and unbindBtn are click sources only, so their views are kept solely for unbinding.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unbindBtn, "method 'onClick'");
    unbindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.refreshLayout = null;
    target.addVipCardBtn = null;
    target.vipCardInfoLayout = null;
    target.cardCodeTv = null;
    target.phoneTv = null;
    target.vipCardCodeTv = null;
    target.balanceTv = null;
    target.scoreTv = null;
    target.levelTv = null;
    target.typeTv = null;
    target.cinemaTv = null;
    target.validPeriodTv = null;

    // Listeners are detached after the target's fields are nulled; this order works because these
    // local fields still hold the views.
    addVipCardBtnView.setOnClickListener(null);
    addVipCardBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    unbindBtnView.setOnClickListener(null);
    unbindBtnView = null;
  }
}
