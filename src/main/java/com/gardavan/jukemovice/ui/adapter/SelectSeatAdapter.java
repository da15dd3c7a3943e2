/*
 * Binds seat options into a four-column grid. Each cell is sized from the screen width, shows the
 * seat name and price, and hides the rush-buy label. Taps on the whole cell go to the host through
 * the child-click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.SelectSeatBean;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.List;

public class SelectSeatAdapter extends BaseQuickAdapter<SelectSeatBean.Seat, BaseViewHolder> {


    public SelectSeatAdapter(int layoutResId, @Nullable List<SelectSeatBean.Seat> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectSeatBean.Seat item) {

        RelativeLayout selectSeatLayout = helper.getView(R.id.selectSeatLayout);
        // Uses the same sizing as the recommended-seat grid: a quarter of the screen width less 10
        // dip, then another 10 dip off for the cell. Margins are 5 dip at the sides, 4 dip on top
        // and 16 dip at the bottom.
        int gridSpace = (UIUtils.getScreenWidth(mContext) - UIUtils.dip2px(mContext, 10)) / 4;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(gridSpace - UIUtils.dip2px(mContext, 10), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(UIUtils.dip2px(mContext, 5), UIUtils.dip2px(mContext, 4), UIUtils.dip2px(mContext, 5), UIUtils.dip2px(mContext, 16));
        selectSeatLayout.setLayoutParams(layoutParams);

        TextView rushBuyTv = helper.getView(R.id.rushbuyTv);
        // The rush-buy label is hidden on every bind, whatever the seat.
        rushBuyTv.setVisibility(View.GONE);

        helper.setText(R.id.selectSeatBtn, item.name)
                .setText(R.id.seatPrice, item.seatPrice)
                .addOnClickListener(R.id.selectSeatLayout);


    }
}
