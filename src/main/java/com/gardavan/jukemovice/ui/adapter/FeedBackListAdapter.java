/*
 * Binds one feedback row: the complainer's avatar, name and complaint with its time, plus the
 * reply and the reply's own time.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.ComplaintInfo;
import com.gardavan.jukemovice.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class FeedBackListAdapter extends BaseQuickAdapter<ComplaintInfo, BaseViewHolder> {

    public FeedBackListAdapter(int layoutResId, List<ComplaintInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintInfo item) {
        RoundedImageView iv = (RoundedImageView) helper.getView(R.id.headIv);
        Glide.with(mContext).load("https://oss.images.example" + item.avatar)
                .placeholder(R.drawable.head_icon).centerCrop().into(iv);

        // Both stamps are multiplied by 1000L so the product is a long; as an int, 1,700,000,000
        // times 1000 would overflow. Both times are shown to the minute.
        helper.setText(R.id.nameTv, item.name)
                .setText(R.id.replyContent, item.complaint)
                .setText(R.id.dateTv, DateUtil.stampToDate(item.complaint_created_time * 1000L, "yyyy-MM-dd HH:mm"))
                .setText(R.id.replyDateTv, DateUtil.stampToDate(item.reply_created_time * 1000L, "yyyy-MM-dd HH:mm"))
                .setText(R.id.replyTv, item.reply);
    }
}
