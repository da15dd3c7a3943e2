/*
 * Binds a goods row with name, original price, member price, the chosen count and add/subtract
 * buttons reported as child clicks. Stock-limited goods also show their remaining stock, and when
 * that stock is zero a sold-out label replaces the count and both buttons.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.GoodsInfo;
import com.gardavan.jukemovice.util.PriceUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

	public GoodsListAdapter(int layoutResId, List<GoodsInfo> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, GoodsInfo item) {
		String vipPriceStr = PriceUtil.getVipPriceString(item.price, item.discount);
		// The member price is computed from price and discount and written back into the item, so
		// code reading vipPrice sees it only after the row has been bound; parseDouble throws if
		// the returned string is not a number.
		item.vipPrice = Double.parseDouble(vipPriceStr);

		helper.setText(R.id.goodsName, item.name)
				.setText(R.id.origPrice, PriceUtil.toPriceString(item.price))
				.setText(R.id.vipPrice, mContext.getString(R.string.vip_price) + "：¥" + vipPriceStr)
				.setText(R.id.buyGoodsCountTv, "" + item.buyNumber)
				.addOnClickListener(R.id.addGoodsBtn)
				.addOnClickListener(R.id.subtractGoodsBtn);

		RoundedImageView goodsIv = helper.getView(R.id.goodsIv);
		Glide.with(mContext)
				.load("https://oss.example" + item.images)
				.placeholder(R.drawable.shape_image_default)
				.into(goodsIv);

		TextView sellOutTv = helper.getView(R.id.sellOutTv);
		TextView limitNumberTv = helper.getView(R.id.limitNumberTv);
		TextView buyGoodsCountTv = helper.getView(R.id.buyGoodsCountTv);
		RelativeLayout addGoodsBtn = helper.getView(R.id.addGoodsBtn);
		RelativeLayout subtractGoodsBtn = helper.getView(R.id.subtractGoodsBtn);
		// Every branch sets all five views explicitly, because rows are recycled and would
		// otherwise keep the previous item's visibility.
		if (item.isLimit) {
			// Limited with nothing left: only the sold-out label is visible.
			if (item.limitNum == 0) {
				sellOutTv.setVisibility(View.VISIBLE);
				limitNumberTv.setVisibility(View.GONE);
				addGoodsBtn.setVisibility(View.GONE);
				subtractGoodsBtn.setVisibility(View.GONE);
				buyGoodsCountTv.setVisibility(View.GONE);
			} else {
				// Limited with stock left: the stock label is shown alongside the buying controls.
				limitNumberTv.setText(mContext.getString(R.string.stock) + "：" + item.limitNum);
				sellOutTv.setVisibility(View.GONE);
				limitNumberTv.setVisibility(View.VISIBLE);
				addGoodsBtn.setVisibility(View.VISIBLE);
				subtractGoodsBtn.setVisibility(View.VISIBLE);
				buyGoodsCountTv.setVisibility(View.VISIBLE);
			}
		} else {
			// Goods without a limit hide both the stock and sold-out labels and always show the
			// buying controls.
			sellOutTv.setVisibility(View.GONE);
			limitNumberTv.setVisibility(View.GONE);
			addGoodsBtn.setVisibility(View.VISIBLE);
			subtractGoodsBtn.setVisibility(View.VISIBLE);
			buyGoodsCountTv.setVisibility(View.VISIBLE);
		}
	}
}
