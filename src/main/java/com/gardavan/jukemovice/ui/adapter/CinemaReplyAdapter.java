/*
 * Binds one reply per row: avatar via Glide, nickname, content and a yyyy-MM-dd date, with the
 * reply button hidden for type 4. Taps on the reply button and on the row layout are reported
 * through the library's item-child click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.CinemaReplyBean;
import com.gardavan.jukemovice.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CinemaReplyAdapter extends BaseQuickAdapter<CinemaReplyBean.CinemaReplyInfo, BaseViewHolder> {

    public CinemaReplyAdapter(int layoutResId, List<CinemaReplyBean.CinemaReplyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CinemaReplyBean.CinemaReplyInfo item) {

        RoundedImageView cinemaIv = helper.getView(R.id.cinemaIv);
        // avatar is a path appended to a fixed base address; the placeholder shape shows until the
        // image loads.
        Glide.with(mContext).load("https://oss.example" + item.avatar).placeholder(R.drawable.shape_image_default).into(cinemaIv);

        helper.setText(R.id.cinemaTv, item.nickname).setText(R.id.replyContent, item.content)
                .setText(R.id.dateTv, DateUtil.stampToDate(item.created_time * 1000l, "yyyy-MM-dd"))
                .addOnClickListener(R.id.replyBtn).addOnClickListener(R.id.replyLayout);
        TextView tv = helper.getView(R.id.replyBtn);
        // Both branches set visibility, so a recycled type-4 row does not leave the button hidden
        // for a reply of another type.
        if (item.type == 4) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
    }
}
