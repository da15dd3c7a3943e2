/*
 * Binds read-only rows for the goods in a payment summary: image, name, line total and quantity.
 * All values come from each item's count and price fields, and nothing is written back to the item
 * or the cart.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

public class ShopPaymentGoodAdapter extends BaseQuickAdapter<ShopGoodsBean.Good, BaseViewHolder> {
    public ShopPaymentGoodAdapter(int layoutId, List<ShopGoodsBean.Good> good) {
        super(layoutId, good);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsBean.Good item) {
        ImageView goodIv = helper.getView(R.id.img_payment_good);
        TextView goodNameTv = helper.getView(R.id.tv_payment_good_name);
        TextView goodPriceTv = helper.getView(R.id.tv_payment_good_price);
        TextView goodCountTv = helper.getView(R.id.tv_payment_good_count);

        Glide.with(goodIv.getContext())
                .asBitmap()
                .load("https://oss.example" + item.image)
                .dontAnimate()
                .into(goodIv);
        goodNameTv.setText(item.name);
        // Line total is count times price, shown with exactly two
        // decimals, e.g. 3 × 12.5 shows as 37.50.
        BigDecimal count = new BigDecimal(item.count);
        BigDecimal price = new BigDecimal(item.price);
        // getNumberInstance uses the device's default locale, so grouping and decimal separators
        // follow it, e.g. 1234.5 shows as 1,234.50 in an English locale. Values with more than two
        // decimals are rounded with the format's default HALF_EVEN mode.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        BigDecimal value = count.multiply(price);
        goodPriceTv.setText("￥" + nf.format(value));
        // The quantity shows with a leading x, e.g. x3.
        goodCountTv.setText("x" + item.count);
    }
}
