/*
 * Looks up every view the registration screen uses from a root view, stores each one in a field of
 * the activity, and sends clicks on ten of those views to the activity's single onClick handler.
 * Each clickable view is also kept in a field of this object so that unbind can later remove its
 * listener without looking it up again. Every lookup is a required one, so building this object
 * needs the registration layout already inflated under the given root. unbind reverses the work
 * and may run only once per instance.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null and uses it to detect a second
   * call.
   */
  private RegisterActivity target;

  /**
   * This and the following View fields hold only the click-bound views, so that unbind can detach
   * their listeners.
   */
  private View codeBtnClickView;

  private View backView;

  private View chooseCinemaBtnView;

  private View showHidePwdLayoutView;

  private View birthdayLayoutView;

  private View sexLayoutView;

  private View registerBtnView;

  private View registerAgreementLayoutView;

  private View registerAgreementTvView;

  private View privacyPolicyTvView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id is found anywhere in the
    // activity's content; the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.cinemaTv = Utils.findRequiredViewAsType(source, R.id.cinemaTv, "field 'cinemaTv'", TextView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.codeEdt, "field 'codeEdt'", EditText.class);
    // codeBtn is both a field and a click target, so it is looked up once as a plain View, then
    // cast to TextView for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = Utils.castView(view, R.id.codeBtn, "field 'codeBtn'", TextView.class);
    codeBtnClickView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onClick, which has to tell the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passwordEdt'", EditText.class);
    target.showHidePwdBtn = Utils.findRequiredViewAsType(source, R.id.showHidePwdBtn, "field 'showHidePwdBtn'", CheckBox.class);
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.userNameEdt, "field 'userNameEdt'", EditText.class);
    target.invitationCodeEdt = Utils.findRequiredViewAsType(source, R.id.invitationCodeEdt, "field 'invitationCodeEdt'", EditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthdayTv, "field 'birthdayTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sexIv, "field 'sexIv'", ImageView.class);
    target.registerAgreement = Utils.findRequiredViewAsType(source, R.id.register_agreement, "field 'registerAgreement'", CheckBox.class);
    // This view and the ones after it are bound only for their click, so no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseCinemaBtn, "method 'onClick'");
    chooseCinemaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showHidePwdLayout, "method 'onClick'");
    showHidePwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdayLayout, "method 'onClick'");
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexLayout, "method 'onClick'");
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerbtn, "method 'onClick'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_agreement_layout, "method 'onClick'");
    registerAgreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerAgreementTv, "method 'onClick'");
    registerAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyTv, "method 'onClick'");
    privacyPolicyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here before any field is touched, so the clearing below runs only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the view tree; after this the
    // activity must not use them.
    target.view = null;
    target.cinemaTv = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.codeBtn = null;
    target.passwordEdt = null;
    target.showHidePwdBtn = null;
    target.userNameEdt = null;
    target.invitationCodeEdt = null;
    target.loadingLayout = null;
    target.birthdayTv = null;
    target.sexTv = null;
    target.sexIv = null;
    target.registerAgreement = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the activity.
    codeBtnClickView.setOnClickListener(null);
    codeBtnClickView = null;
    backView.setOnClickListener(null);
    backView = null;
    chooseCinemaBtnView.setOnClickListener(null);
    chooseCinemaBtnView = null;
    showHidePwdLayoutView.setOnClickListener(null);
    showHidePwdLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    registerAgreementLayoutView.setOnClickListener(null);
    registerAgreementLayoutView = null;
    registerAgreementTvView.setOnClickListener(null);
    registerAgreementTvView = null;
    privacyPolicyTvView.setOnClickListener(null);
    privacyPolicyTvView = null;
  }
}
