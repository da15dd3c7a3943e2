/*
 * Connects OnceCardRecordsActivity's four bound fields and its back-button click handler to views
 * found under a given root, and releases them on unbind. The one-argument constructor binds
 * against the activity's window decor view. A click on the back view goes through a
 * DebouncingOnClickListener to the activity's onClick.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnceCardRecordsActivity_ViewBinding implements Unbinder {
    private OnceCardRecordsActivity target;

    /**
     * Held so unbind can detach the back button's listener.
     */
    private View view2131230843;

    @UiThread
    public OnceCardRecordsActivity_ViewBinding(OnceCardRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnceCardRecordsActivity_ViewBinding(final OnceCardRecordsActivity target, View source) {
        this.target = target;

        View view;
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        // findRequiredViewAsType also checks the view's class, so an id that points to a different
        // widget type fails here at bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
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
        OnceCardRecordsActivity target = this.target;
        // Unbinding twice throws; target is nulled on the first call, so this check catches the
        // repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.recycle = null;
        target.refreshLayout = null;
        // Nulling the fields lets the activity drop its view references after unbinding.
        target.refreshHeader = null;

        view2131230843.setOnClickListener(null);
        view2131230843 = null;
    }
}
