/*
 * Binds comment rows for a video. View type 0 is a top-level comment, and type 1 is either one
 * reply or, when the item has no reply info, a row offering more replies. Each row fills text, the
 * like icon and count, and loads an avatar through Glide. Taps on its layout, like button or
 * more-replies text go to the adapter's item-child click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.VideoCommentEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VideoCommentAdapter extends BaseMultiItemQuickAdapter<VideoCommentEntity, BaseViewHolder> {



    public VideoCommentAdapter(List<VideoCommentEntity> data) {
        super(data);
        addItemType(0, R.layout.item_video_comment_top);
        addItemType(1, R.layout.item_video_comment_second);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoCommentEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.commentTv,item.getVideoCommentInfo().content).setText(R.id.userTv,item.getVideoCommentInfo().nickname).addOnClickListener(R.id.layout).addOnClickListener(R.id.likeBtn);
                if(item.getVideoCommentInfo().is_like){
                    helper.setImageResource(R.id.likeIv,R.drawable.like_press);
                }else {
                    helper.setImageResource(R.id.likeIv,R.drawable.video_like_gray);
                }
                // A zero like count leaves the label empty rather than showing 0.
                if(item.getVideoCommentInfo().like_counts.equals("0")){
                    helper.setText(R.id.likeTv,"");
                }else {
                    helper.setText(R.id.likeTv,item.getVideoCommentInfo().like_counts);
                }
                RoundedImageView headIv = helper.getView(R.id.userIv);
                Glide.with(mContext).load("https://oss.movie-app.example" + item.getVideoCommentInfo().avatar).placeholder(R.drawable.head_icon).centerCrop().into(headIv);
                break;
            case 1:
                // With no reply info, the reply layout is hidden and only the clickable
                // more-replies text shows. The break skips all reply binding.
                if(item.getVideoReplyInfo() == null){
                    helper.setGone(R.id.layout,false);
                    helper.setGone(R.id.moreReplyTv,true);
                    helper.addOnClickListener(R.id.moreReplyTv);
                    break;
                }

                // Both visibilities are set explicitly, so a view recycled from a more-replies row
                // shows its reply again.
                helper.setGone(R.id.moreReplyTv,false);
                helper.setGone(R.id.layout,true);
                // rid "0" shows the content alone. Any other value prefixes the target user, e.g.
                // to_user_name "A" and content "ok" give "@A ok".
                if(item.getVideoReplyInfo().rid.equals("0")){
                    helper.setText(R.id.replyTv,item.getVideoReplyInfo().content);
                }else {
                    String replyString = "@" + item.getVideoReplyInfo().to_user_name + " " + item.getVideoReplyInfo().content;
                    helper.setText(R.id.replyTv,replyString);
                }
                helper.setText(R.id.userTv,item.getVideoReplyInfo().nickname).addOnClickListener(R.id.layout).addOnClickListener(R.id.replyLikeBtn);
                if(item.getVideoReplyInfo().is_like){
                    helper.setImageResource(R.id.replyLikeIv,R.drawable.like_press);
                }else {
                    helper.setImageResource(R.id.replyLikeIv,R.drawable.video_like_gray);
                }
                if(item.getVideoReplyInfo().like_counts.equals("0")){
                    helper.setText(R.id.replyLikeTv,"");
                }else {
                    helper.setText(R.id.replyLikeTv,item.getVideoReplyInfo().like_counts);
                }

                RoundedImageView headIv2 = helper.getView(R.id.headIv);
                // The avatar path is appended to a fixed host prefix, and head_icon shows until
                // the image loads.
                Glide.with(mContext).load("https://oss.movie-app.example" + item.getVideoReplyInfo().avatar).placeholder(R.drawable.head_icon).centerCrop().into(headIv2);
                break;
        }

    }



}
