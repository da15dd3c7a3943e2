/*
 * Binds film cards: a poster loaded from a URL built from cover, a play icon when a trailer
 * exists, an optional mark label, and a button whose text and style depend on show_type. Left and
 * right margins depend on the card's position so the first and last cards get wider outer edges.
 * Taps on the poster, play icon and button go to the adapter's child-click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.WannaSeeMoviceInfo;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.List;

public class AdvanceSaleFilmAdapter extends BaseQuickAdapter<WannaSeeMoviceInfo, BaseViewHolder> {

    public AdvanceSaleFilmAdapter(int layoutResId, List<WannaSeeMoviceInfo> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WannaSeeMoviceInfo item) {

        ImageView filmIv = helper.getView(R.id.filmIv);
        RelativeLayout.LayoutParams marin = (RelativeLayout.LayoutParams) filmIv.getLayoutParams();
        // The first card gets 12dp left and 6dp right, the last card 6dp left and 12dp right, and
        // the others 6dp on each side, so neighbours sit 12dp apart. A single-item list matches
        // the first branch and gets 12dp left and 6dp right. Every card gets a 5dp bottom margin.
        if (helper.getLayoutPosition() == 0) {
            marin.setMargins(UIUtils.dip2px(mContext, 12), 0, UIUtils.dip2px(mContext, 6), UIUtils.dip2px(mContext, 5));
        } else if (helper.getLayoutPosition() == mData.size() - 1) {
            marin.setMargins(UIUtils.dip2px(mContext, 6), 0, UIUtils.dip2px(mContext, 12), UIUtils.dip2px(mContext, 5));
        } else {
            marin.setMargins(UIUtils.dip2px(mContext, 6), 0, UIUtils.dip2px(mContext, 6), UIUtils.dip2px(mContext, 5));
        }
        // The params object is changed in place, and setLayoutParams applies it to the view.
        filmIv.setLayoutParams(marin);

        // The URL is a fixed prefix, then cover, then a fixed size suffix; centerCrop fills the
        // view and crops any overflow.
        Glide.with(mContext).load(
                "https://gw.alicdn.com/tfscom/"+item.cover+"_500x500.jpg")
                .placeholder(R.drawable.shape_image_default)
                .centerCrop()
                .into(filmIv);

        ImageView playIv = helper.getView(R.id.playIv);
        // A null or empty trailer hides the play icon.
        if (item.trailer == null || item.trailer.length() == 0){
            playIv.setVisibility(View.GONE);
        }else {
            playIv.setVisibility(View.VISIBLE);
        }
        if (item.show_mark.length() == 0){
            // setGone takes a visible flag, so false hides the mark label and true shows it.
            helper.setGone(R.id.filmMarkTv,false);
        }else {
            helper.setGone(R.id.filmMarkTv,true);
        }

        helper.setText(R.id.filmName,item.name)
                .setText(R.id.filmMarkTv,item.show_mark)
                .addOnClickListener(R.id.filmIv)
                .addOnClickListener(R.id.playIv)
                .addOnClickListener(R.id.advanceSaleBtn);
        TextView textView = helper.getView(R.id.advanceSaleBtn);
        // Only show_type 3 selects the first label and background; every other value shows the
        // advance-sale label. The text is white in both cases.
        if (item.show_type == 3){
            textView.setText(mContext.getString(R.string.dian_ying));
            textView.setBackgroundResource(R.drawable.shape_dian_ying_btn);
            textView.setTextColor(Color.WHITE);
        }else {
            textView.setText(mContext.getString(R.string.advance_selling));
            textView.setBackgroundResource(R.drawable.shape_advance_sale_btn);
            textView.setTextColor(Color.WHITE);
        }

    }

}
