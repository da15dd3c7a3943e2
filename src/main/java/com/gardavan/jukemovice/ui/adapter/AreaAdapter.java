/*
 * Shows each area as its name followed by a count in parentheses and makes that text a child-click
 * target for the adapter's listener.
 */
package com.gardavan.jukemovice.ui.adapter;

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
        // An area "North" with count 8 shows as "North(8)", with no space before the parenthesis.
        holder.setText(R.id.areaName,item.area + "(" + item.count + ")")
                .addOnClickListener(R.id.areaName);
    }

}
