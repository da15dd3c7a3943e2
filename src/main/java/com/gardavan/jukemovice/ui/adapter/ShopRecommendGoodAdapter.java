/*
 * Shows recommended goods as image-only tiles, each loading the item's image path appended to a
 * fixed host prefix.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;

import java.util.List;

public class ShopRecommendGoodAdapter extends BaseQuickAdapter<ShopGoodsBean.Good, BaseViewHolder> {
    public ShopRecommendGoodAdapter(int layoutId, List<ShopGoodsBean.Good> good) {
        super(layoutId, good);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsBean.Good item) {
        ImageView goodIv = helper.getView(R.id.img_rec_good);

        // Glide.with(view) ties the request to the lifecycle of that view.
        Glide.with(goodIv)
                .asBitmap()
                .load("https://oss.example" + item.image)
                .dontAnimate()
                .into(goodIv);

        // The image itself is the click target, delivered as an item-child click with no handling
        // in this adapter.
        helper.addOnClickListener(R.id.img_rec_good);

    }

}
