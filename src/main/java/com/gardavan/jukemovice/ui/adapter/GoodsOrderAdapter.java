/*
 * Binds an order row with goods name, quantity with its unit suffix, cinema name, a status text
 * and the cover image, and reports clicks on the layout as child clicks.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.GoodsOrderInfo;

import java.util.List;

public class GoodsOrderAdapter extends BaseQuickAdapter<GoodsOrderInfo, BaseViewHolder> {

    public GoodsOrderAdapter(int layoutResId, List<GoodsOrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsOrderInfo item) {
        helper.setText(R.id.goodsNameTv, item.name)
                .setText(R.id.goodsCountTv, item.number + mContext.getString(R.string.fen))
                .setText(R.id.cinemaTv, item.cinema_name)
                .addOnClickListener(R.id.layout);

        ImageView goodsIv = helper.getView(R.id.goodsIv);

		// d_status 2 is checked first, so an order with d_status 2 and order_status 4 shows the
		// completed text, not the refunded one.
		if (item.d_status == 2) {
			helper.setText(R.id.statusTv, mContext.getString(R.string.complete_order));
		} else if (item.order_status == 4) {
			helper.setText(R.id.statusTv, mContext.getString(R.string.refunded_goods));
		} else {
			// Any other state gets empty text, which clears a status left over from a recycled
			// row.
			helper.setText(R.id.statusTv, "");
		}

        // The cover path is appended to a fixed base address; the placeholder shows until it
        // loads.
        Glide.with(mContext)
                .load("https://oss.example" + item.cover)
                .placeholder(R.drawable.shape_image_default)
                .into(goodsIv);
    }
}
