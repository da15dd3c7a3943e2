/*
 * Lays out video tiles in a three-column grid, sizing each tile from the screen width. It sets
 * per-column margins, loads a cover frame from the video host and shows the like count. Taps on
 * the cover image are reported as child clicks.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.VideoInfo;
import com.gardavan.jukemovice.util.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyVideoListAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public MyVideoListAdapter(int layoutResId, List<VideoInfo> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {

        // The layout params are changed in place and then set back on the view, so size and
        // margins are recomputed on every bind.
        RelativeLayout layout = helper.getView(R.id.layout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layout.getLayoutParams();
        // Three tiles share the screen width minus the 32dp of row margins, and the height is 1.3 times the width. For
        // example, a 1080px screen at 3x density gives (1080-96)/3 = 328px wide and 426px high.
        params.width = (UIUtils.getScreenWidth(mContext)-UIUtils.dip2px(mContext,32))/3;
        params.height = (int)((params.width)*1.3);
        RoundedImageView videoIv = helper.getView(R.id.videoIv);

        // 三列网格：左右两侧留较大外边距
        if (helper.getLayoutPosition()%3==0){
            params.setMargins(UIUtils.dip2px(mContext,8),UIUtils.dip2px(mContext,4),
                    UIUtils.dip2px(mContext,4),UIUtils.dip2px(mContext,4));
        }else if (helper.getLayoutPosition()%3==1){
            params.setMargins(UIUtils.dip2px(mContext,4),UIUtils.dip2px(mContext,4),
                    UIUtils.dip2px(mContext,4),UIUtils.dip2px(mContext,4));
        }else if (helper.getLayoutPosition()%3==2){
            params.setMargins(UIUtils.dip2px(mContext,4),UIUtils.dip2px(mContext,4),
                    UIUtils.dip2px(mContext,8),UIUtils.dip2px(mContext,4));
        }
        // Setting the params again makes the view lay out with the new size and margins.
        layout.setLayoutParams(params);

        // The video path is appended to the video host with a snapshot query, so the cover is a
        // still frame from the video rather than a separate image.
        Glide.with(mContext).load("http://videos.example"+item.path+"?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto")
                .placeholder(R.drawable.shape_image_default)
                .into(videoIv);


        helper.setText(R.id.likeCountsTv,""+item.like_counts)
                .addOnClickListener(R.id.videoIv);

    }

}
