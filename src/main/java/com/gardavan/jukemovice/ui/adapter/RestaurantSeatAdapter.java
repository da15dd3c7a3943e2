/*
 * Renders selectable hall buttons whose look follows each item's isSelect flag. This adapter only
 * reads the flag, so a change shows only after the row is rebound.
 */
package com.gardavan.jukemovice.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.GoodsTimeInfo;

import java.util.List;

public class RestaurantSeatAdapter extends BaseQuickAdapter<GoodsTimeInfo.CinameHall, BaseViewHolder> {


    public RestaurantSeatAdapter(int layoutResId, @Nullable List<GoodsTimeInfo.CinameHall> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTimeInfo.CinameHall item) {

        helper.setText(R.id.seatBtn, item.name)
                .addOnClickListener(R.id.seatBtn);
        // Both branches set the text color and the background, so a recycled button never keeps
        // the selected style of a previous item.
        if (item.isSelect) {
            helper.setTextColor(R.id.seatBtn, mContext.getResources().getColor(R.color.white))
                    .setBackgroundRes(R.id.seatBtn, R.drawable.shape_restaurant_seat_select);
        } else {
            helper.setTextColor(R.id.seatBtn, mContext.getResources().getColor(R.color.colorPrimary))
                    .setBackgroundRes(R.id.seatBtn, R.drawable.shape_restaurant_seat_normal);
        }


    }
}
