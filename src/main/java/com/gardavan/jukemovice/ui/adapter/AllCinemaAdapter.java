/*
 * Shows each cinema's title in a row and registers cinemaLayout as a child-click target, so taps
 * on it reach the adapter's item-child click listener with the row position.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.CinemaInfo;

import java.util.List;

public class AllCinemaAdapter extends BaseQuickAdapter<CinemaInfo, BaseViewHolder> {

    public AllCinemaAdapter(int layoutResId, List<CinemaInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CinemaInfo item) {
        helper.setText(R.id.cinemaName,item.title)
                .addOnClickListener(R.id.cinemaLayout);
    }


}
