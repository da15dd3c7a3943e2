/*
 * Binds one card in the cast and crew list: the person's name, a role line, spacing that depends
 * on the card's place in the list, and a photo.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.FilmDetailsBean;
import com.gardavan.jukemovice.util.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 影片演职人员适配器
 */
public class FilmActorsAdapter extends BaseQuickAdapter<FilmDetailsBean.movieActorsInfo, BaseViewHolder> {

    public FilmActorsAdapter(int layoutResId, List<FilmDetailsBean.movieActorsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmDetailsBean.movieActorsInfo item) {
        helper.setText(R.id.ActorsNameTv, item.name)
                .setText(R.id.roleTv, item.role_name);

        // roleTv ends up as the bare role name only when that name equals the R.string.direct
        // text; any other role gets the R.string.act text and a space before it.
        if (item.role_name.equals(mContext.getString(R.string.direct))) {
            helper.setText(R.id.roleTv, item.role_name);
        } else {
            helper.setText(R.id.roleTv, mContext.getString(R.string.act) + " " + item.role_name);
        }

        LinearLayout layout = (LinearLayout) helper.getView(R.id.layout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // The cast above needs the row's parent to be a RelativeLayout. The first card gets 20 on
        // the left and the last card gets 20 on the right, both passed through UIUtils.dip2px,
        // with 7 on inner sides and 10 on top. If there is only one item, the position-0 branch
        // wins, so its right margin is 7.
        if (helper.getLayoutPosition() == 0) {
            params.setMargins(UIUtils.dip2px(mContext, 20), UIUtils.dip2px(mContext, 10), UIUtils.dip2px(mContext, 7), 0);
        } else if (helper.getLayoutPosition() == mData.size() - 1) {
            params.setMargins(UIUtils.dip2px(mContext, 7), UIUtils.dip2px(mContext, 10), UIUtils.dip2px(mContext, 20), 0);
        } else {
            params.setMargins(UIUtils.dip2px(mContext, 7), UIUtils.dip2px(mContext, 10), UIUtils.dip2px(mContext, 7), 0);
        }
        // The edited params are set back on the layout so the new margins are applied.
        layout.setLayoutParams(params);

        RoundedImageView iv = (RoundedImageView) helper.getView(R.id.actorsIv);
        Glide.with(mContext).load("https://oss.images.example" + item.avatar)
                .placeholder(R.drawable.shape_image_default)
                .centerCrop()
                .into(iv);
    }
}
