/*
 * Binds one row of a follow or fans list from a FollowOrFansInfo: nickname, gender, age band,
 * follow-button state and avatar. Clicks on the follow button and on the whole row are registered
 * as child clicks, so the hosting screen handles them through BaseQuickAdapter's item-child click
 * listener. Gender and age are coded strings and must be non-null, because equals is called on
 * them directly.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.FollowOrFansInfo;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter<FollowOrFansInfo, BaseViewHolder> {

    public FansListAdapter(int layoutResId, List<FollowOrFansInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowOrFansInfo item) {
        helper.setText(R.id.userNameTv, item.nickname)
                .addOnClickListener(R.id.followLayout)
                .addOnClickListener(R.id.layout);

        // Only the codes "1" and "2" set the gender icon and label; any other code leaves both
        // views as they were.
        if (item.gender.equals("1")) {
            helper.setImageResource(R.id.sexIv, R.drawable.boy)
                    .setText(R.id.sexTv, mContext.getString(R.string.boy));
        } else if (item.gender.equals("2")) {
            helper.setImageResource(R.id.sexIv, R.drawable.girl)
                    .setText(R.id.sexTv, mContext.getString(R.string.girl));
        }

        // Age codes "1" to "4" map in order to four age-range strings; any other code leaves ageTv
        // unchanged.
        if (item.age.equals("1")) {
            helper.setText(R.id.ageTv, mContext.getString(R.string.age_20));
        } else if (item.age.equals("2")) {
            helper.setText(R.id.ageTv, mContext.getString(R.string.age_20_30));
        } else if (item.age.equals("3")) {
            helper.setText(R.id.ageTv, mContext.getString(R.string.age_31_40));
        } else if (item.age.equals("4")) {
            helper.setText(R.id.ageTv, mContext.getString(R.string.age_40));
        }

        // Mutual follow outranks is_follow, so a user with both flags gets the mutual-follow look.
        // BaseViewHolder.setGone shows the view when passed true and hides it when passed false,
        // so only the one-way "followed" state hides the icon.
        if (item.common_follow) {
            helper.setText(R.id.followTv, mContext.getString(R.string.follow_each_other))
                    .setImageResource(R.id.followIv, R.drawable.follow_each_other)
                    .setBackgroundRes(R.id.followLayout, R.drawable.shape_follow_each_other_btn)
                    .setGone(R.id.followIv, true);
        } else {
            if (item.is_follow) {
                helper.setText(R.id.followTv, mContext.getString(R.string.follow_user))
                        .setBackgroundRes(R.id.followLayout, R.drawable.shape_follow_btn)
                        .setGone(R.id.followIv, false);
            } else {
                helper.setText(R.id.followTv, mContext.getString(R.string.focus))
                        .setImageResource(R.id.followIv, R.drawable.follow_ic)
                        .setBackgroundRes(R.id.followLayout, R.drawable.shape_follow_btn)
                        .setGone(R.id.followIv, true);
            }
        }

        ImageView iv = (ImageView) helper.getView(R.id.headIv);
        // The avatar field is a path appended to a fixed image host prefix; head_icon shows while
        // the image loads.
        Glide.with(mContext).load("https://oss.images.example" + item.avatar)
                .placeholder(R.drawable.head_icon).centerCrop().into(iv);
    }
}
