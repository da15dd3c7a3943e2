/*
 * Binds VideoOrderDetailsActivity's seven view fields and its back-button click, looking each id
 * up under a root view and writing the results into the activity. unbind clears those fields and
 * the back listener, and may run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class VideoOrderDetailsActivity_ViewBinding implements Unbinder {

    private VideoOrderDetailsActivity target;

    private View backView;

    public VideoOrderDetailsActivity_ViewBinding(VideoOrderDetailsActivity target) {
        // The decor view is the search root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VideoOrderDetailsActivity_ViewBinding(final VideoOrderDetailsActivity target, View view) {

        this.target = target;

        // Each required lookup throws with the quoted field name if the id is missing or the view
        // has another type.
        target.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        target.orderIv = Utils.findRequiredViewAsType(view, R.id.orderIv, "field 'orderIv'", ImageView.class);
        target.orderTv = Utils.findRequiredViewAsType(view, R.id.orderTv, "field 'orderTv'", TextView.class);
        target.payTypeTv = Utils.findRequiredViewAsType(view, R.id.payTypeTv, "field 'payTypeTv'", TextView.class);
        target.payWayTv = Utils.findRequiredViewAsType(view, R.id.payWayTv, "field 'payWayTv'", TextView.class);
        target.payMoneyTv = Utils.findRequiredViewAsType(view, R.id.payMoneyTv, "field 'payMoneyTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(view, R.id.timeTv, "field 'timeTv'", TextView.class);

        // From here on, view refers to the back button, not the root, so every field lookup has to
        // come before this reassignment.
        view = Utils.findRequiredView(view, R.id.back, "method 'onClick'");
        backView = view;
        // Debounced listener that forwards to the activity's onClick, which finishes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {

        VideoOrderDetailsActivity target = this.target;

        // Fails on a second unbind because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        this.target = null;

        target.view = null;
        target.orderIv = null;
        target.orderTv = null;
        target.payTypeTv = null;
        target.payWayTv = null;
        target.payMoneyTv = null;
        target.timeTv = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
