/*
 * Binds recommended goods: name, original price, a VIP price derived from price and discount, the
 * selected quantity, and an image loaded with a placeholder. The add and subtract buttons are only
 * registered for child clicks, so the host changes quantities and refreshes rows.
 */
package com.gardavan.jukemovice.ui.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.RecGoodsInfo;
import com.gardavan.jukemovice.util.PriceUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecGoodsAdapter extends BaseQuickAdapter<RecGoodsInfo, BaseViewHolder> {


    public RecGoodsAdapter(int layoutResId, @Nullable List<RecGoodsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecGoodsInfo item) {


        // A zero discount is overwritten with 10.0 on the item itself. The new value stays in the
        // shared data, so later binds of the same item skip this branch and the VIP price is
        // computed with 10.0.
        if (item.discount == 0.0){
            item.discount = 10.0;
        }

        helper.setText(R.id.goodsName, item.name)
                .setText(R.id.origPrice, PriceUtil.toPriceString(item.price))
                .setText(R.id.vipPrice,mContext.getString(R.string.vip_price) + "：¥" + PriceUtil.getVipPriceString(item.price, item.discount))
                .setText(R.id.buyGoodsCountTv,item.number + "")
                .addOnClickListener(R.id.addGoodsBtn)
                .addOnClickListener(R.id.subtractGoodsBtn);//减少商品数量;

        RoundedImageView goodsIv = helper.getView(R.id.goodsIv);
        Glide.with(mContext)
                .load("https://oss.cinema.example" + item.images)
                .placeholder(R.drawable.shape_image_default)
                .into(goodsIv);

    }
}
