/*
 * Ties MyVideoListActivity's video play view, loading overlay and loading text fields to views by
 * id, and routes taps on the back view to its onClick. unbind nulls those fields and detaches the
 * back listener, and it throws if called a second time.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.ui.fragment.AlivcVideoPlayView;

public class MyVideoListActivity_ViewBinding implements Unbinder {
    private MyVideoListActivity target;

    /**
     * Kept only so unbind can remove the back listener, since the activity has no field for this
     * view.
     */
    private View backView;

    public MyVideoListActivity_ViewBinding(MyVideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyVideoListActivity_ViewBinding(final MyVideoListActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type.
        target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play_detail_view, "field 'videoPlayView'", AlivcVideoPlayView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.loadingTv = Utils.findRequiredViewAsType(source, R.id.loadingTv, "field 'loadingTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyVideoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayView = null;
        target.loadingLayout = null;
        target.loadingTv = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
