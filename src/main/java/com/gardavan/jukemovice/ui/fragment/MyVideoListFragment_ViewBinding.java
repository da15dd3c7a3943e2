/*
 * Binds MyVideoListFragment's recycle field to the RecyclerView with id recycle; unbind clears
 * that field and drops the target, and a second unbind throws.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class MyVideoListFragment_ViewBinding implements Unbinder {
  private MyVideoListFragment target;

  public MyVideoListFragment_ViewBinding(MyVideoListFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}
