/*
 * Loads each film's cover into filmIv, placing the cover key between a fixed host prefix and a
 * fixed size suffix. A default shape shows while the image loads, and the image is center-cropped
 * to fill the view.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.FilmInfo;

import java.util.List;

public class FilmIvAdapter extends BaseQuickAdapter<FilmInfo, BaseViewHolder> {

    public FilmIvAdapter(int layoutResId, List<FilmInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmInfo item) {
        ImageView imageView = (ImageView) helper.getView(R.id.filmIv);
        Glide.with(mContext).load("https://gw.alicdn.com/tfscom/" + item.cover + "_500x500.jpg")
                .placeholder(R.drawable.shape_image_default).centerCrop().into(imageView);
    }
}
