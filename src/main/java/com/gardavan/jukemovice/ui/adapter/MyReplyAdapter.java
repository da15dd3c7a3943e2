/*
 * Shows a list of replies, each with an avatar loaded from a fixed image host, the nickname, the
 * content and a date. Both the reply button and the whole reply row are reported as child clicks.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.VideoReplyInfo;
import com.gardavan.jukemovice.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyReplyAdapter extends BaseQuickAdapter<VideoReplyInfo, BaseViewHolder> {

    public MyReplyAdapter(int layoutResId, List<VideoReplyInfo> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, VideoReplyInfo item) {
        RoundedImageView cinemaIv = helper.getView(R.id.cinemaIv);
        Glide.with(mContext).load("https://images.example"+item.avatar)
                .placeholder(R.drawable.shape_image_default)
                .into(cinemaIv);


        helper.setText(R.id.cinemaTv,item.nickname)
                .setText(R.id.replyContent,item.content)
                .setText(R.id.dateTv,DateUtil.stampToDate(item.created_time*1000L,"yyyy-MM-dd"))
                .addOnClickListener(R.id.replyBtn)
                .addOnClickListener(R.id.replyLayout);
    }

}
