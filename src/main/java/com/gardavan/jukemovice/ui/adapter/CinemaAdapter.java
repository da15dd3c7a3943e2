/*
 * Shows each cinema's name, address and distance, and caps far or unknown distances at a fixed
 * label.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.CinemaInfo;

import java.util.List;

public class CinemaAdapter extends BaseQuickAdapter<CinemaInfo, BaseViewHolder> {

    public CinemaAdapter(int layoutResId, List<CinemaInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CinemaInfo item) {
        helper.setText(R.id.cinemaName, item.title).setText(R.id.cinemaAddress, item.address);
        // distance must be a numeric string. -1 and any value of 100 or more show "> 100km"; other
        // values print as a double, so 3.5 gives "3.5km" and 12 gives "12.0km".
        double distance = Double.parseDouble(item.distance);
        if (distance == -1) {
            helper.setText(R.id.distance, "> 100km");
        } else if (distance >= 100) {
            helper.setText(R.id.distance, "> 100km");
        } else {
            helper.setText(R.id.distance, distance + "km");
        }
    }
}
