/*
 * Binds each VideoInfo in the inherited list to one full-page video item, filling in like and
 * comment counts, author, title, follow state, location and an upload or delete button. Almost
 * every tap is passed, with the tapped view and the bound position, to a single OnItemBtnClick set
 * through setItemBtnClick. The three gift rank rows are the exception: they open
 * VideoGiftRankActivity directly with the video id. MyHolder looks up its child views once and
 * hands the playback-related ones to BaseVideoListAdapter through its overrides. It also keeps the
 * seek bar touching flag that the base class reads and writes.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.VideoInfo;
import com.gardavan.jukemovice.ui.activity.VideoGiftRankActivity;
import com.gardavan.jukemovice.videolist.BaseVideoListAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 视频列表适配器
 */
public class LittleVideoListAdapter extends BaseVideoListAdapter<LittleVideoListAdapter.MyHolder, VideoInfo> {
    public static final String TAG = LittleVideoListAdapter.class.getSimpleName();


    /**
     * The context given here is kept by the base adapter; the context and list fields used in
     * binding come from there, not from this class.
     */
    public LittleVideoListAdapter(Context context) {
        super(context);
    }


    @Override
    public LittleVideoListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_pager, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The base adapter binds its own part of the holder first; everything below adds the
        // item-specific text, icons and listeners on top.
        super.onBindViewHolder(holder, position);
        // Every listener created below captures this bind-time position, so a tap reports the
        // position the holder had when it was last bound.
        VideoInfo item = list.get(position);

        // Both branches set an icon because holders are recycled; without the else, a liked icon
        // would carry over to the next video shown in this holder.
        if (item.is_like){
            holder.likeIv.setImageResource(R.drawable.like_press);
        }else {
            holder.likeIv.setImageResource(R.drawable.video_like_normal);
        }

        // A count of exactly "0" shows the like label instead of a number, so "0" reads as the
        // label and "12" reads as "12".
        if (item.like_counts.equals("0")){
            holder.likeTv.setText(context.getString(R.string.like_tv));
        }else {
            holder.likeTv.setText(item.like_counts);
        }

        // A null or empty comment count falls back to the comment label; any other value is shown
        // as given.
        if (item.comment_counts == null || item.comment_counts.length() == 0){
            holder.commentTv.setText(context.getString(R.string.comment_on));
        }else {
            holder.commentTv.setText(""+item.comment_counts);
        }

