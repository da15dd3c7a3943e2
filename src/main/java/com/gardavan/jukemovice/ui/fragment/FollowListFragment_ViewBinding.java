/*
 * Connects FollowListFragment's view fields to the matching views in its layout and sends clicks
 * on the cancel button to the fragment's onClick; unbind clears the fields and detaches that
 * listener.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowListFragment_ViewBinding implements Unbinder {
    private FollowListFragment target;

    private View cancelBtnView;


    public FollowListFragment_ViewBinding(final FollowListFragment target, View source) {
        this.target = target;
        // Throws when no view with this id exists or it has the wrong type, and the message names
        // the field being bound.
        target.recycle = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.refreshHeader = (MaterialHeader) Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
        target.searchEdt = (EditText) Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);

        View view;
        // The cancel button is found once and serves both the cancelBtn field and the click
        // handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
        target.cancelBtn = (ImageView) Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", ImageView.class);
        // Kept so that unbind can remove the click listener from this view.
        cancelBtnView = view;
        // The debouncing listener filters out rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FollowListFragment target = this.target;
        // A second unbind throws, because the target was already set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.refreshLayout = null;
        target.refreshHeader = null;
        target.searchEdt = null;
        target.cancelBtn= null;

        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;

    }
}
