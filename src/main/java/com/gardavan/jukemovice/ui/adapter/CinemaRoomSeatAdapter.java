/*
 * Lists seat bookings with film, start time and a hall, row and seat label. Rows whose isSelect
 * flag is set are highlighted. The whole row layout is registered as the clickable child view.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.CinemaRoomSeatInfo;

import java.util.List;

public class CinemaRoomSeatAdapter extends BaseQuickAdapter<CinemaRoomSeatInfo, BaseViewHolder> {

    public CinemaRoomSeatAdapter(int layoutResId, List<CinemaRoomSeatInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CinemaRoomSeatInfo item) {
        // The seat label is the hall name and a space, then rowvalue followed by the row string,
        // then columnvalue followed by the seat string; item.seat must not be null.
        helper.setText(R.id.filmName, item.film_info).setText(R.id.timeTv, item.start_time)
                .setText(R.id.seatTv, item.hall_name + " " + item.seat.rowvalue + mContext.getString(R.string.row)
                + item.seat.columnvalue + mContext.getString(R.string.seat)).addOnClickListener(R.id.layout);
        LinearLayout layoutLinear = helper.getView(R.id.layout);
        // All three text colours and the background are set in both branches, so a recycled row
        // never keeps the highlight of a previous item.
        if (item.isSelect) {
            helper.setTextColor(R.id.filmName, mContext.getResources().getColor(R.color.colorPrimary))
                    .setTextColor(R.id.timeTv, mContext.getResources().getColor(R.color.colorPrimary))
                    .setTextColor(R.id.seatTv, mContext.getResources().getColor(R.color.colorPrimary));
            layoutLinear.setBackgroundResource(R.drawable.shape_choose_cinema_room_seat_select);
        } else {
            helper.setTextColor(R.id.filmName, mContext.getResources().getColor(R.color.black))
                    .setTextColor(R.id.timeTv, mContext.getResources().getColor(R.color.black))
                    .setTextColor(R.id.seatTv, mContext.getResources().getColor(R.color.black));
            layoutLinear.setBackgroundResource(R.drawable.shape_choose_cinema_room_seat_normal);
        }
    }
}
