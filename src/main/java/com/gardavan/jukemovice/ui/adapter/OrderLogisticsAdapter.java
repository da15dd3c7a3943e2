/*
 * Binds one logistics record per row: the carrier name and tracking number on one line and the
 * delivery time below it. A copy button puts only the tracking number on the system clipboard and
 * confirms with a short toast.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.DeliverListBean;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.ToastUtil;

import java.util.List;

/**
 * 订单物流列表
 *
 */

public class OrderLogisticsAdapter extends BaseQuickAdapter<DeliverListBean.ListBean.LogisticsBean, BaseViewHolder> {
    public OrderLogisticsAdapter(List<DeliverListBean.ListBean.LogisticsBean> data) {
        super(R.layout.item_order_logistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeliverListBean.ListBean.LogisticsBean item) {
        // delivery_time holds seconds. Multiplying by the long 1000L gives milliseconds in long
        // arithmetic, so a large second count cannot overflow an int before it is formatted.
        helper.setText(R.id.tv_logistics_name, item.express_corp_name + " " + item.tracking_number)
                .setText(R.id.tv_logistics_time, DateUtil.stampToDate(item.delivery_time * 1000L, "yyyy-MM-dd HH:mm:ss"));
        // The listener is set again on every bind, so a recycled row copies the tracking number of
        // the item it shows now, not the one it showed before.
        helper.getView(R.id.btn_copy).setOnClickListener(v -> {
            // 创建一个新的文本clip对象
            ClipData clipData = ClipData.newPlainText("", item.tracking_number);
            // 把clip对象放在剪贴板中
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(clipData);
            ToastUtil.showShortToast(mContext, "物流单号已复制到粘贴板");
        });
    }
}
