/*
 * Connects OnceCardPassFragment's annotated fields and its onClick method to the inflated layout,
 * then disconnects them again. The constructor looks up each view by id, stores it in the
 * fragment's field, and attaches debounced click listeners to the two clickable views. Those two
 * views are kept in this object so that unbind can remove their listeners. unbind nulls every
 * field and can succeed only once per binding.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnceCardPassFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which marks this binding as cleared.
     */
    private OnceCardPassFragment target;

    /**
     * Kept only so unbind can detach the click listener from this view.
     */
    private View view7f08012e;
    private View view7f0803c5;

    public OnceCardPassFragment_ViewBinding(final OnceCardPassFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type, so a layout change fails here at bind time.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.convertEdt = Utils.findRequiredViewAsType(source, R.id.convertEdt, "field 'convertEdt'", EditText.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.convertTv, "method 'onClick'");
        view7f08012e = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap sends one call to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scanIv, "method 'onClick'");
        view7f0803c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OnceCardPassFragment target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.refreshLayout = null;
        target.refreshHeader = null;
        target.loadingLayout = null;
        target.convertEdt = null;
        target.noDataLayout = null;

        // Removing the listeners releases the references that the anonymous listeners hold to the
        // fragment.
        view7f08012e.setOnClickListener(null);
        view7f08012e = null;
        view7f0803c5.setOnClickListener(null);
        view7f0803c5 = null;
    }
}
