/*
 * Connects UploadVideoActivity to its layout. It looks up the six views the activity reads and
 * sends clicks on the back, location and upload buttons to the one onClick. It keeps each button
 * so that unbind can detach its listener; unbind clears everything once and throws on a second
 * call.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class UploadVideoActivity_ViewBinding implements Unbinder {
  private UploadVideoActivity target;

  private View view7f08007b;

  private View view7f080298;

  private View view7f0804f8;

  public UploadVideoActivity_ViewBinding(UploadVideoActivity target) {
    // With no root given, the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UploadVideoActivity_ViewBinding(final UploadVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, and the quoted text names the
    // member. findRequiredViewAsType also casts the view to the given class.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'videoIv'", RoundedImageView.class);
    target.titleEdt = Utils.findRequiredViewAsType(source, R.id.titleEdt, "field 'titleEdt'", EditText.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loadingTv, "field 'loadingTv'", TextView.class);
    // The local view is reused for each button, so the field copy is what unbind later uses.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f08007b = view;
    // Debouncing drops quick repeat clicks, so a double tap on upload does not start two
    // compressions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationBtn, "method 'onClick'");
    view7f080298 = view;
    // The location button shares the same onClick, which tells buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadBtn, "method 'onClick'");
    view7f0804f8 = view;
    // A click on the upload button reaches the title check and compression start in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadVideoActivity target = this.target;
    // This guard makes unbind single-use, since target is set to null just after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references first, then detaches each button listener below.
    target.view = null;
    target.videoIv = null;
    target.titleEdt = null;
    target.locationTv = null;
    target.loadingLayout = null;
    target.loadingTv = null;

    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f0804f8.setOnClickListener(null);
    view7f0804f8 = null;
  }
}
