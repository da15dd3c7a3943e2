/*
 * Binds one coupon-card order row: remark, creation time to the minute, status text and a colour
 * that depends on the status. Clicks on the row go to the item-child click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.FilmCouponCardOrderBean;
import com.gardavan.jukemovice.util.DateUtil;

import java.util.List;

public class FilmCouponCardOrderListAdapter extends
        BaseQuickAdapter<FilmCouponCardOrderBean.FilmCouponCardOrderInfo, BaseViewHolder> {

    public FilmCouponCardOrderListAdapter(int layoutResId, List<FilmCouponCardOrderBean.FilmCouponCardOrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmCouponCardOrderBean.FilmCouponCardOrderInfo item) {
        helper.setText(R.id.nameTv, item.remark)
                .setText(R.id.dateTv, DateUtil.stampToDate(item.created_time * 1000L, "yyyy-MM-dd HH:mm"))
                .setText(R.id.statusTv, item.order_status_text)
                .addOnClickListener(R.id.layout);

        // Status 1 gets the highlight colour and every other status gets the other colour. The
        // else branch matters because a recycled row would otherwise keep the colour from its
        // previous status.
        if (item.order_status == 1) {
            helper.setTextColor(R.id.statusTv, Color.parseColor("#fdbb03"));
        } else {
            helper.setTextColor(R.id.statusTv, Color.parseColor("#4C4C4C"));
        }
    }
}
