/*
 * Shows coupon cards as an expandable list. Type 0 is a card (FilmCouponCardEntity), and type 1 is
 * the detail row that appears under it when it is expanded. Tapping a card's bottom strip calls
 * BaseQuickAdapter.expand or collapse, which insert or remove the card's sub-items right after its
 * position; on each bind the checkbox mirrors that state. A detail row builds its text from up to
 * five optional coupon fields, and tapping it collapses the row one position above, so each detail
 * must sit directly under its card.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.CouponDetailEntity;
import com.gardavan.jukemovice.entity.FilmCouponCardEntity;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.List;

/**
 * 电影优惠券列表适配器
 */
public class FilmCouponCardAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public FilmCouponCardAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(0, R.layout.item_film_coupon_card);
        addItemType(1, R.layout.item_coupon_detail);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {

            case 0:
                final FilmCouponCardEntity level0 = (FilmCouponCardEntity) item;
                RelativeLayout layout = (RelativeLayout) helper.getView(R.id.couponLayout);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                // The card's width is the screen width from UIUtils.getScreenWidth less
                // UIUtils.dip2px(30), using BMapManager.getContext() as the context. The height is
                // width / 10 * 4 in integer steps, so a width of 995 gives 99 * 4 = 396 rather
                // than 398.
                int mScreenWidth = UIUtils.getScreenWidth(BMapManager.getContext()) - UIUtils.dip2px(BMapManager.getContext(), 30);
                params.width = mScreenWidth;
                params.height = mScreenWidth / 10 * 4;
                layout.setLayoutParams(params);
                // Concatenating num with "" makes a String, so the CharSequence form of setText is
                // used rather than one that reads an int as a resource id.
                helper.setText(R.id.couponTv, level0.getFilmCouponCard().num + "")
                        .setText(R.id.nameTv, level0.getFilmCouponCard().remark)
                        .addOnClickListener(R.id.couponLayout);
                RelativeLayout btnLayout = (RelativeLayout) helper.getView(R.id.bottomLayout);
                // The listener reads helper.getLayoutPosition() at click time rather than at bind
                // time, so it still finds the card after rows above it have been expanded or
                // collapsed. The false argument turns off the expand and collapse animation.
                btnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (level0.isExpanded()) {
                            collapse(helper.getLayoutPosition(), false);
                        } else {
                            expand(helper.getLayoutPosition(), false);

                        }
                    }
                });
                CheckBox checkBox = (CheckBox) helper.getView(R.id.pullCheckbox);
                // The checkbox is set in both branches so that a recycled card view does not keep
                // the previous card's state.
                if (level0.isExpanded()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                break;
            case 1:
                if (item instanceof FilmCouponCardEntity) {
                    // A group coupon's detail is its own explanation.
                    helper.setText(R.id.couponDetailTv, ((FilmCouponCardEntity) item).getFilmCouponCard().use_explain);
                    break;
                }
                CouponDetailEntity level1 = (CouponDetailEntity) item;
                // Each section starts as an empty builder, so a missing field adds nothing to the
                // joined text; if all five fields are missing, the detail text is empty.
                SpannableStringBuilder spannableString0 = new SpannableStringBuilder("");
                SpannableStringBuilder spannableString1 = new SpannableStringBuilder("");
                SpannableStringBuilder spannableString2 = new SpannableStringBuilder("");
                SpannableStringBuilder spannableString3 = new SpannableStringBuilder("");
                SpannableStringBuilder spannableString4 = new SpannableStringBuilder("");

                // A section is built only for a field that is non-null and non-empty. The cinema
                // section also puts special_explain on its own line when open_special_hall is
                // false.
                if (level1.getCouponInfo().use_cinema != null && !level1.getCouponInfo().use_cinema.equals("")) {
                    String html;
                    if (level1.getCouponInfo().open_special_hall == false) {
                        html = mContext.getString(R.string.coupon_detail_tv1) + "：\n"
                                + level1.getCouponInfo().use_cinema + "\n"
                                + level1.getCouponInfo().special_explain + "\n\n";
                    } else {
                        html = mContext.getString(R.string.coupon_detail_tv1) + "：\n"
                                + level1.getCouponInfo().use_cinema + "\n\n";
                    }
                    // Colour and bold cover a fixed range of characters 0 to 5 at the start of the
                    // section, whatever the length of the heading string.
                    spannableString0 = new SpannableStringBuilder(html);
                    //设置字体前景色
                    spannableString0.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //设置字体样式为粗体
                    spannableString0.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (level1.getCouponInfo().limit_goods != null && !level1.getCouponInfo().limit_goods.equals("")) {
                    String html = mContext.getString(R.string.coupon_detail_tv2) + "：\n" + level1.getCouponInfo().limit_goods + "\n\n";
                    spannableString1 = new SpannableStringBuilder(html);
                    //设置字体前景色
                    spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //设置字体样式为粗体
                    spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The validity section's spans cover characters 0 to 4, one fewer than the other
                // sections.
                if (level1.getCouponInfo().coupon_expire != null && !level1.getCouponInfo().coupon_expire.equals("")) {
                    String html = mContext.getString(R.string.valid_period) + "：\n" + level1.getCouponInfo().coupon_expire + "\n\n";
                    spannableString2 = new SpannableStringBuilder(html);
                    //设置字体前景色
                    spannableString2.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //设置字体样式为粗体
                    spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, 4,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (level1.getCouponInfo().use_scenarios != null && !level1.getCouponInfo().use_scenarios.equals("")) {
                    String html = mContext.getString(R.string.coupon_detail_tv3) + "：\n" + level1.getCouponInfo().use_scenarios + "\n\n";
                    spannableString3 = new SpannableStringBuilder(html);
                    //设置字体前景色
                    spannableString3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //设置字体样式为粗体
                    spannableString3.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The rules section comes last, and unlike the others it has no trailing blank
                // line.
                if (level1.getCouponInfo().coupon_rules != null && !level1.getCouponInfo().coupon_rules.equals("")) {
                    String html = mContext.getString(R.string.coupon_detail_tv4) + "：\n" + level1.getCouponInfo().coupon_rules;
                    spannableString4 = new SpannableStringBuilder(html);
                    //设置字体前景色
                    spannableString4.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //设置字体样式为粗体
                    spannableString4.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // append changes spannableString0 in place and returns it, so the sections join in
                // a fixed order: cinemas, goods, validity, scenarios, rules.
                helper.setText(R.id.couponDetailTv, spannableString0.append(spannableString1)
                        .append(spannableString2)
                        .append(spannableString3)
                        .append(spannableString4));

                TextView tv = (TextView) helper.getView(R.id.couponDetailTv);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail row is taken to sit right below its card, so position minus 1
                        // is the card to collapse; a detail placed anywhere else would collapse a
                        // different row.
                        int pos = helper.getLayoutPosition() - 1;
                        collapse(pos, false);
                    }
                });
                break;
        }
    }
}
