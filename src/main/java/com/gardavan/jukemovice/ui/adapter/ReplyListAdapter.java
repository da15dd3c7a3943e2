/*
 * Binds one reply: an avatar with a placeholder and center crop, the nickname, the content
 * prefixed with "@" and the addressed user's name, and the creation date. The reply button is
 * registered for child clicks.
 */
package com.gardavan.jukemovice.ui.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.VideoReplyInfo;
import com.gardavan.jukemovice.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<VideoReplyInfo, BaseViewHolder> {


    public ReplyListAdapter(int layoutResId, @Nullable List<VideoReplyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoReplyInfo item) {

        RoundedImageView cinemaIv = helper.getView(R.id.cinemaIv);
        Glide.with(mContext)
                .load("https://oss.cinema.example" + item.avatar)
                .placeholder(R.drawable.head_icon)
                .centerCrop()
                .into(cinemaIv);

        helper.setText(R.id.cinemaTv, item.nickname)
                .setText(R.id.replyContent, "@" + item.to_user_name + "：" + item.content)
                .setText(R.id.dateTv, DateUtil.stampToDate(item.created_time * 1000L, "yyyy-MM-dd"))
                .addOnClickListener(R.id.replyBtn);
    }
}
