/*
 * Puts the fragment's views into its fields by looking each id up in the given root view, and sets
 * those fields back to null in unbind. The binding keeps a reference to the fragment until unbind,
 * and calling unbind a second time throws.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PreferredOrderDeliverFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings were already released.
     */
    private PreferredOrderDeliverFragment target;

    @UiThread
    public PreferredOrderDeliverFragment_ViewBinding(PreferredOrderDeliverFragment target, View source) {
        this.target = target;

        // Each lookup needs the view to exist in the layout with the matching type; otherwise it
        // throws an exception that names the field.
        target.recyclePreferredOrder = Utils.findRequiredViewAsType(source, R.id.preferredOrderRecycle, "field 'recyclePreferredOrder'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
        target.llDeleteLayout = Utils.findRequiredViewAsType(source, R.id.ll_delete_layout, "field 'llDeleteLayout'", LinearLayout.class);
        target.tvSeleteAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSeleteAll'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.notDataLayout, "field 'notDataLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreferredOrderDeliverFragment target = this.target;
        // A second unbind call ends here, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are, so the binding no longer holds on to the
        // fragment.
        this.target = null;

        // Setting every view field to null releases the fragment's references to the views.
        target.recyclePreferredOrder = null;
        target.refreshLayout = null;
        target.refreshHeader = null;
        target.loadingLayout = null;
        target.llDeleteLayout = null;
        target.tvSeleteAll = null;
        target.tvDelete = null;
        target.notDataLayout = null;
    }
}
