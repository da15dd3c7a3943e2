/*
 * Binds a list of money options into single-layout tiles, showing each value with the bi string
 * and its sell price, and restyling each tile from the item's isSelect flag.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.InvestMoneyListBean;

import java.util.List;

public class InvestListAdapter extends BaseQuickAdapter<InvestMoneyListBean.InvestMoneyInfo, BaseViewHolder> {
    public InvestListAdapter(int layoutResId, List<InvestMoneyListBean.InvestMoneyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvestMoneyListBean.InvestMoneyInfo item) {
        // The tile and both texts are all child-click views, so a tap on any of them reaches the
        // host's item-child click listener.
        helper.setText(R.id.investTv, item.value + mContext.getString(R.string.bi))
                .setText(R.id.sellPriceTv, mContext.getString(R.string.sell_price) + "：¥" + item.sell_price)
        .addOnClickListener(R.id.layout).addOnClickListener(R.id.investTv).addOnClickListener(R.id.sellPriceTv);
        RelativeLayout layout = helper.getView(R.id.layout);
        TextView investTv = helper.getView(R.id.investTv);
        TextView sellPriceTv = helper.getView(R.id.sellPriceTv);
        // Both branches set the background, typeface and color, so a recycled tile never keeps the
        // other state: selected tiles use bold dark-grey text, unselected ones use the default
        // typeface in lighter grey.
        if (item.isSelect) {
            layout.setBackgroundResource(R.drawable.shape_invest);

            investTv.setTypeface(Typeface.DEFAULT_BOLD);
            investTv.setTextColor(Color.parseColor("#333333"));
            sellPriceTv.setTypeface(Typeface.DEFAULT_BOLD);
            sellPriceTv.setTextColor(Color.parseColor("#333333"));
        } else {
            layout.setBackgroundResource(R.drawable.shape_invest_empty);

            investTv.setTypeface(null);
            investTv.setTextColor(Color.parseColor("#7e7e7e"));
            sellPriceTv.setTypeface(null);
            sellPriceTv.setTextColor(Color.parseColor("#7e7e7e"));
        }
    }
}
