/*
 * Binds a two-level expandable coupon list: type 0 rows show a coupon summary with a status
 * button, and type 1 rows show that coupon's detail text beneath it. Each bind reads from the
 * entity's getCouponInfo() object. Tapping the summary's bottom area expands or collapses the
 * detail row, and tapping the detail text collapses it through the summary row directly above it.
 * Expansion state drives both the arrow checkbox and the card's bottom margin, so every bind
 * rewrites them for recycled holders.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.CouponDetailEntity;
import com.gardavan.jukemovice.entity.CouponInfoEntity;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.List;

public class NotUsedCouponAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Maps view type 0 to the summary layout and type 1 to the detail layout; convert handles only
     * these two values of getItemType().
     */
    public NotUsedCouponAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_coupon);
        addItemType(1, R.layout.item_coupon_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        switch (entity.getItemType()) {
            case 0:
                CouponInfoEntity couponItem = ((CouponInfoEntity)entity);


                // Dates are start_time and end_time scaled by 1000 as long values and formatted as
                // yyyy/MM/dd; the couponLayout tap is delivered to the adapter's item-child click
                // listener rather than handled here.
                helper.setText(R.id.couponTv, couponItem.getCouponInfo().name)
                        .setText(R.id.couponPrice, PriceUtil.toPriceString(couponItem.getCouponInfo().price))
                        .setText(R.id.dateTv, mContext.getString(R.string.valid_period) + "："
                                + DateUtil.stampToDate(couponItem.getCouponInfo().start_time * 1000L, "yyyy/MM/dd") + " - "
                                + DateUtil.stampToDate(couponItem.getCouponInfo().end_time * 1000L, "yyyy/MM/dd"))
                        .addOnClickListener(R.id.couponLayout);

                // Only status 1 branches further, on coupon_type 4; status values other than 1, 2
                // and 3 leave useBtn's text as it was.
                if (couponItem.getCouponInfo().status == 1) {
                    if (couponItem.getCouponInfo().coupon_type == 4) {
                        helper.setText(R.id.useBtn, mContext.getString(R.string.write_off));
                    } else {
                        helper.setText(R.id.useBtn, mContext.getString(R.string.status_used));
                    }
                }else if (couponItem.getCouponInfo().status == 2){
                    helper.setText(R.id.useBtn, mContext.getString(R.string.used));
                }else if (couponItem.getCouponInfo().status == 3){
                    helper.setText(R.id.useBtn, mContext.getString(R.string.overdue));
                }

                // 布局点击
                RelativeLayout bottomLayout = helper.getView(R.id.bottomLayout);
                // The listener is replaced on every bind so it closes over the current couponItem,
                // while the position is read at tap time because the row may have moved since it
                // was bound.
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(couponItem.isExpanded()){
                            collapse(helper.getLayoutPosition(), false);
                        }else {
                            expand(helper.getLayoutPosition(),false);
                        }
                    }
                });

                ImageView couponIv = helper.getView(R.id.couponIv);
                CheckBox pullCheckbox = helper.getView(R.id.pullCheckbox);
                CardView cardView = helper.getView(R.id.cardView);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)cardView.getLayoutParams();
                // Both branches set the checkbox and margin because a recycled holder keeps the
                // previous item's values: expanded rows get no bottom margin, collapsed rows get
                // 5dp converted to pixels.
                if (couponItem.isExpanded()){
                    pullCheckbox.setChecked(true);
                    params.bottomMargin = 0;
                    cardView.setLayoutParams(params);
                }else {
                    pullCheckbox.setChecked(false);
                    params.bottomMargin = UIUtils.dip2px(mContext,5f);
                    cardView.setLayoutParams(params);
                }

                break;
            case 1:
                CouponDetailEntity couponDetail = ((CouponDetailEntity)entity);
                // Each section starts empty and is replaced only when its field is non-null and
                // non-empty, so a missing field drops out of the final text instead of leaving a
                // heading behind.
                SpannableStringBuilder s1 = new SpannableStringBuilder("");
                SpannableStringBuilder s2 = new SpannableStringBuilder("");
                SpannableStringBuilder s3 = new SpannableStringBuilder("");
                SpannableStringBuilder s4 = new SpannableStringBuilder("");
                SpannableStringBuilder s5 = new SpannableStringBuilder("");
                String s10 = "";
                if (couponDetail.getCouponInfo().use_cinema == null || couponDetail.getCouponInfo().use_cinema.equals("")){

                }else {
                    // special_explain is added only when open_special_hall is false.
                    if (!couponDetail.getCouponInfo().open_special_hall){
                        s10 = mContext.getString(R.string.coupon_detail_tv1) + "：\n" + couponDetail.getCouponInfo().use_cinema + "\n" + couponDetail.getCouponInfo().special_explain + "\n\n";
                    }else {
                        s10 = mContext.getString(R.string.coupon_detail_tv1) + "：\n" + couponDetail.getCouponInfo().use_cinema + "\n\n";
                    }

                    s1 = new SpannableStringBuilder(s10);
                    // The styled range is a fixed first five characters rather than the label's
                    // measured length, so it must stay in step with the label resource; the
                    // validity section below uses four.
                    s1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    s1.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (couponDetail.getCouponInfo().limit_goods == null || couponDetail.getCouponInfo().limit_goods.equals("")){

                }else {
                    s10 = mContext.getString(R.string.coupon_detail_tv2) + "：\n" + couponDetail.getCouponInfo().limit_goods + "\n\n";
                    s2 = new SpannableStringBuilder(s10);
                    s2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    s2.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (couponDetail.getCouponInfo().coupon_expire == null || couponDetail.getCouponInfo().coupon_expire.equals("")){

                }else {
                    s10 = mContext.getString(R.string.valid_period) + "：\n" + couponDetail.getCouponInfo().coupon_expire + "\n\n";
                    s3 = new SpannableStringBuilder(s10);
                    s3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    s3.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (couponDetail.getCouponInfo().use_scenarios == null || couponDetail.getCouponInfo().use_scenarios.equals("")){

                }else {
                    s10 = mContext.getString(R.string.coupon_detail_tv3) + "：\n" + couponDetail.getCouponInfo().use_scenarios + "\n\n";
                    s4 = new SpannableStringBuilder(s10);
                    s4.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    s4.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (couponDetail.getCouponInfo().coupon_rules == null || couponDetail.getCouponInfo().coupon_rules.equals("")){

                }else {
                    // The rules section comes last and ends without the blank line that the other
                    // sections carry.
                    String s11 = mContext.getString(R.string.coupon_detail_tv4) + "：\n" + couponDetail.getCouponInfo().coupon_rules;
                    s5 = new SpannableStringBuilder(s11);
                    s5.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    s5.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                // append mutates s1, joining the sections in the order cinemas, goods, validity,
                // scenarios, rules.
                helper.setText(R.id.couponDetailTv, s1.append(s2).append(s3).append(s4).append(s5));

                final TextView textView = helper.getView(R.id.couponDetailTv);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Subtracting one assumes the detail row sits directly below its summary
                        // row, so the collapse targets the summary's position.
                        NotUsedCouponAdapter.this.collapse(helper.getLayoutPosition() - 1, false);
                    }
                });

                break;
        }

    }
}