        // Like, comment, share, upload, follow, avatar and gift taps all go to the same callback,
        // so the view passed in is the only thing that tells them apart.
        holder.likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemBtnClick != null) {
                    mItemBtnClick.videoBtnClick(v, position);
                }
            }
        });
        holder.commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemBtnClick != null) {
                    mItemBtnClick.videoBtnClick(v, position);
                }
            }
        });
        holder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemBtnClick != null) {
                    mItemBtnClick.videoBtnClick(v, position);
                }
            }
        });

        holder.uploadVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemBtnClick != null) {
                    mItemBtnClick.videoBtnClick(v, position);
                }
            }
        });


        // The nickname is prefixed with "@", so a nickname "abc" shows as "@abc".
        holder.userName.setText("@"+item.nickname);
        holder.videoTitle.setText(item.title);

        holder.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemBtnClick != null) {
                    mItemBtnClick.videoBtnClick(v, position);
                }
            }
        });



        //上传类型 0用户上传1官方上传
        if (item.upload_type.equals("1")){
            // Official uploads hide the gift button and user name. The avatar listener is cleared
            // because a recycled holder may still hold one from a user-uploaded video.
            holder.GiftBtn.setVisibility(View.GONE);
            holder.userName.setVisibility(View.GONE);
            holder.headIv.setOnClickListener(null);

            // The avatar field is a path appended to a fixed image host. Official and user uploads
            // differ only in the placeholder shown while it loads.
            Glide.with(context).load("https://images.example"+item.avatar)
                    .placeholder(R.drawable.juke_head_icon)
                    .centerCrop()
                    .into(holder.headIv);
        }else {
            holder.GiftBtn.setVisibility(View.VISIBLE);
            holder.userName.setVisibility(View.VISIBLE);

            Glide.with(context).load("https://images.example"+item.avatar)
                    .placeholder(R.drawable.head_icon)
                    .centerCrop()
                    .into(holder.headIv);

            // Only user uploads get an avatar click, forwarded like the other buttons.
            holder.headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemBtnClick != null) {
                        mItemBtnClick.videoBtnClick(v, position);
                    }
                }
            });

        }


        // The follow button shows only when the viewer has not followed and the video is a user
        // upload; any other case hides it.
        if (item.is_follow){
            holder.followBtn.setVisibility(View.GONE);
        }else {
            if (item.upload_type.equals("1")){
                holder.followBtn.setVisibility(View.GONE);
            }else {
                holder.followBtn.setVisibility(View.VISIBLE);
                // Enabled state and icon are reset here so a recycled holder does not keep values
                // from a previous item.
                holder.followBtn.setEnabled(true);
                holder.followBtn.setImageResource(R.drawable.follow_normal);
            }
        }



        // The same upload button becomes a delete action when isDeleteIv is set; only its icon and
        // label change, and taps still go through the shared callback.
        if (item.isDeleteIv){
            holder.uploadIv.setBackgroundResource(R.drawable.video_delete);
            holder.uploadTv.setText(context.getString(R.string.delete));
        }else {
            holder.uploadIv.setBackgroundResource(R.drawable.update_video);
            holder.uploadTv.setText(context.getString(R.string.update_video));
        }




        holder.GiftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemBtnClick != null) {
                    mItemBtnClick.videoBtnClick(v, position);
                }
            }
        });


        //上传位置
        if (item.address.length()== 0){
            holder.locationIv.setVisibility(View.GONE);
            holder.locationTv.setVisibility(View.GONE);
        }else {
            holder.locationIv.setVisibility(View.VISIBLE);
            holder.locationTv.setVisibility(View.VISIBLE);
            holder.locationTv.setText(item.address);
        }


        // Each of the three rank rows opens the same gift rank screen, passing the video id under
        // the "id" extra.
        holder.giftRankLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoGiftRankActivity.class);
                intent.putExtra("id",item.id);
                context.startActivity(intent);
            }
        });

        holder.giftRankLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoGiftRankActivity.class);
                intent.putExtra("id",item.id);
                context.startActivity(intent);
            }
        });

        holder.giftRankLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoGiftRankActivity.class);
                intent.putExtra("id",item.id);
                context.startActivity(intent);
            }
        });
    }




    /**
     * Holds the child views of one video page. The fields typed with base-class getters are the
     * ones the base adapter uses for playback, cover, loading and seeking.
     */
    public class MyHolder extends BaseVideoListAdapter.BaseHolder {
        private ImageView thumb;
        public FrameLayout playerView;
        private ViewGroup mRootView;
        private FrameLayout loadingView;
        private ImageView mPlayIconImageView;
        private LinearLayout likeBtn,commentBtn,shareBtn,uploadVideoBtn;
        private TextView likeTv,commentTv,userName,videoTitle,locationTv;
        private SeekBar seekbar;
        /**
         * Written and read only through setIsSeekbarTouching and getIsSeekbarTouching; starts
         * false for every new holder.
         */
        private boolean isSeekbarTouching = false;
        private FrameLayout seekBarLayout;
        private LinearLayout rightLayout;
        private RelativeLayout videoInfoLayout,timeLayout;
        private TextView playTimeTv;
        private TextView videoTimeTv;
        private ImageView likeIv,followBtn,locationIv;
        private RoundedImageView headIv;
        private LinearLayout GiftBtn,giftRankLayout;
        private RelativeLayout giftRankLayout1, giftRankLayout2,giftRankLayout3;
        private RoundedImageView gift1,gift2,gift3;
        private ImageView uploadIv;
        private TextView uploadTv;


        /**
         * Looks up every child view once per inflated item, so binding does no further view
         * searches.
         */
        MyHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.img_thumb);
            playerView = itemView.findViewById(R.id.player_view);
            mRootView = itemView.findViewById(R.id.root_view);
            loadingView = itemView.findViewById(R.id.rlLine);

            mPlayIconImageView = itemView.findViewById(R.id.iv_play_icon);
            likeBtn = itemView.findViewById(R.id.likeBtn);
            likeIv = itemView.findViewById(R.id.likeIv);
            likeTv = itemView.findViewById(R.id.likeTv);
            commentBtn = itemView.findViewById(R.id.commentBtn);
            shareBtn = itemView.findViewById(R.id.shareBtn);
            uploadVideoBtn = itemView.findViewById(R.id.uploadVideoBtn);
            seekbar = itemView.findViewById(R.id.seekBar);
            seekBarLayout = itemView.findViewById(R.id.seekBarLayout);
            rightLayout = itemView.findViewById(R.id.rightLayout);
            videoInfoLayout = itemView.findViewById(R.id.videoInfoLayout);
            timeLayout = itemView.findViewById(R.id.timeLayout);
            playTimeTv = itemView.findViewById(R.id.playTimeTv);
            videoTimeTv = itemView.findViewById(R.id.videoTimeTv);
            commentTv = itemView.findViewById(R.id.commentTv);
            userName = itemView.findViewById(R.id.userName);
            locationTv = itemView.findViewById(R.id.locationTv);
            followBtn = itemView.findViewById(R.id.followBtn);
            videoTitle = itemView.findViewById(R.id.videoTitle);
            headIv = itemView.findViewById(R.id.headIv);
            locationIv = itemView.findViewById(R.id.locationIv);
            GiftBtn = itemView.findViewById(R.id.GiftBtn);
            giftRankLayout = itemView.findViewById(R.id.giftRankLayout);
            giftRankLayout1 = itemView.findViewById(R.id.giftRankLayout1);
            giftRankLayout2 = itemView.findViewById(R.id.giftRankLayout2);
            giftRankLayout3 = itemView.findViewById(R.id.giftRankLayout3);

            gift1 = itemView.findViewById(R.id.gift1);
            gift2 = itemView.findViewById(R.id.gift2);
            gift3 = itemView.findViewById(R.id.gift3);

            uploadIv = itemView.findViewById(R.id.uploadVideoIv);
            uploadTv = itemView.findViewById(R.id.uploadVideoTv);
        }

        /**
         * The overrides from here down only return views found in the constructor. The base
         * adapter drives the player UI through them rather than through the fields.
         */
        @Override
        public ImageView getCoverView() {
            return thumb;
        }

        @Override
        public ViewGroup getContainerView() {
            return mRootView;
        }


        @Override
        public ImageView getPlayIcon() {
            return mPlayIconImageView;
        }

        @Override
        public FrameLayout getLoadingView() {
            return loadingView;
        }



        @Override
        public FrameLayout getSeekBarLayout() {
            return seekBarLayout;
        }


        @Override
        public SeekBar getSeekBar() {
            return seekbar;
        }


        @Override
        public boolean getIsSeekbarTouching() {
            return isSeekbarTouching;
        }

        @Override
        public void setIsSeekbarTouching(boolean isTouching) {
            isSeekbarTouching = isTouching;
        }


        @Override
        public RelativeLayout getVideoInfoLayout() {
            return videoInfoLayout;
        }

        @Override
        public LinearLayout getRightLayout() {
            return rightLayout;
        }

        @Override
        public RelativeLayout getTimeLayout() {
            return timeLayout;
        }

        @Override
        public TextView getPlayTimeTv() {
            return playTimeTv;
        }


        @Override
        public TextView getVideoTimeTv() {
            return videoTimeTv;
        }


        @Override
        public ImageView getFollowBtn() {
            return followBtn;
        }

        @Override
        public LinearLayout getGiftBtn() {
            return GiftBtn;
        }
    }


    /**
     * If no callback is set, the forwarded taps do nothing, since each listener checks
     * mItemBtnClick for null first. Only the gift rank rows still react, because they do not use
     * it.
     */
    public void setItemBtnClick(OnItemBtnClick itemBtnClick) {
        this.mItemBtnClick = itemBtnClick;
    }

    private OnItemBtnClick mItemBtnClick;

    public interface OnItemBtnClick {
        /**
         * Receives the tapped view and the adapter position the holder was bound at.
         */
        void videoBtnClick(View v, int position);
    }
}
