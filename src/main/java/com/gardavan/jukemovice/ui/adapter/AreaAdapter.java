package com.gardavan.jukemovice.ui.adapter;

import android.content.Context;
import android.location.LocationManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.AreaInfo;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<AreaInfo, BaseViewHolder> {

    public AreaAdapter(int layoutResId, List<AreaInfo> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaInfo item) {
        Context context = holder.itemView.getContext();
        if(context.getResources().getString(R.string.area_tv).equals(item.area) && !isGpsOpen(context)){
            item.count--;
        }
        holder.setText(R.id.areaName,item.area + "(" + item.count + ")")
                .addOnClickListener(R.id.areaName);
    }

    private boolean isGpsOpen(Context context) {
        Context appContext = context.getApplicationContext();
        LocationManager locationMgr = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

}
