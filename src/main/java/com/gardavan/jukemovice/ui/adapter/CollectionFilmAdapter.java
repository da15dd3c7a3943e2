/*
 * Shows saved films with a cover, name, space-joined labels and a source/length line, plus a check
 * box for multi-select. Each entity's isShow flag decides whether the box appears, and its isCheck
 * flag decides the box's state. Pick mode is therefore driven entirely by the flags on each
 * entity.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.CollectionFilmEnitiy;

import java.util.List;

public class CollectionFilmAdapter extends BaseQuickAdapter<CollectionFilmEnitiy, BaseViewHolder> {

    public CollectionFilmAdapter(int layoutResId, List<CollectionFilmEnitiy> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionFilmEnitiy enitiy) {
        ImageView coverView = helper.getView(R.id.filmIv);
        Glide.with(mContext).load("https://oss.example" + enitiy.getCollectionFilmInfo().cover)
                .placeholder(R.drawable.shape_image_default).centerCrop().into(coverView);
        String labelStr = "";
        // Joins label with single spaces and no trailing space, so ["Drama", "War"] gives "Drama
        // War". An empty array leaves the text empty, and label must not be null.
        for (int i = 0; i < enitiy.getCollectionFilmInfo().label.length; i++) {
            if (i == 0) {
                labelStr += enitiy.getCollectionFilmInfo().label[i];
            } else {
                labelStr = labelStr + " " + enitiy.getCollectionFilmInfo().label[i];
            }
        }
        // The time line is source, a slash, then length followed by the minute string.
        helper.setText(R.id.filmNameTv, enitiy.getCollectionFilmInfo().name)
                .setText(R.id.filmLabelTv, labelStr)
                .setText(R.id.filmTimeTv, enitiy.getCollectionFilmInfo().source + "/"
                        + enitiy.getCollectionFilmInfo().length +  mContext.getString(R.string.minute));

        CheckBox checkBox = helper.getView(R.id.check_btn);
        // When the box is hidden it keeps whatever checked state the recycled view had, since only
        // the visible branch sets it.
        if (enitiy.isShow()) {
            checkBox.setVisibility(View.VISIBLE);
            if (enitiy.isCheck()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }
}
