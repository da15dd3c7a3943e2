/*
 * Lists the goods of an unpaid order: name, quantity, regular and member unit prices, and a cover
 * image that Glide loads into a rounded view.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.OrderInfoBean;
import com.gardavan.jukemovice.util.PriceUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 待付款的商品适配器
 */
public class PayGoodsAdapter extends BaseQuickAdapter<OrderInfoBean.GoodsInfo, BaseViewHolder> {
    public PayGoodsAdapter(int layoutResId, List<OrderInfoBean.GoodsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean.GoodsInfo item) {
        // Both unit prices are turned into doubles before PriceUtil formats them, and each gets a
        // currency sign in front. A null price field throws here, because doubleValue is called on
        // it directly.
        helper.setText(R.id.goodsName,item.name)
                .setText(R.id.goodsNumber,"×"+item.number)
                .setText(R.id.goodsPriceTv,"¥"+ PriceUtil.toPriceString(item.unit_price.doubleValue()))
                .setText(R.id.goodsVipPriceTv,"¥"+ PriceUtil.toPriceString(item.unit_member_price.doubleValue()));
        RoundedImageView view = helper.getView(R.id.goodsIv);
        // The item's cover path is appended to a fixed host prefix. The placeholder shows until
        // loading finishes, and centerCrop fills the rounded view.
        Glide.with(mContext).load("https://oss.shop.example" + item.cover)
                .centerCrop()
                .placeholder(R.drawable.shape_image_default)
                .into(view);

    }
}
