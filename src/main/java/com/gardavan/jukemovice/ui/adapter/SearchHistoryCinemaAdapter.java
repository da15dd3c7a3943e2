/*
 * Lists search history strings, one per row. It registers the row's button for child clicks, so
 * the host's listener decides what a tap does and nothing is handled here.
 */
package com.gardavan.jukemovice.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;

import java.util.List;

public class SearchHistoryCinemaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SearchHistoryCinemaAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.historyTv, item)
                .addOnClickListener(R.id.historyBtn);
    }
}
