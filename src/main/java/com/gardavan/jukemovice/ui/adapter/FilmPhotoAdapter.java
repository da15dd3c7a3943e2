/*
 * Shows film photos in a row where the first and last items get wider outer margins, each image
 * loaded from its key with a center crop.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.List;

public class FilmPhotoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public FilmPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView photoIv = helper.getView(R.id.filmPhoto);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoIv.getLayoutParams();
        // Margins are given in dp and converted to px: the first item gets 20 dp on the left, the
        // last 20 dp on the right, all others 2 dp per side, and every item 10 dp on top. A
        // one-item list takes the first-item branch. The cast needs the photo's parent to be a
        // RelativeLayout.
        if (helper.getLayoutPosition() == 0) {
            layoutParams.setMargins(UIUtils.dip2px(mContext,20),UIUtils.dip2px(mContext,10),UIUtils.dip2px(mContext,2),0);
        } else if ( helper.getLayoutPosition() == (mData.size() - 1)) {
            layoutParams.setMargins(UIUtils.dip2px(mContext,2),UIUtils.dip2px(mContext,10),UIUtils.dip2px(mContext,20),0);
        } else {
            layoutParams.setMargins(UIUtils.dip2px(mContext,2),UIUtils.dip2px(mContext,10),UIUtils.dip2px(mContext,2),0);
        }
        photoIv.setLayoutParams(layoutParams);
        // The item is an image key placed between a fixed host prefix and a fixed size suffix.
        Glide.with(mContext).load("https://gw.alicdn.com/tfscom/" + item + "_500x500.jpg")
                .placeholder(R.drawable.shape_image_default)
                .centerCrop()
                .into(photoIv);
    }


}
