/*
 * Fills one row for each ordered goods item with its name, detail, quantity and price, using a
 * layout the caller passes in.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.GoodsOrderDetailsBean;

import java.util.List;

public class OrderGoodsListAdapter extends BaseQuickAdapter<GoodsOrderDetailsBean.GoodsInfo, BaseViewHolder> {

    public OrderGoodsListAdapter(int layoutResId, List<GoodsOrderDetailsBean.GoodsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderDetailsBean.GoodsInfo item) {
        // Quantity is prefixed with "×" and price with "¥"; the price is shown as stored, with no
        // formatting.
        helper.setText(R.id.goodsNameTv, item.name)
                .setText(R.id.goodsDetailTv, item.detail)
                .setText(R.id.goodsCountTv, "×" + item.number)
                .setText(R.id.goodsPriceTv, "¥" + item.price);
    }
}
