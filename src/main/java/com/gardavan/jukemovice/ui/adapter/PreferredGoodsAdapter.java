/*
 * Lists the goods of a discount order. Once an item has a coupon code, a button opens a dialog
 * with that code and an image generated from it. A null or empty coupon means no code has been
 * issued yet, so the quantity shows in place of the button.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.PreferredOrderDetailsBean;
import com.gardavan.jukemovice.ui.dialog.CouponDialog;
import com.gardavan.jukemovice.util.ZXingUtils;

import java.util.List;

/**
 * 特惠礼品券适配器
 */
public class PreferredGoodsAdapter extends BaseQuickAdapter<PreferredOrderDetailsBean.GoodsInfo, BaseViewHolder> {
    public PreferredGoodsAdapter(int layoutResId, List<PreferredOrderDetailsBean.GoodsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PreferredOrderDetailsBean.GoodsInfo item) {
        ImageView imageView = helper.getView(R.id.goodsIv);
        Button btnUseCoupon = helper.getView(R.id.btn_use_coupon);
        TextView tvCount = helper.getView(R.id.tv_good_count);
        // Both views are set in each branch, so a recycled row does not keep the previous row's
        // button or count.
        if (TextUtils.isEmpty(item.coupon)) { //未获取过券码
            btnUseCoupon.setVisibility(View.GONE);
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("x" + item.number);
        } else {
            btnUseCoupon.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);
        }
        // The price is concatenated exactly as stored, with only a currency sign in front and no
        // PriceUtil formatting.
        helper.setText(R.id.goodsTv, item.name)
                .setText(R.id.priceTv, "¥" + item.price);
        Glide.with(mContext).load("https://oss.shop.example" + item.image)
                .placeholder(R.drawable.shape_image_default)
                .into(imageView);


        // item is final and captured, so the dialog always shows the code of the row that was
        // tapped.
        btnUseCoupon.setOnClickListener(v -> {
            CouponDialog dialog = new CouponDialog(btnUseCoupon.getContext());
            dialog.show();
            // The code image is generated at 1000 by 1000 pixels on every tap, after the dialog is
            // already on screen, and is then passed to the dialog with the coupon text.
            Bitmap bitmap = ZXingUtils.Create2DCode(item.coupon, 1000, 1000);
            dialog.setCoupon(item.coupon, bitmap);
        });
    }
}
