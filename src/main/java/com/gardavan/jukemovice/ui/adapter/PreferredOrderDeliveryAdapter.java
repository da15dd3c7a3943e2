/*
 * Binds each delivered order row: a nested list of the order's goods, shipping and receipt times,
 * an optional remark, and buttons whose clicks go to the host's child-click listener. One flag,
 * fixed at construction, decides for every row whether the deliver button or the receipt time is
 * shown. Tapping any good in the nested list opens the details screen for that row's order.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.DeliverListBean;
import com.gardavan.jukemovice.ui.activity.PreferredOrderDetailsActivity;
import com.gardavan.jukemovice.util.DateUtil;

import java.util.List;

public class PreferredOrderDeliveryAdapter extends BaseQuickAdapter<DeliverListBean.ListBean,BaseViewHolder> {
    /**
     * Set once by the constructor and read on every bind. Only the value 1 switches rows to the
     * receipt-time layout; any other value shows the deliver button.
     */
    int is_confirmed;
    public PreferredOrderDeliveryAdapter(int is_confirmed, int layoutResId, @Nullable List<DeliverListBean.ListBean> data) {
        super(layoutResId, data);
        this.is_confirmed = is_confirmed;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeliverListBean.ListBean item) {
        RecyclerView rv_order_goods = helper.getView(R.id.rv_order_goods);
        // A fresh inner adapter is built on each bind, so a recycled row never keeps the goods of
        // the order it showed before.
        PreferredOrderGoodAdapter adapter = new PreferredOrderGoodAdapter(item.goods);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_order_goods.setAdapter(adapter);
        rv_order_goods.setLayoutManager(manager);
        // With nested scrolling off, the inner list does not scroll on its own, and drags move the
        // outer list.
        rv_order_goods.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PreferredOrderDetailsActivity.class);
                // item is the row's order, captured when the row was bound, not the clicked good.
                // Its id is sent as a String extra under mall_order_id.
                intent.putExtra("mall_order_id",String.valueOf(item.mall_order_id));
                mContext.startActivity(intent);
            }
        });

        if (is_confirmed == 1){
            helper.getView(R.id.btn_order_deliver).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_cinfirm_time).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.btn_order_deliver).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_order_cinfirm_time).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.remark)){
            helper.getView(R.id.tv_order_remark).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_order_remark).setVisibility(View.VISIBLE);
        }


        // Both times are multiplied by 1000L, so the product is a long, before formatting. The
        // delivery time comes from the first logistics entry, so an order with an empty logistics
        // list makes get(0) throw.
        long delivery_time=item.logistics.get(0).delivery_time*1000L;
        long confirmed_time=item.confirmed_time*1000L;
        helper.setText(R.id.tv_order_remark,item.remark)
                .setText(R.id.tv_order_time,"发货时间："+DateUtil.stampToDate(delivery_time, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_order_cinfirm_time,"收货时间："+ DateUtil.stampToDate(confirmed_time, "yyyy-MM-dd HH:mm:ss"))
                .addOnClickListener(R.id.btn_order_deliver)
                .addOnClickListener(R.id.btn_check_logistics)
                .addOnClickListener(R.id.rv_order_goods)
                .addOnClickListener(R.id.layout);
    }
}
