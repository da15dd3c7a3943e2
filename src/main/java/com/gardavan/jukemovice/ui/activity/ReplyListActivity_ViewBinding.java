/*
 * Wires a ReplyListActivity to its layout. The constructor looks up seven views by id and stores
 * them in the activity's fields. It then gives the back, send and reply views debounced click
 * listeners, and each of them forwards to the activity's single onClick. Those three views are
 * also kept here so unbind can detach their listeners. unbind runs once after the constructor, and
 * a second call throws.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReplyListActivity_ViewBinding implements Unbinder {
  private ReplyListActivity target;

  private View backView;

  private View sendBtnView;

  private View replyBtnView;

  public ReplyListActivity_ViewBinding(ReplyListActivity target) {
    // Using the decor view as the root searches the whole window, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReplyListActivity_ViewBinding(final ReplyListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, and the message names the field, so
    // a layout change fails here instead of leaving a null field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.cinemaIv = Utils.findRequiredViewAsType(source, R.id.cinemaIv, "field 'cinemaIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.replyContent, "field 'replyContent'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.contentEdt, "field 'contentEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a quick double tap forwards only one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'onClick'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replyBtn, "method 'onClick'");
    replyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplyListActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.cinemaIv = null;
    target.nameTv = null;
    target.replyContent = null;
    target.dateTv = null;
    target.recycle = null;
    target.contentEdt = null;

    backView.setOnClickListener(null);
    backView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    replyBtnView.setOnClickListener(null);
    replyBtnView = null;
  }
}
