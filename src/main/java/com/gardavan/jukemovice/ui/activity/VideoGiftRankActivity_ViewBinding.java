/*
 * Connects VideoGiftRankActivity's view fields and click handler to the views in its layout, and
 * can undo that. The constructor looks up each id under a root view and writes the result straight
 * into the activity's field. It also attaches debounced click listeners to the three rank layouts
 * and the back button, and all four forward to the activity's single onClick. The binding keeps
 * its own references to those four clickable views so that unbind can detach their listeners
 * later. unbind may run only once, after construction; it clears the activity's fields and then
 * the listeners.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VideoGiftRankActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private VideoGiftRankActivity target;

    /**
     * Kept only so unbind can remove the listener; the activity's field holds the same view cast
     * to RelativeLayout.
     */
    private View giftRankLayout1View;

    private View giftRankLayout2View;

    private View giftRankLayout3View;

    /**
     * The back button has no field in the activity, so this is the only reference to it that
     * unbind can reach.
     */
    private View backView;

    public VideoGiftRankActivity_ViewBinding(VideoGiftRankActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window; the content view must already be set for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public VideoGiftRankActivity_ViewBinding(final VideoGiftRankActivity target, View view) {

        this.target = target;

        // Each required lookup throws if the id is absent, or for the AsType form if the view has
        // another class, and the quoted text names the field in the message, so binding fails at
        // once instead of leaving a null field.
        target.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        target.recycle = Utils.findRequiredViewAsType(view, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.gift1 = Utils.findRequiredViewAsType(view, R.id.gift1, "field 'gift1'", RoundedImageView.class);
        target.nameTv1 = Utils.findRequiredViewAsType(view, R.id.nameTv1, "field 'nameTv1'", TextView.class);
        target.scoreTv1 = Utils.findRequiredViewAsType(view, R.id.scoreTv1, "field 'scoreTv1'", TextView.class);
        target.gift2 = Utils.findRequiredViewAsType(view, R.id.gift2, "field 'gift2'", RoundedImageView.class);
        target.nameTv2 = Utils.findRequiredViewAsType(view, R.id.nameTv2, "field 'nameTv2'", TextView.class);
        target.scoreTv2 = Utils.findRequiredViewAsType(view, R.id.scoreTv2, "field 'scoreTv2'", TextView.class);
        target.gift3 = Utils.findRequiredViewAsType(view, R.id.gift3, "field 'gift3'", RoundedImageView.class);
        target.nameTv3 = Utils.findRequiredViewAsType(view, R.id.nameTv3, "field 'nameTv3'", TextView.class);
        target.scoreTv3 = Utils.findRequiredViewAsType(view, R.id.scoreTv3, "field 'scoreTv3'", TextView.class);

        // Looked up once and used both as a field and as a click target, which is why the message
        // names both the field and the method.
        View layout1 = Utils.findRequiredView(view, R.id.giftRankLayout1, "field 'giftRankLayout1' and method 'onClick'");
        target.giftRankLayout1 = Utils.castView(layout1, R.id.giftRankLayout1, "field 'giftRankLayout1'", RelativeLayout.class);
        giftRankLayout1View = layout1;
        // All taps go to target.onClick, which must tell the three layouts and back apart by view
        // id.
        layout1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View layout2 = Utils.findRequiredView(view, R.id.giftRankLayout2, "field 'giftRankLayout2' and method 'onClick'");
        target.giftRankLayout2 = Utils.castView(layout2, R.id.giftRankLayout2, "field 'giftRankLayout2'", RelativeLayout.class);
        giftRankLayout2View = layout2;
        layout2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View layout3 = Utils.findRequiredView(view, R.id.giftRankLayout3, "field 'giftRankLayout3' and method 'onClick'");
        target.giftRankLayout3 = Utils.castView(layout3, R.id.giftRankLayout3, "field 'giftRankLayout3'", RelativeLayout.class);
        giftRankLayout3View = layout3;
        layout3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Used only as a click target, so it is found without a cast.
        View back = Utils.findRequiredView(view, R.id.back, "method 'onClick'");
        backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {

        VideoGiftRankActivity target = this.target;

        // A second call finds target already null and throws rather than touching views that were
        // already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        // Cleared first so that any later unbind call fails the check above.
        this.target = null;

        target.view = null;
        target.recycle = null;
        target.gift1 = null;
        target.nameTv1 = null;
        target.scoreTv1 = null;
        target.gift2 = null;
        target.nameTv2 = null;
        target.scoreTv2 = null;
        target.gift3 = null;
        target.nameTv3 = null;
        target.scoreTv3 = null;

        target.giftRankLayout1 = null;
        target.giftRankLayout2 = null;
        target.giftRankLayout3 = null;

        // Removing each listener drops the anonymous class, which holds the activity through the
        // final target parameter.
        giftRankLayout1View.setOnClickListener(null);
        giftRankLayout1View = null;

        giftRankLayout2View.setOnClickListener(null);
        giftRankLayout2View = null;

        giftRankLayout3View.setOnClickListener(null);
        giftRankLayout3View = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
