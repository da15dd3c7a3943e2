/*
 * Binds one film comment: avatar, nickname, text, posting date and star rating. Clicks on the row
 * go to the adapter's item-child click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.FilmDetailsBean;
import com.gardavan.jukemovice.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FilmCommentAdapter extends BaseQuickAdapter<FilmDetailsBean.Comment, BaseViewHolder> {

    public FilmCommentAdapter(int layoutResId, List<FilmDetailsBean.Comment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmDetailsBean.Comment item) {
        RoundedImageView headIv = (RoundedImageView) helper.getView(R.id.headIv);
        Glide.with(mContext).load("https://oss.images.example" + item.avatar)
                .placeholder(R.drawable.shape_image_default).centerCrop().into(headIv);

        helper.setText(R.id.nameTv, item.nickname)
                .setText(R.id.replyContent, item.content)
                .setText(R.id.dateTv, DateUtil.stampToDate(item.created_time * 1000L, "yyyy-MM-dd"))
                .addOnClickListener(R.id.layout);

        MaterialRatingBar ratingBar = (MaterialRatingBar) helper.getView(R.id.ratingBar);
        // stars is halved for the rating bar, so a stars value of 7 shows as 3.5 and a value of 10
        // shows as 5.
        ratingBar.setRating(item.stars / 2f);
    }
}
