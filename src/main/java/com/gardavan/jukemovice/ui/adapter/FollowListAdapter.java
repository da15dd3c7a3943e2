/*
 * Binds each row of a follow or fans list: nickname, gender icon and label, age range, avatar and
 * a follow button whose text, icon and background reflect the relationship. Row taps and follow
 * button taps both go through the item-child-click listener, so the caller tells them apart by
 * view id.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.FollowOrFansInfo;

import java.util.List;

public class FollowListAdapter extends BaseQuickAdapter<FollowOrFansInfo,BaseViewHolder> {

    public FollowListAdapter(int layoutResId, @Nullable List<FollowOrFansInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowOrFansInfo item) {
        // The whole row and the follow button are registered separately, so one tap target opens
        // the user and the other changes the follow state.
        helper.setText(R.id.userNameTv, item.nickname)
                .addOnClickListener(R.id.layout)
                .addOnClickListener(R.id.followLayout);
        // Gender codes "1" and "2" pick the icon and label. Any other value clears both views.
        if (item.gender.equals("1")) {
            helper.setImageResource(R.id.sexIv, R.drawable.boy)
                    .setText(R.id.sexTv, mContext.getString(R.string.boy));
        } else if (item.gender.equals("2")) {
            helper.setImageResource(R.id.sexIv, R.drawable.girl)
                    .setText(R.id.sexTv, mContext.getString(R.string.girl));
        } else {
            helper.setImageDrawable(R.id.sexIv, null)
                    .setText(R.id.sexTv, "");
        }

        // Age codes "1" to "4" map to four age-range strings. Any other value clears the age text.
        if (item.age.equals("1")) {
            helper.setText(R.id.ageTv, mContext.getString(R.string.age_20));
        } else if (item.age.equals("2")) {
            helper.setText(R.id.ageTv, mContext.getString(R.string.age_20_30));
        } else if (item.age.equals("3")) {
            helper.setText(R.id.ageTv, mContext.getString(R.string.age_31_40));
        } else if (item.age.equals("4")) {
            helper.setText(R.id.ageTv, mContext.getString(R.string.age_40));
        } else {
            helper.setText(R.id.ageTv, "");
        }

        // common_follow is checked first, so a mutual follow wins even when is_follow is also
        // true. The is_follow branch hides the icon, and the branch for neither shows the focus
        // label with the follow icon.
        if (item.common_follow) {
            helper.setText(R.id.followTv, mContext.getString(R.string.follow_each_other))
                    .setImageResource(R.id.followIv, R.drawable.follow_each_other)
                    .setBackgroundRes(R.id.followLayout, R.drawable.shape_follow_each_other_btn)
                    .setGone(R.id.followIv, true);
        } else if (item.is_follow) {
            helper.setText(R.id.followTv, mContext.getString(R.string.follow_user))
                    .setBackgroundRes(R.id.followLayout, R.drawable.shape_follow_btn)
                    .setGone(R.id.followIv, false);
        } else {
            helper.setText(R.id.followTv, mContext.getString(R.string.focus))
                    .setImageResource(R.id.followIv, R.drawable.follow_ic)
                    .setBackgroundRes(R.id.followLayout, R.drawable.shape_follow_btn)
                    .setGone(R.id.followIv, true);
        }

        ImageView headIv = helper.getView(R.id.headIv);
        // The avatar is a relative path under a fixed host, center-cropped, with the default head
        // icon shown while loading.
        Glide.with(mContext).load("https://oss.movie-app.example" + item.avatar)
                .placeholder(R.drawable.head_icon)
                .centerCrop()
                .into(headIv);
    }
}
