/*
 * Lists place choices using one shared row layout for both types. Type 0 is a fixed "no location"
 * row with its address line hidden. Type 1 shows a place's name and address. Taps on R.id.layout
 * are reported through the library's child click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.LocationEntity;

import java.util.List;

public class LocationAdapter extends BaseMultiItemQuickAdapter<LocationEntity, BaseViewHolder> {

    public LocationAdapter(List<LocationEntity> data) {
        super(data);
        // Both view types inflate the same layout; convert tells them apart only by view type.
        addItemType(0, R.layout.item_location);
        addItemType(1, R.layout.item_location);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocationEntity item) {
        // Fetched before the switch so both cases can set its visibility.
        TextView locationAddress= holder.getView(R.id.locationAddress);
        switch (holder.getItemViewType()) {
            case 0:
                holder.setText(R.id.locationName, mContext.getString(R.string.no_location))
                        .setTextColor(R.id.locationName, Color.parseColor("#4B538B"))
                        .addOnClickListener(R.id.layout);
                ((TextView)holder.getView(R.id.locationName)).setTextSize(15);

                locationAddress.setVisibility(View.GONE);
                break;
            case 1:
                holder.setText(R.id.locationName, item.getPoiInfo().getName())
                        .setText(R.id.locationAddress, item.getPoiInfo().getAddress())
                        .addOnClickListener(R.id.layout);

                // Trimming hides whitespace-only addresses as well, so "  " hides the line just as
                // "" does. The else sets it visible again because rows are recycled.
                if (item.getPoiInfo().getAddress().trim().length()==0){
                    locationAddress.setVisibility(View.GONE);
                } else {
                    locationAddress.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }
    }
}
