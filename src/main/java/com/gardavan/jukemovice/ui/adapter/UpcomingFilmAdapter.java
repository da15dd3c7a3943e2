/*
 * Binds two kinds of rows for an upcoming-films list, chosen by each UpcomingFilmEntity's view
 * type. A type 1 row holds a nested horizontal RecyclerView of advance-sale films, and taps in it
 * open FilmDetailsActivity with the film id and flags as intent extras. A type 2 row shows one
 * film's cover, text details, trailer icon and "want to see" button. Its spacing and divider
 * depend on its layout position and on the next item in mData. Taps on a type 2 row's layout, play
 * icon and button are only registered here and go to whatever item-child click listener the owner
 * sets on this adapter.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.UpcomingFilmEntity;
import com.gardavan.jukemovice.ui.activity.FilmDetailsActivity;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.List;

public class UpcomingFilmAdapter extends BaseMultiItemQuickAdapter<UpcomingFilmEntity, BaseViewHolder> {

    public UpcomingFilmAdapter(List<UpcomingFilmEntity> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from each item's reported type, so only types
        // 1 and 2 have a layout registered here.
        addItemType(1,R.layout.item_advance_sale_film_recycle);
        addItemType(2,R.layout.item_home_wanna_see_film);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UpcomingFilmEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                RecyclerView recyclerView = helper.getView(R.id.recycleView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // A new inner adapter and layout manager are built on every bind of a type 1 row,
                // so a rebind replaces the earlier ones on the same RecyclerView with this item's
                // current advance-sale list.
                final AdvanceSaleFilmAdapter adapter = new AdvanceSaleFilmAdapter(R.layout.item_advance_sale_film,item.getAdvanceSaleFilmList());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()){
                            // The advance-sale button and the poster share this branch. Both open
                            // details with the tapped film's id and showBuyBtn true; position
                            // indexes the inner adapter, so it picks from this item's own
                            // advance-sale list.
                            case R.id.advanceSaleBtn:
                            case R.id.filmIv:
                                Intent intent = new Intent(mContext,FilmDetailsActivity.class);
                                intent.putExtra("moviceId",item.getAdvanceSaleFilmList().get(position).movie_id);
                                intent.putExtra("showBuyBtn",true);
                                mContext.startActivity(intent);
                                break;
                            // The play icon sends the same extras plus playVideo set true.
                            case  R.id.playIv:
                                Intent intent2 = new Intent(mContext,FilmDetailsActivity.class);
                                intent2.putExtra("moviceId",item.getAdvanceSaleFilmList().get(position).movie_id);
                                intent2.putExtra("showBuyBtn",true);
                                intent2.putExtra("playVideo",true);
                                mContext.startActivity(intent2);
                                break;
                        }
                    }
                });
                break;
            case 2:
                ImageView imageView = helper.getView(R.id.filmIv);
                 RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // Only the row at layout position 1 gets a 15dp top margin, and every other type 2
                // row gets 10dp. All rows get 12dp left and 17dp bottom, each value passed through
                // UIUtils.dip2px.
                if(helper.getLayoutPosition() == 1){
                    layoutParams.setMargins(UIUtils.dip2px(mContext,12F),UIUtils.dip2px(mContext,15F),0,UIUtils.dip2px(mContext,17F));
                }else {
                    layoutParams.setMargins(UIUtils.dip2px(mContext,12F),UIUtils.dip2px(mContext,10F),0,UIUtils.dip2px(mContext,17F));
                }

                imageView.setLayoutParams(layoutParams);
                // The image URL is the cover field between a fixed host prefix and a size suffix.
                // The placeholder shows until the load finishes, and the image is center-cropped.
                Glide.with(mContext).load("https://gw.alicdn.com/tfscom/" + item.getWannaSeeMoviceInfo().cover + "_500x500.jpg").placeholder(R.drawable.shape_image_default).centerCrop().into(imageView);

                View divider = helper.getView(R.id.divider);
                // The last row in mData never shows a divider. Otherwise the divider shows only
                // when the next item's wanna-see data field equals this one's, so the next item
                // must also carry wanna-see info.
                if(helper.getLayoutPosition() == mData.size() - 1){
                    divider.setVisibility(View.GONE);
                }else {
                    if(item.getWannaSeeMoviceInfo().data.equals(mData.get(helper.getLayoutPosition() + 1).getWannaSeeMoviceInfo().data)){
                        divider.setVisibility(View.VISIBLE);
                    }else {
                        divider.setVisibility(View.GONE);
                    }
                }

                ImageView playIv = helper.getView(R.id.playIv);
                // The play icon is visible only for a non-null, non-empty trailer.
                if(item.getWannaSeeMoviceInfo().trailer == null || item.getWannaSeeMoviceInfo().trailer.length() == 0){
                    playIv.setVisibility(View.GONE);
                }else {
                    playIv.setVisibility(View.VISIBLE);
                }
                // Registers child clicks for the row layout, play icon and button; the adapter's
                // item-child click listener handles them.
                helper.setText(R.id.filmName,item.getWannaSeeMoviceInfo().name).setText(R.id.filmLabel,item.getWannaSeeMoviceInfo().type).addOnClickListener(R.id.filmLayout).addOnClickListener(R.id.playIv).addOnClickListener(R.id.buyTicketBtn);

                TextView wannaSeeBtn = helper.getView(R.id.buyTicketBtn);
                // A null or "0" duration shows the country alone. Otherwise the duration is
                // appended, e.g. country "X" and duration "120" give "X/120" followed by the
                // minute string.
                if(item.getWannaSeeMoviceInfo().duration == null || item.getWannaSeeMoviceInfo().duration.equals("0")){
                    helper.setText(R.id.filmTimeTv,item.getWannaSeeMoviceInfo().country);
                }else {
                    helper.setText(R.id.filmTimeTv,item.getWannaSeeMoviceInfo().country + "/" + item.getWannaSeeMoviceInfo().duration + mContext.getString(R.string.minute));
                }

                // In BaseViewHolder.setGone, false hides the view and true shows it. So the
                // director line appears only when a director is present, prefixed with the direct
                // string and a full-width colon.
                if(item.getWannaSeeMoviceInfo().director == null || item.getWannaSeeMoviceInfo().director.length() == 0){
                    helper.setGone(R.id.filmDirector,false);
                }else {
                    helper.setText(R.id.filmDirector,mContext.getString(R.string.direct) + "：" + item.getWannaSeeMoviceInfo().director);
                    helper.setGone(R.id.filmDirector,true);
                }

                // Actors follow the same rule, but no separator is added between the actors string
                // and the names.
                if(item.getWannaSeeMoviceInfo().leading_role == null || item.getWannaSeeMoviceInfo().leading_role.length() == 0){
                    helper.setGone(R.id.filmActors,false);
                }else {
                    helper.setText(R.id.filmActors,mContext.getString(R.string.actors) + item.getWannaSeeMoviceInfo().leading_role);
                    helper.setGone(R.id.filmActors,true);
                }

                TextView filmMarkTv = helper.getView(R.id.filmMarkTv);
                // The mark badge shows only for a non-empty show_mark.
                if(item.getWannaSeeMoviceInfo().show_mark == null || item.getWannaSeeMoviceInfo().show_mark.length() == 0){
                     filmMarkTv.setVisibility(View.GONE);
                }else {
                     filmMarkTv.setText(item.getWannaSeeMoviceInfo().show_mark);
                     filmMarkTv.setVisibility(View.VISIBLE);
                }

                // Text, text color and background are all set in both branches, so a recycled view
                // never keeps the other state's style.
                if(item.getWannaSeeMoviceInfo().is_want) {//已经想看
                    wannaSeeBtn.setText(mContext.getString(R.string.wanna_see_press));
                    wannaSeeBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                    wannaSeeBtn.setBackground(mContext.getDrawable(R.drawable.shape_wanna_see_btn_press));
                }else {
                    wannaSeeBtn.setText(mContext.getString(R.string.wanna_see_normal));
                    wannaSeeBtn.setTextColor(mContext.getResources().getColor(R.color.wanna_see_btn_red));
                    wannaSeeBtn.setBackground(mContext.getDrawable(R.drawable.shape_wanna_see_btn_normal));
                }
                break;
        }
    }
}
