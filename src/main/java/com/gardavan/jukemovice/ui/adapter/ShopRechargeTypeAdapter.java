/*
 * Shows recharge categories as selectable tabs, outlining the row at clickPosition in the accent
 * color and the other rows in textcolor_86. Each bind builds a new white rounded background, so
 * the outline always matches the current clickPosition.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.RechargeCategoryBean;

import java.util.List;

public class ShopRechargeTypeAdapter extends BaseQuickAdapter<RechargeCategoryBean.RechargeProductsBean.ListBean.CategoryBean, BaseViewHolder> {

    /**
     * The position of the selected tab, defaulting to the first; it is compared with
     * getAdapterPosition on each bind, so a change shows only after the rows are bound again.
     */
    public int clickPosition = 0;

    public ShopRechargeTypeAdapter(List<RechargeCategoryBean.RechargeProductsBean.ListBean.CategoryBean> data) {
        super(R.layout.item_recharge_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeCategoryBean.RechargeProductsBean.ListBean.CategoryBean item) {
        TextView type = helper.getView(R.id.tv_type);
        type.setText(item.name);

        int color;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(type.getContext().getResources().getColor(R.color.white));
        shape.setCornerRadius(20);
        if (clickPosition == helper.getAdapterPosition()) {
            color = type.getContext().getResources().getColor(R.color.colorAccent);
        } else {
            color = type.getContext().getResources().getColor(R.color.textcolor_86);
        }
        shape.setStroke(2, color);
        helper.getView(R.id.cl_recharge_type).setBackground(shape);
        // Taps on the tab container go through the adapter's item-child click listener; this
        // adapter does not update clickPosition itself.
        helper.addOnClickListener(R.id.cl_recharge_type);
    }
}
