/*
 * Binds one good inside an order: an image loaded from a fixed host prefix plus the item's image
 * path, and name, price, specification and quantity labels.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.PreferredOrderInfo;

import java.util.List;

public class PreferredOrderGoodAdapter extends BaseQuickAdapter<PreferredOrderInfo.OrderGood,BaseViewHolder> {

    public PreferredOrderGoodAdapter(@Nullable List<PreferredOrderInfo.OrderGood> data) {
        super(R.layout.item_preferred_order_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferredOrderInfo.OrderGood item) {
        ImageView imageView = helper.getView(R.id.img_good);

        Glide.with(mContext)
                .load("https://oss.cinema.example" + item.image)
                .into(imageView);
        // An empty or null price hides the price view.
        if (TextUtils.isEmpty(item.price)){
            helper.getView(R.id.tv_good_price).setVisibility(View.GONE);
        }
        // The count shows as "x" followed by the number, so a quantity of 2 reads x2.
        helper.setText(R.id.tv_good_name,item.name)
                .setText(R.id.tv_good_price,"￥" +item.price)
                .setText(R.id.tv_good_spec,"规格："+item.specifications)
                .setText(R.id.tv_good_count,"x"+item.number);
    }
}
