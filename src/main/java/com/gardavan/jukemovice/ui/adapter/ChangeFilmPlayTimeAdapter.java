/*
 * Binds one showtime per row: start and end clock times, room, version, a next-day badge, the seat
 * button label and a price line. A row with a positive price shows that price directly. Otherwise
 * the lowest area price is scaled by 0.01 and followed by the up string. Only the seat button is
 * registered for child clicks.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.PriceUtil;

import java.util.List;

public class ChangeFilmPlayTimeAdapter extends BaseQuickAdapter<FilmPlayTimeInfo, BaseViewHolder> {

    public ChangeFilmPlayTimeAdapter(int layoutResId, List<FilmPlayTimeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmPlayTimeInfo item) {
        TextView startTime = helper.getView(R.id.startTimeTv);
        // show_time_ux is a string of Unix seconds; it must parse as a long, and times 1000 gives
        // milliseconds for the HH:mm format.
        startTime.setText(DateUtil.stampToDate(Long.parseLong(item.show_time_ux) * 1000, "HH:mm"));

        TextView nextPlayDay = helper.getView(R.id.nextDayPlay);
        if (item.isYesterday) {
            nextPlayDay.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            nextPlayDay.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.endTimeTv, DateUtil.stampToDate(Long.parseLong(item.close_time_ux) * 1000, "HH:mm"))
                .setText(R.id.languageTv, item.show_version).setText(R.id.roomTv, item.hall_name)
                .addOnClickListener(R.id.chooseSeatBtn);
        if (item.is_now) {
            helper.setText(R.id.chooseSeatBtn, mContext.getString(R.string.now_play_time));
        } else {
            helper.setText(R.id.chooseSeatBtn, mContext.getString(R.string.choose_tv));
        }
        if (item.price > 0) {
            helper.setText(R.id.specrilPrice, "¥" + PriceUtil.toPriceString(item.price));
        } else {
            // 最低价
            double lowestPrice = 0;
            for (int i = 0; i < item.scheduleAreaPriceInfoList.size(); i++) {
                double price = Double.parseDouble(item.scheduleAreaPriceInfoList.get(i).price);
                if (lowestPrice == 0 || lowestPrice > price) {
                    lowestPrice = price;
                }
            }
            helper.setText(R.id.specrilPrice, "¥" + PriceUtil.toPriceString(lowestPrice * 0.01) + mContext.getString(R.string.up));
        }
        // The button background and the hidden tips are reset on every bind, so no row keeps
        // another state from a recycled view.
        Button button = helper.getView(R.id.chooseSeatBtn);
        button.setBackgroundResource(R.drawable.shape_choose_seat_yellow_btn);
        TextView textView = helper.getView(R.id.tipsTv);
        textView.setVisibility(View.GONE);
    }
}
