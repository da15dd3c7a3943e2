/*
 * Binds OneCardPassActivity's view, tabLayout and viewPager fields and its back-button handler to
 * views under a given root, and clears them again in unbind. The one-argument constructor uses the
 * activity's window decor view as that root. Back clicks reach the activity's onClick through a
 * DebouncingOnClickListener.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gardavan.jukemovice.R;

public class OneCardPassActivity_ViewBinding implements Unbinder {
    private OneCardPassActivity target;

    /**
     * Kept only so unbind can remove the listener set on the back view.
     */
    private View view2131230843;

    @UiThread
    public OneCardPassActivity_ViewBinding(OneCardPassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneCardPassActivity_ViewBinding(final OneCardPassActivity target, View source) {
        this.target = target;

        View view;
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        // Each lookup throws if the id is missing or the view has the wrong type, so layout
        // mismatches surface when the activity binds.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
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
        OneCardPassActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Dropping the listener and the field releases the anonymous listener, which holds a
        // reference to the activity.
        view2131230843.setOnClickListener(null);
        view2131230843 = null;
    }
}
