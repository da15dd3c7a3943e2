/*
 * Binds an expandable list of once cards: type 0 rows show the card summary with use, records,
 * detail and arrow controls, and type 1 rows show a detail block built from several styled text
 * sections. Summary rows first reset their image, placeholders, backgrounds and text colours to
 * the layout defaults, then restyle them from the card's project when one is present. Child views
 * report taps through the adapter's item-child click callbacks, while the detail block collapses
 * itself through the summary row directly above it. Expansion state sets the arrow checkbox and
 * the card's bottom margin on every bind.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.OnceCardDetailEntity;
import com.gardavan.jukemovice.entity.OnceCardEntity;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.List;

/**
 * 次卡适配器
 */
public class OnceCardAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Maps view type 0 to the summary layout and type 1 to the detail layout; convert handles only
     * these two values.
     */
    public OnceCardAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_once_card);
        addItemType(1, R.layout.item_once_card_detail);
    }


    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity entity) {
        switch (entity.getItemType()) {
            case 0:
                final OnceCardEntity onceCardEntity = (OnceCardEntity) entity;

                ImageView onceCardIv = helper.getView(R.id.onceCardIv);
                TextView onceCardTv = helper.getView(R.id.onceCardTv);
                TextView countTv = helper.getView(R.id.countTv);
                TextView dateTv = helper.getView(R.id.dateTv);
                TextView useBtn = helper.getView(R.id.useBtn);
                TextView recordsBtn = helper.getView(R.id.recordsBtn);
                TextView detailTv = helper.getView(R.id.detailTv);
                CheckBox pullCheckbox = helper.getView(R.id.pullCheckbox);
                // A recycled holder may still show another card's project, so the layout's own
                // look comes back first and the card's project then restyles it.
                Glide.with(helper.itemView.getContext()).clear(onceCardIv);
                // Setting View.NO_ID detaches whatever view a placeholder was showing, so views
                // moved there for a type 2 project go back to their own places in the layout.
                for (int placeholderId : new int[]{R.id.placeholder_onceCardTv, R.id.placeholder_countTv, R.id.placeholder_dateTv, R.id.placeholder_useBtn, R.id.placeholder_recordsBtn}) {
                    ((Placeholder) helper.getView(placeholderId)).setContentId(View.NO_ID);
                }
                // Backgrounds are reloaded from resources so the colour applied below always
                // starts from a fresh drawable, and useBtn has no background unless a project
                // gives it one.
                pullCheckbox.setBackgroundResource(R.drawable.selector_arrow_checkbox);
                recordsBtn.setBackgroundResource(R.drawable.shape_pay_coupon_btn_bg);
                useBtn.setBackground(null);
                for (TextView textView : new TextView[]{onceCardTv, countTv, dateTv, useBtn, recordsBtn, detailTv}) {
                    textView.setTextColor(UIUtils.getColor(mContext, R.color.black));
                }
                if (null != onceCardEntity.getCardInfo().project) {
                    // The bitmap is loaded into onceCardIv from a fixed base address joined with
                    // bg_image.
                    Glide.with(helper.itemView.getContext())
                            .asBitmap()
                            .load("http://media.example/" + onceCardEntity.getCardInfo().project.bg_image)
                            .into(onceCardIv);
                    // Project type 2 moves the five views into their placeholder positions and
                    // swaps the arrow for selector_white_arrow_checkbox; other types keep the
                    // default arrangement.
                    if (onceCardEntity.getCardInfo().project.type == 2) {
                        Placeholder placeholder_onceCardTv = helper.getView(R.id.placeholder_onceCardTv);
                        Placeholder placeholder_countTv = helper.getView(R.id.placeholder_countTv);
                        Placeholder placeholder_dateTv = helper.getView(R.id.placeholder_dateTv);
                        Placeholder placeholder_useBtn = helper.getView(R.id.placeholder_useBtn);
                        Placeholder placeholder_recordsBtn = helper.getView(R.id.placeholder_recordsBtn);

                        placeholder_countTv.setContentId(R.id.countTv);
                        placeholder_dateTv.setContentId(R.id.dateTv);
                        placeholder_onceCardTv.setContentId(R.id.onceCardTv);
                        placeholder_recordsBtn.setContentId(R.id.recordsBtn);
                        placeholder_useBtn.setContentId(R.id.useBtn);

                        pullCheckbox.setBackground(helper.itemView.getResources().getDrawable(R.drawable.selector_white_arrow_checkbox));
                    }
                    String stringColor = onceCardEntity.getCardInfo().project.button_bg_color;

                    // 颜色值不足 7 位时补 0
                    if ((stringColor.length() < 7)) {
                        // Short values are padded with trailing zeros to exactly seven characters,
                        // so "#FFF" becomes "#FFF000"; values of seven or more characters are
                        // unchanged, and the loop stops adding once the length reaches seven.
                        for (int i = 0; i < 7; i++) {
                            if (stringColor.length() != 7) {
                                stringColor += "0";
                            }
                        }
                    }
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, and the two text colours are parsed as given, without padding.
                    int bgColor = Color.parseColor(stringColor);
                    int textColor = Color.parseColor(onceCardEntity.getCardInfo().project.button_text_color);
                    int textColor2 = Color.parseColor(onceCardEntity.getCardInfo().project.text_color);
                    // A copy of the drawable taken from recordsBtn is set on useBtn, so both buttons
                    // show the same bgColor.
                    GradientDrawable myGrad0 = (GradientDrawable) recordsBtn.getBackground().mutate();
                    // Because of mutate() above, the colour change stays on this button's drawable
                    // instead of reaching every view that shares the shape resource.
                    myGrad0.setColor(bgColor);
                    recordsBtn.setBackground(myGrad0);
                    recordsBtn.setTextColor(textColor);

                    // newDrawable().mutate() gives useBtn a separate drawable with the same
                    // colour, so a later change to either button's background does not carry over
                    // to the other.
                    useBtn.setBackground(myGrad0.getConstantState().newDrawable().mutate());
                    useBtn.setTextColor(textColor);
                    onceCardTv.setTextColor(textColor2);
                    countTv.setTextColor(textColor2);
                    dateTv.setTextColor(textColor2);
                    detailTv.setTextColor(textColor2);
                }

                String day;
                // Remaining days are whole days: the millisecond gap to end_time is divided by
                // 86400000 and truncated, so 36 hours left gives 1, and an end in the past gives 0
                // rather than a negative count.
                if (onceCardEntity.getCardInfo().end_time * 1000L >= System.currentTimeMillis()) {
                    day = (onceCardEntity.getCardInfo().end_time * 1000L - System.currentTimeMillis()) / 86400000L + "";
                } else {
                    day = 0 + "";
                }

                // countTv shows num over num_total, such as 3/10, and dateTv adds the
                // remaining-day line under the validity range; the four child ids are delivered to
                // the adapter's item-child click listener.
                helper.setText(R.id.countTv, mContext.getString(R.string.times_tv) + "："
                        + onceCardEntity.getCardInfo().num + "/"
                        + onceCardEntity.getCardInfo().num_total)
                        .setText(R.id.onceCardTv, onceCardEntity.getCardInfo().card_code)
                        .setText(R.id.dateTv, mContext.getString(R.string.valid_period) + "："
                                + DateUtil.stampToDate(onceCardEntity.getCardInfo().start_time * 1000L, "yyyy/MM/dd") + " - "
                                + DateUtil.stampToDate(onceCardEntity.getCardInfo().end_time * 1000L, "yyyy/MM/dd")
                                + "\n" + mContext.getString(R.string.remaining_day) + "：" + day + mContext.getString(R.string.tian))
                        .addOnClickListener(R.id.useBtn).addOnClickListener(R.id.recordsBtn)
                        .addOnClickListener(R.id.detailTv).addOnClickListener(R.id.pullCheckbox);

                // A true status hides useBtn here; a false status shows it.
                helper.setGone(R.id.useBtn, !onceCardEntity.getCardInfo().status);

                View cardLayout = helper.getView(R.id.cardLayout);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardLayout.getLayoutParams();
                // Both branches run on every bind because holders are recycled: an expanded card
                // has no bottom margin, a collapsed one has 5dp converted to pixels.
                if (onceCardEntity.isExpanded()) {
                    pullCheckbox.setChecked(true);
                    params.bottomMargin = 0;
                    cardLayout.setLayoutParams(params);
                } else {
                    pullCheckbox.setChecked(false);
                    params.bottomMargin = UIUtils.dip2px(mContext, 5f);
                    cardLayout.setLayoutParams(params);
                }
                break;
            case 1:
                final OnceCardDetailEntity onceCardDetailEntity = (OnceCardDetailEntity) entity;

                // Every branch below replaces each of these, so all seven sections always carry
                // text.
                SpannableStringBuilder s1 = new SpannableStringBuilder("");
                SpannableStringBuilder s2 = new SpannableStringBuilder("");
                SpannableStringBuilder s3 = new SpannableStringBuilder("");
                SpannableStringBuilder s4 = new SpannableStringBuilder("");
                SpannableStringBuilder s5 = new SpannableStringBuilder("");
                SpannableStringBuilder s6 = new SpannableStringBuilder("");
                SpannableStringBuilder s7 = new SpannableStringBuilder("");

                String s = "";
                if (onceCardDetailEntity.getCardInfo().cinemaInfoList != null && onceCardDetailEntity.getCardInfo().cinemaInfoList.size() != 0) {
                    // At most the first two cinema titles are listed: index 0 gets a trailing
                    // newline and index 1 ends the loop, so cinemas A, B, C give "A\nB" and a
                    // single cinema gives "A\n".
                    for (int i = 0; i < onceCardDetailEntity.getCardInfo().cinemaInfoList.size(); i++) {
                        if (i == 1) {
                            s += onceCardDetailEntity.getCardInfo().cinemaInfoList.get(i).title;
                            break;
                        } else {
                            s += onceCardDetailEntity.getCardInfo().cinemaInfoList.get(i).title + "\n";
                        }
                    }

                    s = mContext.getString(R.string.coupon_detail_tv1) + mContext.getString(R.string.coupon_detail_tv14) + "：\n" + s;
                    s1 = new SpannableStringBuilder(s);
                    // The bold range is a fixed 19 characters, not measured from the two label
                    // resources, so it must change whenever they do.
                    s1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    s1.setSpan(new StyleSpan(Typeface.BOLD), 0, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 包含影院个数
                    String sCount = mContext.getString(R.string.once_card_detail_tv1) + onceCardDetailEntity.getCardInfo().cinemaInfoList.size() + mContext.getString(R.string.once_card_detail_tv2);
                    SpannableStringBuilder ssCount = new SpannableStringBuilder(sCount);
                    // The coloured span starts at index 2 and covers the digits of the count, so
                    // 12 cinemas colour indexes 2 to 4; this requires once_card_detail_tv1 to be
                    // two characters long.
                    ssCount.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCA592A")), 2, ("" + onceCardDetailEntity.getCardInfo().cinemaInfoList.size()).toString().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setVisible(R.id.cinemaCountTv, true).setText(R.id.cinemaCountTv, ssCount);

                } else {
                    // With no cinemas the section shows "-" and the count view is hidden.
                    s = mContext.getString(R.string.coupon_detail_tv1) + "：\n-";
                    s1 = new SpannableStringBuilder(s);
                    s1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    s1.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Hiding the count view here keeps a recycled row from showing a previous
                    // card's cinema count.
                    helper.setGone(R.id.cinemaCountTv, false);
                }

                // The validity section is always present and ends in a blank line because the
                // rules section follows it in detailTv2.
                s = mContext.getString(R.string.valid_period) + "：\n"
                        + DateUtil.stampToDate(onceCardDetailEntity.getCardInfo().start_time * 1000L, "yyyy/MM/dd") + " - "
                        + DateUtil.stampToDate(onceCardDetailEntity.getCardInfo().end_time * 1000L, "yyyy/MM/dd") + "\n\n";
                s2 = new SpannableStringBuilder(s);
                s2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s2.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                s = mContext.getString(R.string.coupon_detail_tv4) + "：\n" + mContext.getString(R.string.coupon_detail_tv5);
                s3 = new SpannableStringBuilder(s);
                s3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s3.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String time = "";
                // Every limitTimeList entry gets its own line; an empty list leaves only the label
                // and a blank line.
                for (int i = 0; i < onceCardDetailEntity.getCardInfo().limitTimeList.size(); i++) {
                    time += onceCardDetailEntity.getCardInfo().limitTimeList.get(i) + "\n";
                }

                s = mContext.getString(R.string.coupon_detail_tv6) + "：\n" + time + "\n";
                s4 = new SpannableStringBuilder(s);
                s4.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s4.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // is_limit_show 0 shows the unlimited text; otherwise a non-empty filmList is
                // listed and anything else shows "-", and only the film-list path shows
                // filmCountTv.
                if (onceCardDetailEntity.getCardInfo().is_limit_show == 0) {
                    s = mContext.getString(R.string.coupon_detail_tv7) + "：\n" + mContext.getString(R.string.unlimited);
                    s5 = new SpannableStringBuilder(s);
                    s5.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    s5.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setGone(R.id.filmCountTv, false);

                } else if (onceCardDetailEntity.getCardInfo().filmList != null && onceCardDetailEntity.getCardInfo().filmList.size() != 0) {
                    String s_new = "";
                    // Names are joined by newlines with no trailing newline, and the check after
                    // appending stops at the second name, so films X, Y, Z give "X\nY".
                    for (int i = 0; i < onceCardDetailEntity.getCardInfo().filmList.size(); i++) {
                        if (i == 0) {
                            s_new += onceCardDetailEntity.getCardInfo().filmList.get(i).name;
                        } else {
                            s_new += "\n" + onceCardDetailEntity.getCardInfo().filmList.get(i).name;
                        }
                        if (i == 1) {
                            break;
                        }
                    }

                    s = mContext.getString(R.string.coupon_detail_tv7) + "：\n" + s_new;
                    s5 = new SpannableStringBuilder(s);
                    s5.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    s5.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 包含适用影片个数
                    String sCount = mContext.getString(R.string.once_card_detail_tv1) + onceCardDetailEntity.getCardInfo().filmList.size() + mContext.getString(R.string.once_card_detail_tv15);
                    SpannableStringBuilder ssCount = new SpannableStringBuilder(sCount);
                    // Uses the same index-2 digit span as the cinema count, here measured from the
                    // filmList size.
                    ssCount.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCA592A")), 2, ("" + onceCardDetailEntity.getCardInfo().filmList.size()).toString().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setVisible(R.id.filmCountTv, true).setText(R.id.filmCountTv, ssCount);

                } else {
                    s = mContext.getString(R.string.coupon_detail_tv7) + "：\n-";
                    s5 = new SpannableStringBuilder(s);
                    s5.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    s5.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setGone(R.id.filmCountTv, false);
                }


                // num_total is shown with a fixed suffix and an extra line, and this section's
                // bold range is eight characters instead of five.
                s = mContext.getString(R.string.coupon_detail_tv8) + "：\n" + onceCardDetailEntity.getCardInfo().num_total + mContext.getString(R.string.coupon_detail_tv9) +
                        "\n" + mContext.getString(R.string.coupon_detail_tv10) + "\n\n";
                s6 = new SpannableStringBuilder(s);
                s6.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s6.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                s = mContext.getString(R.string.coupon_detail_tv11) + "：\n" + mContext.getString(R.string.coupon_detail_tv12) + onceCardDetailEntity.getCardInfo().times_card_sell_price + mContext.getString(R.string.coupon_detail_tv13);
                s7 = new SpannableStringBuilder(s);
                s7.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                s7.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The sections are split over four views: cinemas, films, s6 followed by s7, and
                // limit times, validity and rules in that order; append mutates s6 and s4.
                helper.setText(R.id.cinemaTv, s1)
                        .setText(R.id.filmTv, s5)
                        .setText(R.id.detailTv1, s6.append(s7))
                        .setText(R.id.detailTv2, s4.append(s2).append(s3))
                        .addOnClickListener(R.id.cinemaTv).addOnClickListener(R.id.cinemaCountTv)
                        .addOnClickListener(R.id.filmTv).addOnClickListener(R.id.filmCountTv);

                LinearLayout detailLayout = helper.getView(R.id.detailLayout);
                detailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Subtracting one targets the summary row, which holds only while this
                        // detail row sits directly below it.
                        OnceCardAdapter.this.collapse(helper.getLayoutPosition() - 1, false);
                    }
                });

                break;
        }
    }
}
