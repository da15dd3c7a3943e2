/*
 * Links RecommendVideoFragment's player, loading overlay and loading label fields to views in the
 * given root by id, throwing if any is absent or of the wrong type; unbind nulls those fields and
 * may be called only once.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class RecommendVideoFragment_ViewBinding implements Unbinder {
  private RecommendVideoFragment target;

  @UiThread
  public RecommendVideoFragment_ViewBinding(RecommendVideoFragment target, View source) {
    this.target = target;

    // The player view must be an AlivcVideoPlayView; no listeners are attached here, so unbind
    // only clears fields.
    target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play_detail_view, "field 'videoPlayView'", AlivcVideoPlayView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loadingTv, "field 'loadingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayView = null;
    target.loadingLayout = null;
    target.loadingTv = null;
  }
}
