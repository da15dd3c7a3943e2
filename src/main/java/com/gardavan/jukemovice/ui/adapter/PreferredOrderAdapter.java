/*
 * Shows discount orders, each with a nested list of its goods, a status label and action buttons
 * chosen from order_status, plus an optional delete mode. In delete mode every row shows a mark,
 * and orderIdList holds the ids of the marked orders. selectDeleteItem toggles one id,
 * setSelectAll fills or empties the list from the loaded data, and getOrderList hands the same
 * list to the caller. A tap toggles a single row by rebinding it with the payload true, without a
 * full refresh.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.PreferredOrderInfo;
import com.gardavan.jukemovice.ui.activity.PreferredOrderDetailsActivity;
import com.gardavan.jukemovice.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 特惠订单列表
 */
public class PreferredOrderAdapter extends BaseQuickAdapter<PreferredOrderInfo, BaseViewHolder> {

    /**
     * 选中的
     */
    private ArrayList<String> orderIdList = new ArrayList<>();
    /**
     * Holds the last value passed to setSelectAll. The marks themselves are read from orderIdList,
     * not from this flag.
     */
    private boolean isSelectAll = false;
    private boolean isShowDelete = false;

    public PreferredOrderAdapter(int layoutResId, List<PreferredOrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferredOrderInfo item) {

        RecyclerView recyclerView = helper.getView(R.id.rv_order_goods);

        // A new goods adapter and layout manager are built on every bind, so the nested list
        // always shows this order's goods, even in a recycled row.
        PreferredOrderGoodAdapter goodsAdapter = new PreferredOrderGoodAdapter(item.goods);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // Tapping any goods row opens the details screen for the whole order, passing the order id
        // under the key mall_order_id.
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                Intent intent = new Intent(mContext, PreferredOrderDetailsActivity.class);
                intent.putExtra("mall_order_id", item.id);
                mContext.startActivity(intent);
            }
        });

        // Because rows are recycled, the visibilities are first reset to the defaults: logistics
        // shown, pay and cancel hidden. The switch then changes only what differs for each status.
        helper.getView(R.id.btn_check_logistics).setVisibility(View.VISIBLE);

        helper.getView(R.id.payOrderBtn).setVisibility(View.GONE);
        helper.getView(R.id.cancelOrderBtn).setVisibility(View.GONE);

        String orderStateText = "";
        // Only status 3 keeps the logistics button, and status 1 swaps it for pay and cancel. An
        // unknown status keeps the logistics button and shows an empty status label.
        switch (item.order_status) {
            case 0:
                orderStateText = "已取消";
                helper.getView(R.id.btn_check_logistics).setVisibility(View.GONE);
                break;
            case 1:
                orderStateText = "待付款";
                helper.getView(R.id.btn_check_logistics).setVisibility(View.GONE);
                helper.getView(R.id.payOrderBtn).setVisibility(View.VISIBLE);
                helper.getView(R.id.cancelOrderBtn).setVisibility(View.VISIBLE);
                break;
            case 2:
                orderStateText = "处理中";
                helper.getView(R.id.btn_check_logistics).setVisibility(View.GONE);
                break;
            case 3:
                orderStateText = "已付款";
                break;
            case 4:
                orderStateText = "已退款";
                helper.getView(R.id.btn_check_logistics).setVisibility(View.GONE);
                break;
            case 5:
                orderStateText = "已失败";
                helper.getView(R.id.btn_check_logistics).setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // created_time holds seconds and is scaled to milliseconds for formatting. total_price is
        // printed as stored. The four registered views report taps through the adapter's
        // item-child listener.
        helper.setText(R.id.tv_order_remark, item.order_no)
                .setText(R.id.tv_order_type, orderStateText)
                .setText(R.id.tv_order_time, "下单时间：" + DateUtil.stampToDate(item.created_time * 1000L, "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_order_money, "合计：" + item.total_price)
                .addOnClickListener(R.id.btn_check_logistics)
                .addOnClickListener(R.id.payOrderBtn)
                .addOnClickListener(R.id.cancelOrderBtn)
                .addOnClickListener(R.id.layout);

        // In delete mode each row shows its mark, ticked while its id is in orderIdList.
        ImageView chackIv = helper.getView(R.id.img_chack);
        chackIv.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        chackIv.setBackgroundResource(orderIdList.contains(item.id) ? R.drawable.radiobtn_black_check_btn : R.drawable.radiobtn_gray_normal_btn);
    }

    /**
     * A row tapped in delete mode is rebound with the payload true, which toggles its mark.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The first payload is unboxed as a boolean, so every payload sent to this adapter must be
        // a Boolean. Only a first payload equal to true toggles the row, using the id of the data
        // item at this position.
        if (payloads != null && payloads.size() > 0 && (boolean) payloads.get(0)) {
            selectDeleteItem(holder.getView(R.id.img_chack), getData().get(position).id);
        }
    }

    public void selectDeleteItem(ImageView selectIv,
                                 String id) {
        // flag stays true unless the id is found. A found id is removed and its mark cleared;
        // otherwise the id is added and marked. For example, with [a, b], toggling b gives [a] and
        // toggling c gives [a, c]. Only the first match is removed, so an id listed twice stays in
        // the list once.
        boolean flag = true;
        for (int i = 0; i < orderIdList.size(); i++) {
            if (id.equals(orderIdList.get(i))) {
                orderIdList.remove(i);
                flag = false;
                selectIv.setBackgroundResource(R.drawable.radiobtn_gray_normal_btn);
                break;
            }
        }

        if (flag) {
            orderIdList.add(id);
            selectIv.setBackgroundResource(R.drawable.radiobtn_black_check_btn);
        }

        Log.d("orderIdList", orderIdList.toString());
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
        // isShowDelete is set first, so the refresh inside setSelectAll already uses the new
        // visibility. Turning delete mode on or off always clears every marked id.
        setSelectAll(false);
        notifyDataSetChanged();
    }

    public ArrayList<String> getOrderList() {
        // Returns the adapter's own list, not a copy. The caller sees later toggles, and any
        // change the caller makes alters which rows are marked.
        return orderIdList;
    }

    public void setSelectAll(boolean selectAll) {
        // Clearing first keeps ids from being added twice when select-all is applied again. With
        // true, the id of every loaded order is added in data order, and all rows are then rebound
        // to show their marks.
        orderIdList.clear();
        isSelectAll = selectAll;
        if (isSelectAll) {

            List<PreferredOrderInfo> items = getData();
            for (PreferredOrderInfo info : items) {
                orderIdList.add(info.id);
            }
        }
        notifyDataSetChanged();
    }


}
