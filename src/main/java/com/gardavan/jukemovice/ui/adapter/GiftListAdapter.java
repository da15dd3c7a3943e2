/*
 * Binds gift choices showing name, point cost and image, highlighting the one whose isSelect flag
 * is set.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.GiftInfo;

import java.util.List;

public class GiftListAdapter extends BaseQuickAdapter<GiftInfo,BaseViewHolder> {

    public GiftListAdapter(int layoutResId, @Nullable List<GiftInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfo item) {
        LinearLayout bgLayout = helper.getView(R.id.bgLayout);
        // Selection is read from the item's isSelect flag, so the caller changes the flag and
        // rebinds to move the highlight.
        if (item.isSelect){
            bgLayout.setBackgroundResource(R.drawable.shape_gift_bg_press);
        } else {
            bgLayout.setBackgroundResource(R.drawable.shape_gift_bg_normal);
        }
        // The point cost is followed by the integral unit string. Taps on the background layout go
        // to the item-child-click listener.
        helper.setText(R.id.giftNameTv, item.name)
                .setText(R.id.giftPriceTv, item.score + mContext.getString(R.string.integral_tv))
                .addOnClickListener(R.id.bgLayout);
        ImageView iv = helper.getView(R.id.GiftIv);
        Glide.with(mContext).load("https://oss.movie-app.example" + item.image)
                .placeholder(R.drawable.shape_image_default)
                .into(iv);
    }
}
