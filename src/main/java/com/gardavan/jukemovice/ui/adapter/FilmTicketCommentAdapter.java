/*
 * Binds each film ticket awaiting a comment: film name, hall, show date and cover image, with
 * comment button taps sent through the item-child-click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.FilmTicketCommentBean;
import com.gardavan.jukemovice.util.DateUtil;

import java.util.List;

public class FilmTicketCommentAdapter extends BaseQuickAdapter<FilmTicketCommentBean.FilmTicketComment,BaseViewHolder> {

    public FilmTicketCommentAdapter(int layoutResId, @Nullable List<FilmTicketCommentBean.FilmTicketComment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmTicketCommentBean.FilmTicketComment item) {
        helper.setText(R.id.filmTv, item.name)
                .setText(R.id.cinemaTv, item.hall_name)
                .setText(R.id.timeTv, DateUtil.stampToDate(item.start_time * 1000L, "yyyy-MM-dd"))
                .addOnClickListener(R.id.commentBtn);
        ImageView filmIv = helper.getView(R.id.filmIv);
        // The cover is a relative path appended to a fixed host.
        Glide.with(mContext).load("https://oss.movie-app.example" + item.cover)
                .placeholder(R.drawable.shape_image_default)
                .into(filmIv);
    }
}
