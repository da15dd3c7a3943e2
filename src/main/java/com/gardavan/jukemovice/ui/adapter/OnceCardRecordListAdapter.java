/*
 * Binds each once-card record to a row of four text views: count, movie, cinema and, in dateTv,
 * the record's film value.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.OnceCardRecordsInfo;

import java.util.List;

/**
 * 次卡记录列表适配器
 */
public class OnceCardRecordListAdapter extends BaseQuickAdapter<OnceCardRecordsInfo, BaseViewHolder>{
    /**
     * The caller chooses the layout, which must contain countTv, movieTv, cinemaTv and dateTv.
     */
    public OnceCardRecordListAdapter(int layoutResId, List<OnceCardRecordsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardRecordsInfo item) {
        helper.setText(R.id.countTv, item.total_num)
                .setText(R.id.movieTv, item.movie)
                .setText(R.id.cinemaTv, item.cinema)
                .setText(R.id.dateTv, item.film);
    }

}
