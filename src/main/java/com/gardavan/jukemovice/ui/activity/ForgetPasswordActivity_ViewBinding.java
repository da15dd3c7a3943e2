/*
 * Binds ForgetPasswordActivity's annotated fields to views found by id and sends clicks from four
 * views (codeBtn, back, showHidePwdLayout, confirmbtn) to its onClick through debouncing
 * listeners. unbind clears the fields and detaches those listeners. It can run only once per
 * binding.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * These fields hold the views that have click listeners so that unbind can detach them.
   */
  private View view7f08007b;

  private View view7f080125;

  private View view7f08040a;

  private View view7f080105;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Used when binding an activity: views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is not in the layout, so a layout missing
    // one of these views fails at bind time.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.codeEdt, "field 'codeEdt'", EditText.class);
    // codeBtn is both a bound field and a click source, so one lookup is cast into the field and
    // also gets the listener.
    view = Utils.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = Utils.castView(view, R.id.codeBtn, "field 'codeBtn'", TextView.class);
    view7f080105 = view;
    // Butter Knife's DebouncingOnClickListener drops a second click that arrives while one is
    // still being handled, which limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passwordEdt'", EditText.class);
    target.showHidePwdBtn = Utils.findRequiredViewAsType(source, R.id.showHidePwdBtn, "field 'showHidePwdBtn'", CheckBox.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showHidePwdLayout, "method 'onClick'");
    view7f08040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmbtn, "method 'onClick'");
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.codeBtn = null;
    target.passwordEdt = null;
    target.showHidePwdBtn = null;
    target.loadingLayout = null;

    // Detaching the listeners frees their references to the activity.
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f08040a.setOnClickListener(null);
    view7f08040a = null;
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
  }
}
