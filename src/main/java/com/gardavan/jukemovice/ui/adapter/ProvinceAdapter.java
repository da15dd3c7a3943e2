/*
 * Shows a list of plain strings, one name per row. It registers the row layout for child clicks,
 * so taps reach the host's listener and are not handled here.
 */
package com.gardavan.jukemovice.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public ProvinceAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name,item)
                .addOnClickListener(R.id.layout);
    }

}
