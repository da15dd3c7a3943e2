/*
 * Binds each gift-rank entry's nickname and score into one row and loads its avatar with Glide
 * from a fixed host prefix plus the avatar path.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.GiftRankBean;

import java.util.List;

public class VideoGiftRankAdapter extends BaseQuickAdapter<GiftRankBean.GiftRankInfo, BaseViewHolder> {

    public VideoGiftRankAdapter(int layoutResId, List<GiftRankBean.GiftRankInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRankBean.GiftRankInfo item) {
        // score_count is passed straight to setText, and the avatar view is registered for the
        // adapter's item-child click listener.
        helper.setText(R.id.nameTv,item.nickname).setText(R.id.scoreTv,item.score_count).addOnClickListener(R.id.headIv);
        ImageView headIv = helper.getView(R.id.headIv);
         Glide.with(mContext).load("https://oss.movie-app.example" + item.avatar).placeholder(R.drawable.head_icon).centerCrop().into(headIv);
    }
}
