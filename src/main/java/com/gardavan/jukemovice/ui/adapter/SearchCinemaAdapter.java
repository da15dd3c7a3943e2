/*
 * Shows cinema search results as a multi-type list, with type 0 mapped to a location layout and
 * type 1 to a cinema layout. Only type 1 rows get data here, so type 0 rows show their layout as
 * inflated.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.CinemaInfoEntity;

import java.util.List;

public class SearchCinemaAdapter extends BaseMultiItemQuickAdapter<CinemaInfoEntity, BaseViewHolder> {

    public SearchCinemaAdapter(List<CinemaInfoEntity> data) {
        super(data);
        addItemType(0, R.layout.item_home_cinema_location);
        addItemType(1, R.layout.item_home_cinema);
    }

    @Override
    protected void convert(BaseViewHolder helper, CinemaInfoEntity item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.cinemaName, item.getCinemaInfo().spannableString)
                        .setText(R.id.cinemaAddress, item.getCinemaInfo().address);
                // parseDouble throws on a null or non-numeric distance. Both -1 and any value from
                // 100 up show "> 100km", so 150 shows "> 100km" and 3.5 shows "3.5km".
                double distance = Double.parseDouble(item.getCinemaInfo().distance);
                if (distance == -1) {
                    helper.setText(R.id.distance, "> 100km");
                } else {
                    if (distance >= 100) {
                        helper.setText(R.id.distance, "> 100km");
                    } else {
                        helper.setText(R.id.distance, distance + "km");
                    }
                }
                break;
        }
    }
}
