/*
 * Connects a GoodsCommentActivity to its inflated layout. The constructor looks up each view by id
 * and assigns it to the matching activity field. It also attaches click listeners to the back and
 * confirm views, and these forward to the activity's onClick. Both clicked views are kept so that
 * unbind can detach their listeners, and unbind clears every field and listener and may run only
 * once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class GoodsCommentActivity_ViewBinding implements Unbinder {
  private GoodsCommentActivity target;

  /**
   * Back view, kept so that unbind can remove its listener.
   */
  private View view2131230843;

  /**
   * Confirm button, kept for the same reason.
   */
  private View view2131231008;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set.
   */
  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCommentActivity_ViewBinding(final GoodsCommentActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or for the typed lookups a view of the wrong class,
    // fails here at bind time rather than later on use.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.seviceRb = Utils.findRequiredViewAsType(source, R.id.seviceRb, "field 'seviceRb'", RatingBar.class);
    target.speedRb = Utils.findRequiredViewAsType(source, R.id.speedRb, "field 'speedRb'", RatingBar.class);
    target.delishRb = Utils.findRequiredViewAsType(source, R.id.delishRb, "field 'delishRb'", RatingBar.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.commentEdt, "field 'commentEdt'", EditText.class);
    target.commentNumberTv = Utils.findRequiredViewAsType(source, R.id.commentNumberTv, "field 'commentNumberTv'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", RadioGroup.class);
    target.mRbType1 = Utils.findRequiredViewAsType(source, R.id.type_1, "field 'mRbType1'", RadioButton.class);
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goodsIv, "field 'goodsIv'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsDetail = Utils.findRequiredViewAsType(source, R.id.goodsDetail, "field 'goodsDetail'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230843 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCommentActivity target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.seviceRb = null;
    target.speedRb = null;
    target.delishRb = null;
    target.commentEdt = null;
    target.commentNumberTv = null;
    target.select = null;
    target.mRbType1 = null;
    target.goodsIv = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsDetail = null;
    target.loadingLayout = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
  }
}
