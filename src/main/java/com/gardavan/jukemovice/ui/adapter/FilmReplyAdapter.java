/*
 * Binds each film reply: avatar from a relative path under a fixed host, nickname, content and
 * creation date, with reply button taps sent through the item-child-click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.FilmDetailsBean;
import com.gardavan.jukemovice.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FilmReplyAdapter extends BaseQuickAdapter<FilmDetailsBean.ReplyInfo,BaseViewHolder> {

    public FilmReplyAdapter(int layoutResId, @Nullable List<FilmDetailsBean.ReplyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmDetailsBean.ReplyInfo item) {
        RoundedImageView headIv = helper.getView(R.id.headIv);
        Glide.with(mContext).load("https://oss.movie-app.example" + item.avatar)
                .placeholder(R.drawable.shape_image_default)
                .centerCrop()
                .into(headIv);
        helper.setText(R.id.nameTv, item.nickname)
                .setText(R.id.replyContent, item.content)
                .setText(R.id.dateTv, DateUtil.stampToDate(item.created_time * 1000L, "yyyy-MM-dd"))
                .addOnClickListener(R.id.replyBtn);
    }
}
