/*
 * Connects ShopMoreGoodListActivity's fields and click handler to views in its layout, and
 * disconnects them again. The constructor looks up each required view in the source view and
 * stores it in the activity. It also wires img_back and tv_submit_order to the activity's onClick
 * through debouncing listeners. unbind reverses this by clearing the fields and both listeners.
 * Construction must come before unbind, and unbind can run only once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopMoreGoodListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null and uses that to detect a second call.
     */
    private ShopMoreGoodListActivity target;

    /**
     * Kept so unbind can remove the click listener registered on img_back; the next field does the
     * same for tv_submit_order.
     */
    private View view2131231264;

    private View view2131231944;

    public ShopMoreGoodListActivity_ViewBinding(ShopMoreGoodListActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    public ShopMoreGoodListActivity_ViewBinding(final ShopMoreGoodListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing. The typed lookups also throw if the view is not
        // of the given class, and the string names the field in that error.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvGoodsCcatgory = Utils.findRequiredViewAsType(source, R.id.rv_goods_category, "field 'rvGoodsCcatgory'", RecyclerView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.llSubmitOrder = Utils.findRequiredViewAsType(source, R.id.ll_submit_order, "field 'llSubmitOrder'", LinearLayout.class);
        target.tvShoppingCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_price, "field 'tvShoppingCartPrice'", TextView.class);
        target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.notDataLayout, "field 'notDataLayout'", RelativeLayout.class);
        target.srlGoods = Utils.findRequiredViewAsType(source, R.id.srl_goods, "field 'srlGoods'", SmartRefreshLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", MaterialHeader.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view2131231264 = view;
        // The listener passes the clicked view to onClick, so the activity tells the two buttons
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onClick'");
        view2131231944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopMoreGoodListActivity target = this.target;
        // A second unbind finds target null and fails here instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.tvTitle = null;
        target.rvGoodsCcatgory = null;
        target.rvGoods = null;
        target.llSubmitOrder = null;
        target.tvShoppingCartPrice = null;
        target.notDataLayout = null;
        target.srlGoods = null;
        target.refreshHeader = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the
        // released views no longer reference it.
        view2131231264.setOnClickListener(null);
        view2131231264 = null;
        view2131231944.setOnClickListener(null);
        view2131231944 = null;
    }
}
