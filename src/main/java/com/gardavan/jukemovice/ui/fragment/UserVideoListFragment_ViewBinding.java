/*
 * Binds the one RecyclerView in a UserVideoListFragment's layout to its recycle field, failing
 * when that id is absent or mistyped. unbind nulls the field and throws if called again.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class UserVideoListFragment_ViewBinding implements Unbinder {
  private UserVideoListFragment target;

  public UserVideoListFragment_ViewBinding(UserVideoListFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}
