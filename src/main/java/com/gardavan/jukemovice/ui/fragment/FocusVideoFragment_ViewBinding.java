/*
 * Binds the video fragment's player view and its loading layout and loading text by id into the
 * fragment's fields, throwing if any of them is missing or has the wrong type. unbind clears all
 * three fields so the fragment drops its references to the view tree, and a second unbind throws.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class FocusVideoFragment_ViewBinding implements Unbinder {
  private FocusVideoFragment target;

  public FocusVideoFragment_ViewBinding(FocusVideoFragment target, View source) {
    this.target = target;

    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play_detail_view, "field 'videoPlayView'", AlivcVideoPlayView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loadingTv, "field 'loadingTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is caught by the null check above.
    this.target = null;

    target.videoPlayView = null;
    target.loadingLayout = null;
    target.loadingTv = null;
  }
}
