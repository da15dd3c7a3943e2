/*
 * Binds ShopRechargeCategoryActivity's status bar placeholder and grid to its layout, and sends
 * back-button clicks to the activity's onClick. The constructor finds each required view and
 * throws on a missing id. unbind clears those fields, removes the listener, and may run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class ShopRechargeCategoryActivity_ViewBinding implements Unbinder {
    private ShopRechargeCategoryActivity target;

    private View view7f080220;

    /**
     * Uses the window's decor view as the root, so the content view must be set before this runs.
     */
    public ShopRechargeCategoryActivity_ViewBinding(ShopRechargeCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopRechargeCategoryActivity_ViewBinding(final ShopRechargeCategoryActivity target, View source) {
        this.target = target;

        View view;
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.rvRechargeCategory = Utils.findRequiredViewAsType(source, R.id.rv_recharge_category, "field 'rvRechargeCategory'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view7f080220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls target on the first call, so any later call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        ShopRechargeCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.rvRechargeCategory = null;

        // Removing the listener stops the back button from referencing the activity through the
        // anonymous listener.
        view7f080220.setOnClickListener(null);
        view7f080220 = null;
    }
}
