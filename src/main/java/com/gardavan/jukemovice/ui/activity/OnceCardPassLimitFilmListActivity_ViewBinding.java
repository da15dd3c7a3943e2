/*
 * Connects OnceCardPassLimitFilmListActivity's bound fields and its back-button handler to views
 * from its layout, and releases them again on unbind. The one-argument constructor looks up views
 * in the activity's window decor view. The two-argument one fills view and recyclerView and routes
 * back clicks to the activity's onClick through a DebouncingOnClickListener.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class OnceCardPassLimitFilmListActivity_ViewBinding implements Unbinder {
    private OnceCardPassLimitFilmListActivity target;

    /**
     * Kept so unbind can remove the click listener set on the back view.
     */
    private View view2131230843;

    @UiThread
    public OnceCardPassLimitFilmListActivity_ViewBinding(OnceCardPassLimitFilmListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnceCardPassLimitFilmListActivity_ViewBinding(final OnceCardPassLimitFilmListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, so a missing view shows up
        // at bind time.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131230843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OnceCardPassLimitFilmListActivity target = this.target;
        // A second unbind throws here, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.recyclerView = null;

        view2131230843.setOnClickListener(null);
        view2131230843 = null;
    }
}
