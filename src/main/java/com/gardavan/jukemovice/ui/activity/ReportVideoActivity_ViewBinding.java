/*
 * Connects a ReportVideoActivity to its layout. The constructor fills the activity's placeholder
 * view, eight checkbox fields and the text field by id. It also gives the back button, the eight
 * reason rows and the submit button debounced click listeners, and each forwards to the activity's
 * onClick. References to those ten clickable views are held here so unbind can remove their
 * listeners later. The constructor has to run before any bound field of the activity is read, and
 * unbind may run once; a second call throws.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

/**
 * Holds the activity until unbind, which sets it to null to mark that the bindings are gone.
 */
public class ReportVideoActivity_ViewBinding implements Unbinder {
  private ReportVideoActivity target;

  /**
   * This field and the nine after it each keep one clickable view, and they are read only by
   * unbind so it can call setOnClickListener(null) on each.
   */
  private View backView;

  private View reportLayout1View;

  private View reportLayout2View;

  private View reportLayout3View;

  private View reportLayout4View;

  private View reportLayout5View;

  private View reportLayout6View;

  private View reportLayout7View;

  private View reportLayout8View;

  private View submitBtnView;

  public ReportVideoActivity_ViewBinding(ReportVideoActivity target) {
    // The decor view as root makes the search cover the whole window, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReportVideoActivity_ViewBinding(final ReportVideoActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // findRequiredViewAsType checks both that the id exists and that the view is a CheckBox.
    // Either failure throws with the field name in the message, so a renamed or retyped layout
    // element fails at bind time.
    target.reportCheck1 = Utils.findRequiredViewAsType(source, R.id.reportCheck1, "field 'reportCheck1'", CheckBox.class);
    target.reportCheck2 = Utils.findRequiredViewAsType(source, R.id.reportCheck2, "field 'reportCheck2'", CheckBox.class);
    target.reportCheck3 = Utils.findRequiredViewAsType(source, R.id.reportCheck3, "field 'reportCheck3'", CheckBox.class);
    target.reportCheck4 = Utils.findRequiredViewAsType(source, R.id.reportCheck4, "field 'reportCheck4'", CheckBox.class);
    target.reportCheck5 = Utils.findRequiredViewAsType(source, R.id.reportCheck5, "field 'reportCheck5'", CheckBox.class);
    target.reportCheck6 = Utils.findRequiredViewAsType(source, R.id.reportCheck6, "field 'reportCheck6'", CheckBox.class);
    target.reportCheck7 = Utils.findRequiredViewAsType(source, R.id.reportCheck7, "field 'reportCheck7'", CheckBox.class);
    target.reportCheck8 = Utils.findRequiredViewAsType(source, R.id.reportCheck8, "field 'reportCheck8'", CheckBox.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.contentEdt, "field 'contentEdt'", EditText.class);
    // One local variable is reused for every clickable element. Its value is stored in the
    // matching field before the listener is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Debouncing ignores clicks until the re-enable posted after the previous click has run on the
    // main thread, so a quick double tap on submit forwards one click, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLayout1, "method 'onClick'");
    reportLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLayout2, "method 'onClick'");
    reportLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLayout3, "method 'onClick'");
    reportLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLayout4, "method 'onClick'");
    reportLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLayout5, "method 'onClick'");
    reportLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLayout6, "method 'onClick'");
    reportLayout6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLayout7, "method 'onClick'");
    reportLayout7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // reportLayout8 is bound the same way as the other rows; only the activity's onClick turns it
    // into reason 0.
    view = Utils.findRequiredView(source, R.id.reportLayout8, "method 'onClick'");
    reportLayout8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportVideoActivity target = this.target;
    // The check runs before anything is cleared, so a repeated call throws without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the activity with no references to the views of its layout.
    target.view = null;
    target.reportCheck1 = null;
    target.reportCheck2 = null;
    target.reportCheck3 = null;
    target.reportCheck4 = null;
    target.reportCheck5 = null;
    target.reportCheck6 = null;
    target.reportCheck7 = null;
    target.reportCheck8 = null;
    target.contentEdt = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listener objects that capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    reportLayout1View.setOnClickListener(null);
    reportLayout1View = null;
    reportLayout2View.setOnClickListener(null);
    reportLayout2View = null;
    reportLayout3View.setOnClickListener(null);
    reportLayout3View = null;
    reportLayout4View.setOnClickListener(null);
    reportLayout4View = null;
    reportLayout5View.setOnClickListener(null);
    reportLayout5View = null;
    reportLayout6View.setOnClickListener(null);
    reportLayout6View = null;
    reportLayout7View.setOnClickListener(null);
    reportLayout7View = null;
    reportLayout8View.setOnClickListener(null);
    reportLayout8View = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
