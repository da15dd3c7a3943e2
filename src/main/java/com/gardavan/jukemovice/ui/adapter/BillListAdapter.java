/*
 * Binds bill records to list rows and keeps a list of picked bill ids for deletion. convert fills
 * in the weekday, date, remark, signed amount and type icon. It then shows the pick box only in
 * delete mode and draws it checked when the row's id is in orderIdList. Taps on the box, or a
 * notify with a true payload, toggle the id through selectDeleteItem. setSelectAll and
 * setShowDelete rebuild the picks and redraw every row, and callers read the picks through
 * getOrderList.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.MyBillListBean;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.PriceUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists bill entries and tracks the ids picked for deletion in orderIdList. isShowDelete shows the
 * pick boxes, and setSelectAll picks every id.
 */
public class BillListAdapter extends BaseQuickAdapter<MyBillListBean.BillInfo, BaseViewHolder> {

    /**
     * A row is drawn checked exactly when its id is here, and getOrderList returns this same list
     * rather than a copy, so a caller's changes show up on the next bind.
     */
    private ArrayList<String> orderIdList = new ArrayList<String>();

    private boolean isSelectAll = false;
    private boolean isShowDelete = false;

    public BillListAdapter(int layoutResId, List<MyBillListBean.BillInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBillListBean.BillInfo item) {

        // created_time is in seconds; multiplying by the long literal 1000 gives milliseconds in
        // long arithmetic, so 3,000,000 s becomes 3,000,000,000 ms without int overflow.
        helper.setText(R.id.weekTv, DateUtil.getWeek(item.created_time * 1000l))
                .setText(R.id.dateTv, DateUtil.stampToDate(item.created_time * 1000l, "MM-dd HH:mm"))
                .setText(R.id.remarkTv, item.remark);
        // Type 1 shows the amount with a minus sign and every other type with a plus sign; balance
        // must be a numeric string or parseDouble throws.
        if (item.type == 1) {
            helper.setText(R.id.moneyTv, "- ¥" + PriceUtil.toPriceDouble(Double.parseDouble(item.balance)));
        } else {
            helper.setText(R.id.moneyTv, "+ ¥" + PriceUtil.toPriceDouble(Double.parseDouble(item.balance)));
        }

        RoundedImageView billIv = helper.getView(R.id.billIv);
        // operate_type 1, 2 and 3 each pick their own icon; any other value, including 0, falls
        // through to the refund icon.
        if (item.operate_type == 1) {
            billIv.setImageResource(R.drawable.bill_film_ticket);
        } else if (item.operate_type == 2) {
            billIv.setImageResource(R.drawable.bill_goods);
        } else if (item.operate_type == 3) {
            billIv.setImageResource(R.drawable.bill_recharge);
        } else {
            billIv.setImageResource(R.drawable.bill_refund_ticket);
        }

        ImageView deleteImg = helper.getView(R.id.img_chack);
        // Visibility is set in both branches so a recycled row does not keep the box state of its
        // previous item.
        if (isShowDelete) {
            deleteImg.setVisibility(View.VISIBLE);
        } else {
            deleteImg.setVisibility(View.GONE);
        }
        // The listener captures this item's id, so each tap toggles that id in orderIdList and
        // repaints only this box, without a notify.
        deleteImg.setOnClickListener(view -> selectDeleteItem(deleteImg, item.id));

        // The background comes from whether this id is in orderIdList.
        if (orderIdList.contains(item.id)) {
            deleteImg.setBackgroundResource(R.drawable.radiobtn_black_check_btn);
        } else {
            deleteImg.setBackgroundResource(R.drawable.radiobtn_gray_normal_btn);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A non-empty payload list means a partial update. The first payload must be a Boolean or
        // the cast throws, and true toggles the row's id after the call to super.
        if (payloads != null && payloads.size() > 0) {
            if ((boolean) payloads.get(0) == true) {
                ImageView deleteImg = holder.getView(R.id.img_chack);
                selectDeleteItem(deleteImg, getData().get(position).id);
            }
        }
    }

    /**
     * Toggles id: when present it removes the first match and draws the box unchecked, otherwise
     * it appends the id and draws the box checked. Example: with [a, b], id b leaves [a] and id c
     * gives [a, b, c].
     */
    public void selectDeleteItem(ImageView deleteImg, String id) {
        boolean isJudge = true;
        for (int i = 0; i < orderIdList.size(); i++) {
            if (id.equals(orderIdList.get(i))) {
                isJudge = false;
                orderIdList.remove(i);
                deleteImg.setBackgroundResource(R.drawable.radiobtn_gray_normal_btn);
                break;
            }
        }
        if (isJudge) {
            orderIdList.add(id);
            deleteImg.setBackgroundResource(R.drawable.radiobtn_black_check_btn);
        }
        Log.d("orderIdList", orderIdList.toString());
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
        // Entering or leaving delete mode always clears every pick before the rows are redrawn.
        setSelectAll(false);
        notifyDataSetChanged();
    }

    public ArrayList<String> getOrderList() {
        return orderIdList;
    }

    /**
     * Clears first so a repeated select-all never adds ids twice. true then copies every id from
     * the current data, false leaves the list empty, and all rows redraw.
     */
    public void setSelectAll(boolean selectAll) {
        orderIdList.clear();
        isSelectAll = selectAll;
        if (isSelectAll) {
            for (MyBillListBean.BillInfo billInfo : getData()) {
                orderIdList.add(billInfo.id);
            }
        }
        notifyDataSetChanged();
    }
}
