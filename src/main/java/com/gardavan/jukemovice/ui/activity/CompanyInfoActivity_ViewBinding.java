/*
 * Wires CompanyInfoActivity's fields and click handler to the views in its layout, and undoes that
 * wiring on unbind. The constructor looks up each required view by id in the source view and
 * assigns it to the activity's fields. It installs a DebouncingOnClickListener on five clickable
 * views, each forwarding to target.onClick. Those five views are also kept in the view7f… fields
 * so that unbind can detach their listeners later. unbind clears everything and may run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  private View view7f08007b;

  private View view7f0804f9;

  private View view7f0804fb;

  private View view7f0804fa;

  private View view7f0804f8;

  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // The default source is the window's decor view, so the layout must already be set. Otherwise
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the quoted text names the field in that
    // error.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.refusalReasonTv = Utils.findRequiredViewAsType(source, R.id.refusalReasonTv, "field 'refusalReasonTv'", TextView.class);
    target.companyNameEdt = Utils.findRequiredViewAsType(source, R.id.companyNameEdt, "field 'companyNameEdt'", TextView.class);
    // The three image views serve both as fields and as click targets, so each is looked up once
    // and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.uploadBusinessLicenseIv, "field 'uploadBusinessLicenseIv' and method 'onClick'");
    target.uploadBusinessLicenseIv = Utils.castView(view, R.id.uploadBusinessLicenseIv, "field 'uploadBusinessLicenseIv'", ImageView.class);
    view7f0804f9 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadCardFrontIv, "field 'uploadCardFrontIv' and method 'onClick'");
    target.uploadCardFrontIv = Utils.castView(view, R.id.uploadCardFrontIv, "field 'uploadCardFrontIv'", ImageView.class);
    view7f0804fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadCardBackIv, "field 'uploadCardBackIv' and method 'onClick'");
    target.uploadCardBackIv = Utils.castView(view, R.id.uploadCardBackIv, "field 'uploadCardBackIv'", ImageView.class);
    view7f0804fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and uploadBtn have no field in the activity. Their views live only here so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadBtn, "method 'onClick'");
    view7f0804f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.statusTv = null;
    target.refusalReasonTv = null;
    target.companyNameEdt = null;
    target.uploadBusinessLicenseIv = null;
    target.uploadCardFrontIv = null;
    target.uploadCardBackIv = null;

    // Removing the listeners drops the views' references to the activity.
    view7f0804f9.setOnClickListener(null);
    view7f0804f9 = null;
    view7f0804fb.setOnClickListener(null);
    view7f0804fb = null;
    view7f0804fa.setOnClickListener(null);
    view7f0804fa = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f0804f8.setOnClickListener(null);
    view7f0804f8 = null;
  }
}
