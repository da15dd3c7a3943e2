/*
 * Renders one button per recommended seat group, sized to a quarter-screen grid and labelled by
 * row position, not by the seats in the group. Taps go to the host through the child-click
 * listener.
 */
package com.gardavan.jukemovice.ui.adapter;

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

public class RecSeatAdapter extends BaseQuickAdapter<List<SelectSeatBean.Seat>, BaseViewHolder> {


    public RecSeatAdapter(int layoutResId, @Nullable List<List<SelectSeatBean.Seat>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<SelectSeatBean.Seat> item) {

        // The label uses the layout position, so the first row reads 1 followed by the people
        // string, and the second reads 2.
        int position = helper.getLayoutPosition();

        TextView recSeatBtn = helper.getView(R.id.recSeatBtn);
        // The cell is a quarter of the screen width minus 10 dip. If the screen width is 1080 and
        // dip2px(10) returns 30, gridSpace is (1080-30)/4 = 262 by integer division, and the
        // button width is 262-30 = 232.
        int gridSpace = (UIUtils.getScreenWidth(mContext) - UIUtils.dip2px(mContext, 10)) / 4;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(gridSpace - UIUtils.dip2px(mContext, 10), ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(UIUtils.dip2px(mContext, 5), UIUtils.dip2px(mContext, 4), UIUtils.dip2px(mContext, 5), UIUtils.dip2px(mContext, 16));
        recSeatBtn.setLayoutParams(layoutParams);
        recSeatBtn.setText((position + 1) + mContext.getString(R.string.people));

        helper.addOnClickListener(R.id.recSeatBtn);
    }
}
