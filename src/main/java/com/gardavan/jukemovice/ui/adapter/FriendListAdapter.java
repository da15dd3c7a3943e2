/*
 * Binds each friend row: nickname, gender icon and label, age range and avatar, with taps on the
 * whole row sent through the item-child-click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.FriendInfo;

import java.util.List;

public class FriendListAdapter extends BaseQuickAdapter<FriendInfo,BaseViewHolder> {

    public FriendListAdapter(int layoutResId, @Nullable List<FriendInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendInfo item) {
        // The row has no follow button, so the whole layout is the only tap target.
        helper.setText(R.id.userNameTv, item.nickname)
                .addOnClickListener(R.id.layout);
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

        ImageView headIv = helper.getView(R.id.headIv);
        // The avatar is a relative path under a fixed host, center-cropped, with the default head
        // icon shown while loading.
        Glide.with(mContext).load("https://oss.movie-app.example" + item.avatar)
                .placeholder(R.drawable.head_icon)
                .centerCrop()
                .into(headIv);
    }
}
