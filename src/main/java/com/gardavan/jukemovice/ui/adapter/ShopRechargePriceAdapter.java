/*
 * Shows recharge products as selectable price cards and marks the row at clickPosition with an
 * accent border and a red price. Each bind builds a fresh white rounded background whose stroke
 * color shows selection, and records the selected product's id in rechargeId.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.RechargeCategoryBean;

import java.util.List;

public class ShopRechargePriceAdapter extends BaseQuickAdapter<RechargeCategoryBean.RechargeProductsBean.ListBean.CategoryBean.ProductsBean, BaseViewHolder> {

    /**
     * The adapter position of the selected card, starting with the first; a change takes effect
     * only once the rows are bound again.
     */
    public int clickPosition = 0;
    /**
     * Assigned only while the selected row is being bound, so it keeps its previous value, or 0 at
     * first, until that happens.
     */
    public int rechargeId;

    public ShopRechargePriceAdapter(List<RechargeCategoryBean.RechargeProductsBean.ListBean.CategoryBean.ProductsBean> data) {
        super(R.layout.item_recharge_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeCategoryBean.RechargeProductsBean.ListBean.CategoryBean.ProductsBean item) {
        TextView title = helper.getView(R.id.tv_text01);
        TextView price = helper.getView(R.id.tv_text02);

        title.setText(item.title);
        price.setText("￥" + item.original_price);

        int color;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(title.getContext().getResources().getColor(R.color.white));
        // The radius and the stroke width of 2 are raw pixel values, not scaled for density.
        shape.setCornerRadius(20);
        if (clickPosition == helper.getAdapterPosition()) {
            color = title.getContext().getResources().getColor(R.color.colorAccent);
            price.setTextColor(Color.RED);
            rechargeId = item.id;
        } else {
            color = title.getContext().getResources().getColor(R.color.textcolor_86);
            price.setTextColor(Color.BLACK);
        }
        shape.setStroke(2, color);
        helper.getView(R.id.cl_recharge_price).setBackground(shape);

        // Taps on the card go to the item-child click listener; this adapter never changes
        // clickPosition itself.
        helper.addOnClickListener(R.id.cl_recharge_price);
    }
}
