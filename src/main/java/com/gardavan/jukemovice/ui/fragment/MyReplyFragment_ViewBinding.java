/*
 * Connects MyReplyFragment's annotated fields to the views in its layout and routes taps to its
 * onClick. The constructor looks up each required view by id and casts it to the field's type. The
 * reply panel and send button also get debouncing click listeners that call target.onClick. unbind
 * reverses this: it clears the fields, detaches both listeners and drops the target, so one
 * instance can be unbound once.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReplyFragment_ViewBinding implements Unbinder {
  private MyReplyFragment target;

  /**
   * Kept so unbind can remove the click listeners set in the constructor.
   */
  private View replyLayoutView;
  private View sendBtnView;

  public MyReplyFragment_ViewBinding(final MyReplyFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    target.recycleCinemaReply = Utils.findRequiredViewAsType(source, R.id.recycleCinemaReply, "field 'recycleCinemaReply'", RecyclerView.class);
    // findRequiredView fails with an exception when the id is missing, naming both the field and
    // the method in its message.
    view = Utils.findRequiredView(source, R.id.replyLayout, "field 'replyLayout' and method 'onClick'");
    target.replyLayout = Utils.castView(view, R.id.replyLayout, "field 'replyLayout'", RelativeLayout.class);
    replyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.contentEdt, "field 'contentEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyReplyFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.refreshHeader = null;
    target.recycleCinemaReply = null;
    target.replyLayout = null;
    target.contentEdt = null;
    target.sendBtn = null;
    target.noDataLayout = null;

    replyLayoutView.setOnClickListener(null);
    replyLayoutView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
