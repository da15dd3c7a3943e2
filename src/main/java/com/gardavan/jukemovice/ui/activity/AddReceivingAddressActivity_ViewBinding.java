/*
 * Connects AddReceivingAddressActivity to its layout. The constructor assigns view, nameEdt,
 * phoneEdt, areaTv and addressEdt from the given root. It also gives back, areaLayout and saveBtn
 * click listeners that all call the activity's single onClick, which tells them apart by id.
 * unbind clears the fields and listeners and may run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

/**
 * Binds AddReceivingAddressActivity's views; clicks on back, areaLayout and saveBtn go to onClick.
 */
public class AddReceivingAddressActivity_ViewBinding implements Unbinder {
  private AddReceivingAddressActivity target;

  private View view2131232077;

  private View view2131232082;

  private View view2131232085;

  public AddReceivingAddressActivity_ViewBinding(AddReceivingAddressActivity target) {
    // The decor view is the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AddReceivingAddressActivity_ViewBinding(final AddReceivingAddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, naming the field in the message.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.nameEdt, "field 'nameEdt'", EditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", TextView.class);
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.addressEdt, "field 'addressEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131232077 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaLayout, "method 'onClick'");
    view2131232082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
    view2131232085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReceivingAddressActivity target = this.target;
    // target doubles as the bound flag: null means already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.nameEdt = null;
    target.phoneEdt = null;
    target.areaTv = null;
    target.addressEdt = null;

    // Listeners are removed so the clicked views no longer hold the activity through the anonymous
    // listeners.
    view2131232077.setOnClickListener(null);
    view2131232077 = null;
    view2131232082.setOnClickListener(null);
    view2131232082 = null;
    view2131232085.setOnClickListener(null);
    view2131232085 = null;
  }
}
