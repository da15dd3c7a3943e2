/*
 * Lists film showtimes with start and end times, version, hall and price, alternates row
 * backgrounds, and turns the seat button into an endorse button for rows marked isEndorse. Seat
 * button taps go out through the item-child-click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.PriceUtil;

import java.util.List;

public class FilmPlayTimeAdapter extends BaseQuickAdapter<FilmPlayTimeInfo, BaseViewHolder> {

    public FilmPlayTimeAdapter(int layoutResId, @Nullable List<FilmPlayTimeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmPlayTimeInfo item) {
        TextView startTimeTv = helper.getView(R.id.startTimeTv);
        // show_time_ux is a string of seconds, so non-numeric text makes parseLong throw.
        startTimeTv.setText(DateUtil.stampToDate(Long.parseLong(item.show_time_ux) * 1000L, "HH:mm"));
        TextView nextDayTv = helper.getView(R.id.nextDayPlay);
        // INVISIBLE keeps the label's space, so times line up whether or not the next-day label
        // shows.
        if (item.isYesterday) {
            nextDayTv.setVisibility(View.VISIBLE);
        } else {
            nextDayTv.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.endTimeTv,DateUtil.stampToDate(Long.parseLong(item.close_time_ux) * 1000L, "HH:mm"))
                .setText(R.id.languageTv, item.show_version)
                .setText(R.id.roomTv, item.hall_name)
                .addOnClickListener(R.id.chooseSeatBtn);

        // A positive price is shown as it is. Otherwise the lowest area price is taken, scaled by
        // 0.01 and given the "up" suffix: "3500" and "2800" give min 2800, shown as 28.0
        // formatted. Zero marks "unset", so an area price of 0 is overwritten by the next price,
        // and an empty list shows 0.
        if (item.price > 0) {
            helper.setText(R.id.specrilPrice,"¥" + PriceUtil.toPriceString(item.price));
        } else {
            double min = 0;
            for (int i = 0; i < item.scheduleAreaPriceInfoList.size(); i++) {
                double price = Double.parseDouble(item.scheduleAreaPriceInfoList.get(i).price);
                if (min == 0 || min > price) {
                    min = price;
                }
            }
            helper.setText(R.id.specrilPrice,"¥" + PriceUtil.toPriceString(min * 0.01) + mContext.getString(R.string.up));
        }
        Button button = helper.getView(R.id.chooseSeatBtn);
        TextView textView = helper.getView(R.id.tipsTv);
        // Row parity by layout position: even rows white, odd rows light gray.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.layout, Color.parseColor("#ffffff"));
        } else {
            helper.setBackgroundColor(R.id.layout, Color.parseColor("#efefef"));
        }
        if (item.isEndorse) {
            button.setText(mContext.getString(R.string.endorse));
            button.setBackgroundResource(R.drawable.shape_choose_seat_yellow_btn);
        }
    }

}
