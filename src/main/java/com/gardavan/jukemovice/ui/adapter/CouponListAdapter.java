/*
 * Binds each coupon's icon, name, formatted price and yyyy-MM-dd creation date, and mirrors its
 * isSelect flag in a check box. Only the coupon layout is registered for child clicks.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.CouponInfo;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.PriceUtil;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponInfo, BaseViewHolder> {

    public CouponListAdapter(int layoutResId, List<CouponInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo item) {

        ImageView couponIv = helper.getView(R.id.couponIv);
        Glide.with(mContext).load("https://oss.example" + item.icon).placeholder(R.drawable.shape_image_default)
                .centerCrop().into(couponIv);

        // price is passed to PriceUtil.toPriceString unscaled, and created_time is Unix seconds
        // turned into milliseconds by the long 1000.
        helper.setText(R.id.couponTv, item.name).setText(R.id.couponPrice, PriceUtil.toPriceString(item.price))
                .setText(R.id.dateTv, DateUtil.stampToDate(item.created_time * 1000l, "yyyy-MM-dd"))
                .addOnClickListener(R.id.couponLayout);

        CheckBox checkBox = helper.getView(R.id.checkBox);
        // The box is set in both branches, so a recycled row never shows the previous coupon's
        // check.
        if (item.isSelect) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
