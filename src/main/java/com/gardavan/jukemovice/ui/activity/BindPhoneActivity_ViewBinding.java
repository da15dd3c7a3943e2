/*
 * Connects BindPhoneActivity to its layout. The constructor assigns view, phoneEdt, codeEdt,
 * codeBtn and loadingLayout from the given root. Clicks on codeBtn, back and confirmbtn all go to
 * the activity's single onClick, which tells them apart by id. unbind clears the fields and
 * listeners in one pass and may run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

/**
 * Binds BindPhoneActivity's views; clicks on back, codeBtn and confirmbtn go to onClick.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131232077;

  private View view2131232094;

  private View view2131232095;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view is searched, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.codeEdt, "field 'codeEdt'", EditText.class);
    // codeBtn is both a field and a click target, so it is looked up once and cast to TextView for
    // the field, and the same view keeps the listener.
    view = Utils.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = Utils.castView(view, R.id.codeBtn, "field 'codeBtn'", TextView.class);
    view2131232094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131232077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmbtn, "method 'onClick'");
    view2131232095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // After the first unbind target is null, so a repeated call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.codeBtn = null;
    target.loadingLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view2131232094.setOnClickListener(null);
    view2131232094 = null;
    view2131232077.setOnClickListener(null);
    view2131232077 = null;
    view2131232095.setOnClickListener(null);
    view2131232095 = null;
  }
}
