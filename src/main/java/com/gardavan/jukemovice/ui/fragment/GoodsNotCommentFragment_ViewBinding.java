/*
 * Connects GoodsNotCommentFragment's recycler, refresh layout and refresh header fields to their
 * views in the layout, and unbind sets them back to null.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsNotCommentFragment_ViewBinding implements Unbinder {
    private GoodsNotCommentFragment target;

    public GoodsNotCommentFragment_ViewBinding(GoodsNotCommentFragment target, View source) {
        this.target = target;
        // Throws when the id is absent or the view has the wrong type, naming the field in the
        // message.
        target.recycle = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.refreshHeader = (MaterialHeader) Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
    }

    @Override
    public void unbind() {
        GoodsNotCommentFragment target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.refreshLayout = null;
        target.refreshHeader = null;

    }
}
