/*
 * Shows each gift card's value and count, with send and use button taps passed to the
 * item-child-click listener.
 */
package com.gardavan.jukemovice.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.GiftCardBean;

import java.util.List;

public class GiftCardAdapter extends BaseQuickAdapter<GiftCardBean.GiftCardInfo,BaseViewHolder> {

    public GiftCardAdapter(int layoutResId, @Nullable List<GiftCardBean.GiftCardInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCardBean.GiftCardInfo item) {
        // money is shown as given; the count is prefixed with a localized label and a full-width
        // colon.
        helper.setText(R.id.giftCardPrice, item.money)
                .setText(R.id.countTv, mContext.getString(R.string.count) + "：" + item.num)
                .addOnClickListener(R.id.sendBtn)
                .addOnClickListener(R.id.useBtn);
    }
}
