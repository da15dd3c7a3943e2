/*
 * Binds each goods comment row with the goods name, comment text, creation date and goods image,
 * and reports comment-button clicks through the adapter's child-click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.GoodsCommentBean;
import com.gardavan.jukemovice.util.DateUtil;

import java.util.List;

public class GoodsCommentAdapter extends BaseQuickAdapter<GoodsCommentBean.GoodsComment, BaseViewHolder> {

    public GoodsCommentAdapter(int layoutResId, List<GoodsCommentBean.GoodsComment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCommentBean.GoodsComment item) {
        // created_time is in seconds and is multiplied by 1000L to get milliseconds; the long
        // literal keeps the product from overflowing int, e.g. 1700000000 becomes 1700000000000.
        helper.setText(R.id.goodsTv, item.name)
                .setText(R.id.detailTv, item.detail)
                .setText(R.id.timeTv, DateUtil.stampToDate(item.created_time * 1000L, "yyyy-MM-dd"))
                .addOnClickListener(R.id.commentBtn);

        ImageView goodsIv = helper.getView(R.id.goodsIv);
        // The stored image path is appended to a fixed base address, and the placeholder shape
        // shows until the image loads.
        Glide.with(mContext)
                .load("https://oss.example" + item.images)
                .placeholder(R.drawable.shape_image_default)
                .into(goodsIv);
    }
}
