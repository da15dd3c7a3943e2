/*
 * Renders a user's ticket orders as rows showing cover, cinema and hall, start time and status,
 * and runs a payment countdown and a multi-select delete mode on top of them. convert binds each
 * row; rows with order_status 1 get the pay and cancel buttons plus a CountDownTimer stored as a
 * tag on the row's countdown view, so a recycled row cancels its old timer before starting a new
 * one or hiding the countdown. Selection lives in orderList, a list of order ids that convert,
 * selectDeleteItem, setSelectAll and callers of getOrderList all share. setShowDelete shows or
 * hides the check icons and clears the selection.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.FilmTicketInfo;
import com.gardavan.jukemovice.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class FilmOrderAdapter extends BaseQuickAdapter<FilmTicketInfo, BaseViewHolder> {

    /**
     * Ids of the orders checked for deletion. getOrderList hands out this same list, so a caller's
     * edits change which rows convert draws as checked.
     */
    private ArrayList<String> orderList;
    /**
     * When false, convert hides every row's check icon; only setShowDelete changes it.
     */
    private boolean isShowDelete;
    private boolean isSelectAll;

    public FilmOrderAdapter(int layoutResId, @Nullable List<FilmTicketInfo> data) {
        super(layoutResId, data);
        orderList = new ArrayList<>();
        isShowDelete = false;
        isSelectAll = false;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmTicketInfo item) {
        // Start time arrives in seconds and is multiplied by 1000 for the millisecond formatter.
        // The child click listeners route these four views' taps to the adapter's item-child-click
        // listener.
        helper.setText(R.id.filmNameTv, item.name)
                .setText(R.id.filmTicketCountTv, item.number + mContext.getString(R.string.zhang))
                .setText(R.id.cinemaTv, item.cinema_name + "   " + item.hall_name)
                .setText(R.id.timeTv, DateUtil.stampToDate(item.start_time * 1000L, "yyyy-MM-dd HH:mm"))
                .setText(R.id.statusTv, item.order_status_text)
                .addOnClickListener(R.id.layout)
                .addOnClickListener(R.id.endorseBtn)
                .addOnClickListener(R.id.cancelOrderBtn)
                .addOnClickListener(R.id.payBtn);

        ImageView filmView = helper.getView(R.id.filmIv);
        Glide.with(mContext).load("https://gw.alicdn.com/tfscom/" + item.cover + "_500x500.jpg")
                .placeholder(R.drawable.shape_image_default)
                .into(filmView);
        // Status 1 gets the unpaid layout: setGone(id, true) makes a view visible and false makes
        // it gone, so pay, cancel and countdown show and the status text hides. Remaining time is
        // expire_time in seconds times 1000 minus now; an expiry 125 s away gives 125000 ms, drawn
        // at once as 02 minutes 05 seconds before the first tick.
        if (item.order_status == 1) {
            helper.setGone(R.id.payBtn, true)
                    .setGone(R.id.cancelOrderBtn, true)
                    .setGone(R.id.countDownLayout, true)
                    .setGone(R.id.countDownTv, true)
                    .setGone(R.id.statusTv, false)
                    .setText(R.id.countDownTv, getTimeSpannableStr(DateUtil.stampToDate(item.expire_time * 1000L - System.currentTimeMillis(), "mm分ss秒")));
            // The layout position lets initTimer look up which order this timer belongs to.
            initTimer(item.expire_time * 1000L - System.currentTimeMillis(), helper.getView(R.id.countDownTv), FilmOrderAdapter.this, helper.getLayoutPosition());
        } else {
            helper.setGone(R.id.payBtn, false)
                    .setGone(R.id.cancelOrderBtn, false)
                    .setGone(R.id.countDownLayout, false)
                    .setGone(R.id.countDownTv, false)
                    .setGone(R.id.statusTv, true);
            // A recycled view may still carry the timer of an unpaid order it showed before;
            // without cancelling it, the timer would keep writing into this view and later remove
            // that earlier order from the list.
            cancelTimer(helper.getView(R.id.countDownTv));
        }
        ImageView checkView = helper.getView(R.id.img_chack);
        if (isShowDelete) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }
        // A tap toggles this order's id in orderList and repaints the icon directly, with no
        // rebind.
        checkView.setOnClickListener(v -> selectDeleteItem(checkView, item.orderform_id));
        // A row is drawn checked when its id is in orderList, which setSelectAll fills with every
        // id.
        if (orderList.contains(item.orderform_id)) {
            checkView.setBackgroundResource(R.drawable.radiobtn_black_check_btn);
        } else {
            checkView.setBackgroundResource(R.drawable.radiobtn_gray_normal_btn);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The superclass call runs the full bind through convert before any payload is handled.
        super.onBindViewHolder(holder, position, payloads);
        // Expects the first payload to be a Boolean. True toggles this row's selection as a tap
        // would; false or no payload leaves the row as convert drew it.
        if (payloads != null && payloads.size() > 0) {
            Boolean selected = (Boolean) payloads.get(0);
            if (selected) {
                ImageView checkView = holder.getView(R.id.img_chack);
                selectDeleteItem(checkView, getData().get(position).orderform_id);
            }
        }
    }

    /**
     * 选择删除
     */
    public void selectDeleteItem(ImageView checkView, String orderId) {
        // Toggles membership: a present id is removed and its icon turns gray, an absent id is
        // appended and its icon turns black.
        boolean add = true;
        for (int i = 0; i < orderList.size(); i++) {
            if (orderId.equals(orderList.get(i))) {
                orderList.remove(i);
                checkView.setBackgroundResource(R.drawable.radiobtn_gray_normal_btn);
                add = false;
                break;
            }
        }
        if (add) {
            orderList.add(orderId);
            checkView.setBackgroundResource(R.drawable.radiobtn_black_check_btn);
        }
        Log.d("orderId", orderList.toString());
    }

    /**
     * 倒计时
     */
    private void initTimer(long millisInFuture, TextView timeTv, FilmOrderAdapter adapter, int position) {
        // Cancelling first leaves this view with only the timer started below.
        cancelTimer(timeTv);
        // The order is captured now so onFinish can find it again with indexOf even if rows have
        // shifted since binding.
        final FilmTicketInfo info = adapter.getData().get(position);
        // Ticks every 1000 ms until the remaining time runs out.
        CountDownTimer timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timeTv != null) {
                    timeTv.setText(getTimeSpannableStr(formatTime(millisUntilFinished)));
                }
            }

            @Override
            public void onFinish() {
                if (timeTv != null) {
                    timeTv.setText("00:00");
                }
                // On expiry, the order shown when the timer was bound is removed from its current
                // position and the whole list is redrawn.
                int index = adapter.getData().indexOf(info);
                if (index >= 0) {
                    adapter.remove(index);
                }
                adapter.notifyDataSetChanged();
            }
        };
        // Keyed under R.id.countDownTv so cancelTimer can find this timer when the view is
        // rebound.
        timeTv.setTag(R.id.countDownTv, timer);
        timer.start();
    }

    private void cancelTimer(View timeTv) {
        // With no tag, or a tag that is not a timer, nothing is cancelled.
        Object timer = timeTv.getTag(R.id.countDownTv);
        if (timer instanceof CountDownTimer) {
            ((CountDownTimer) timer).cancel();
        }
    }

    /**
     * 得到分秒
     */
    public String formatTime(long time) {
        // Whole seconds only; 125000 ms gives sec 125, minute 2 and second 5, each padded to two
        // digits ("02", "05") and followed by its unit character.
        long sec = time / 1000;
        int minute = (int) (sec / 60);
        int second = (int) (sec % 60);
        String str = "";
        if (minute < 10) {
            if (second < 10) {
                str = "0" + minute + "分0" + second + "秒";
            } else {
                str = "0" + minute + "分" + second + "秒";
            }
        } else {
            if (second < 10) {
                str = minute + "分0" + second + "秒";
            } else {
                str = minute + "分" + second + "秒";
            }
        }
        return str;

    }

    /**
     * 改变字体颜色
     */
    public SpannableStringBuilder getTimeSpannableStr(String str) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // Colors characters 0–1 and 3–4, the minute and second digits of a formatTime-style
        // string, and skips the unit character at index 2. The input must be at least five
        // characters long, or setSpan throws.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#cbaf80")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#cbaf80")), 3, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    public void setShowDelete(boolean showDelete) {
        // Entering or leaving delete mode always clears the selection through setSelectAll(false).
        isShowDelete = showDelete;
        this.setSelectAll(false);
        this.notifyDataSetChanged();
    }

    public ArrayList<String> getOrderList() {
        return orderList;
    }

    public void setSelectAll(boolean selectAll) {
        // True fills orderList with the id of every order in the current data; false leaves it
        // empty. Both cases redraw every row.
        orderList.clear();
        isSelectAll = selectAll;
        if (isSelectAll) {
            for (FilmTicketInfo info : getData()) {
                orderList.add(info.orderform_id);
            }
        }
        notifyDataSetChanged();
    }
}
