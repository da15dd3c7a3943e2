/*
 * Shows unused coupons as an expandable list with two row kinds: type 0 is the coupon card and
 * type 1 is its detail text. Tapping the card's bottom strip expands or collapses the card.
 * Tapping the detail text collapses the row one position above it, so each detail row is expected
 * directly under its card. The card's size comes from the screen width, and its colours and
 * artwork switch between a film style and a goods style. The detail text joins up to five labelled
 * sections, and each appears only when its field is non-empty.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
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

/**
 * 未使用的影院券适配器
 */
public class PayNotUsedCouponAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item type 0 maps to the card layout and type 1 to the detail layout. convert switches on the
     * same two values.
     */
    public PayNotUsedCouponAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_not_used_coupon);
        addItemType(1, R.layout.item_coupon_detail);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                // Type 0 items are cast to CouponInfoEntity, so any other class that reports type
                // 0 throws ClassCastException here.
                final CouponInfoEntity couponInfoEntity = (CouponInfoEntity) item;
                RelativeLayout relativeLayout = helper.getView(R.id.couponLayout);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                // The card spans the screen width less 30 dp, measured with the map SDK's global
                // context. Height is 40 percent of width, with the integer division done first.
                // Width 990 gives 990 / 10 = 99, times 4 = 396, and width 995 also gives 396
                // because the remainder is dropped.
                int layoutWidth = UIUtils.getScreenWidth(BMapManager.getContext()) - UIUtils.dip2px(BMapManager.getContext(),30);
                layoutParams.width = layoutWidth;
                layoutParams.height = layoutWidth / 10 * 4;
                relativeLayout.setLayoutParams(layoutParams);
                // The validity dates are seconds scaled to milliseconds and shown as start - end
                // in year/month/day form. The card and the use button are child-click targets for
                // the adapter's listener.
                helper.setText(R.id.couponTv, couponInfoEntity.getCouponInfo().name)
                        .setText(R.id.couponPrice, PriceUtil.toPriceString(couponInfoEntity.getCouponInfo().price))
                        .setText(R.id.dateTv, mContext.getString(R.string.valid_period)+"：" + DateUtil.stampToDate(couponInfoEntity.getCouponInfo().start_time * 1000L, "yyyy/MM/dd") +
                                " - " + DateUtil.stampToDate(couponInfoEntity.getCouponInfo().end_time * 1000L, "yyyy/MM/dd"))
                        .addOnClickListener(R.id.couponLayout)
                        .addOnClickListener(R.id.useBtn);
                RelativeLayout bottomLayout = helper.getView(R.id.bottomLayout);
                // The position is read when the tap happens, not at bind time, so it stays right
                // after rows above are inserted or removed. Expanding and collapsing both run
                // without animation.
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponInfoEntity.isExpanded()) {
                            collapse(helper.getLayoutPosition(), false);
                        } else {
                            expand(helper.getLayoutPosition(), false);
                        }
                    }
                });
                // coupon_type 4 labels the button with the write-off string. Every other
                // coupon_type uses the used-status string.
                if (couponInfoEntity.getCouponInfo().coupon_type == 4) {
                    helper.setText(R.id.useBtn,mContext.getString(R.string.write_off));
                } else {
                    helper.setText(R.id.useBtn,mContext.getString(R.string.status_used));
                }
                ImageView imageView = helper.getView(R.id.couponIv);
                // Type 1 gets the film background with white text, and every other type gets the
                // goods background with dark text. Each branch sets the same colours, backgrounds
                // and icon, so a recycled card never keeps the other style.
                if (couponInfoEntity.getCouponInfo().type == 1) {
                    //影券
                    relativeLayout.setBackgroundResource(R.drawable.film_coupon_bg);
                    helper.setTextColor(R.id.couponTv, Color.parseColor("#ffffff"))
                            .setTextColor(R.id.yuanTv, Color.parseColor("#ffffff"))
                            .setTextColor(R.id.couponPrice, Color.parseColor("#ffffff"))
                            .setTextColor(R.id.dateTv, Color.parseColor("#ffffff"))
                            .setTextColor(R.id.detailTv, Color.parseColor("#ffffff"))
                            .setBackgroundColor(R.id.line, Color.parseColor("#828283"))
                            .setBackgroundRes(R.id.pullCheckbox, R.drawable.selector_white_arrow_checkbox);
                    Glide.with(mContext).load(R.drawable.film_coupon_iv).into(imageView);
                } else {
                    //商品券
                    relativeLayout.setBackgroundResource(R.drawable.goods_coupon_bg);
                    helper.setTextColor(R.id.couponTv, Color.parseColor("#333333"))
                            .setTextColor(R.id.yuanTv, Color.parseColor("#333333"))
                            .setTextColor(R.id.couponPrice, Color.parseColor("#333333"))
                            .setTextColor(R.id.dateTv, Color.parseColor("#333333"))
                            .setTextColor(R.id.detailTv, Color.parseColor("#575757"))
                            .setBackgroundColor(R.id.line, Color.parseColor("#bdbdbe"))
                            .setBackgroundRes(R.id.pullCheckbox, R.drawable.selector_arrow_checkbox);
                    Glide.with(mContext).load(R.drawable.goods_coupon_iv).into(imageView);
                }
                break;
            case 1:
                // Each section builder starts empty and stays empty when its field is null or an
                // empty string, so a missing section adds nothing to the final text.
                final CouponDetailEntity couponDetailEntity = (CouponDetailEntity) item;
                SpannableStringBuilder cinemaBuilder = new SpannableStringBuilder("");
                SpannableStringBuilder goodsBuilder = new SpannableStringBuilder("");
                SpannableStringBuilder periodBuilder = new SpannableStringBuilder("");
                SpannableStringBuilder scenariosBuilder = new SpannableStringBuilder("");
                SpannableStringBuilder ruleBuilder = new SpannableStringBuilder("");
                if (couponDetailEntity.getCouponInfo().use_cinema!=null&&!couponDetailEntity.getCouponInfo().use_cinema.equals("")) {
                    String cinema;
                    // When open_special_hall is false, the special_explain text goes on an extra
                    // line below the cinema list. When it is true, that text is left out.
                    if (!couponDetailEntity.getCouponInfo().open_special_hall) {
                        cinema =mContext.getString(R.string.coupon_detail_tv1)+ "："+"\n" + couponDetailEntity.getCouponInfo().use_cinema + "\n" + couponDetailEntity.getCouponInfo().special_explain + "\n\n";
                    } else {
                        cinema =mContext.getString(R.string.coupon_detail_tv1)+ "："+"\n" + couponDetailEntity.getCouponInfo().use_cinema + "\n\n";
                    }
                    cinemaBuilder = new SpannableStringBuilder(cinema);
                    // The spans cover a fixed count of leading characters, here five and four for
                    // the validity section, rather than the measured length of the label string.
                    cinemaBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    cinemaBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                if (couponDetailEntity.getCouponInfo().limit_goods!=null&&!couponDetailEntity.getCouponInfo().limit_goods.equals("")) {
                    String goods =mContext.getString(R.string.coupon_detail_tv2)+ "："+"\n" + couponDetailEntity.getCouponInfo().limit_goods + "\n\n";
                    goodsBuilder = new SpannableStringBuilder(goods);
                    goodsBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    goodsBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                if (couponDetailEntity.getCouponInfo().coupon_expire!=null&&!couponDetailEntity.getCouponInfo().coupon_expire.equals("")) {
                    String period =mContext.getString(R.string.valid_period)+ "："+"\n" + couponDetailEntity.getCouponInfo().coupon_expire + "\n\n";
                    periodBuilder = new SpannableStringBuilder(period);
                    periodBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    periodBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                if (couponDetailEntity.getCouponInfo().use_scenarios!=null&&!couponDetailEntity.getCouponInfo().use_scenarios.equals("")) {
                    String scenarios =mContext.getString(R.string.coupon_detail_tv3)+ "："+"\n" + couponDetailEntity.getCouponInfo().use_scenarios + "\n\n";
                    scenariosBuilder = new SpannableStringBuilder(scenarios);
                    scenariosBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    scenariosBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                if (couponDetailEntity.getCouponInfo().coupon_rules!=null&&!couponDetailEntity.getCouponInfo().coupon_rules.equals("")) {
                    // The rules section comes last, so unlike the others it gets no trailing blank
                    // lines.
                    String rule =mContext.getString(R.string.coupon_detail_tv4)+ "："+"\n" + couponDetailEntity.getCouponInfo().coupon_rules;
                    ruleBuilder = new SpannableStringBuilder(rule);
                    ruleBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ruleBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // append changes cinemaBuilder in place and returns it. So builder is
                // cinemaBuilder itself, holding the sections in this order: cinema, goods,
                // validity, scenarios, rules.
                SpannableStringBuilder builder = cinemaBuilder.append(goodsBuilder).append(periodBuilder).append(scenariosBuilder).append(ruleBuilder);
                helper.setText(R.id.couponDetailTv, builder);
                TextView detailTv = helper.getView(R.id.couponDetailTv);
                detailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail row sits directly after its card, so the card is one position
                        // up. Collapsing the card removes this detail row.
                        final int pos = helper.getLayoutPosition() - 1;
                        collapse(pos, false);
                    }
                });
                break;
        }
    }
}
