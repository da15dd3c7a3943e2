/*
 * Binds each shop good into a list row showing its image, name, price, an optional struck-through
 * original price, its stock state and the quantity held in the shared YXShoppingCartManager
 * singleton. convert fills the row and then calls clickListener, which wires the plus and minus
 * buttons to the cart manager and the row itself to the detail screen. Each cart change made from
 * a row posts a ShoppingCartEvent on the default EventBus, so other views can refresh. Rows are
 * reused, so visibility is set in both branches to clear what the previous item left behind.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.event.ShoppingCartEvent;
import com.gardavan.jukemovice.manager.YXShoppingCartManager;
import com.gardavan.jukemovice.ui.activity.ShopGoodDetailActivity;
import com.gardavan.jukemovice.util.GlideCornerTransform;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopGoodsAdapter extends BaseQuickAdapter<ShopGoodsBean.Good, BaseViewHolder> {
    public ShopGoodsAdapter(int layoutId, List<ShopGoodsBean.Good> good) {
        super(layoutId, good);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsBean.Good item) {
        ImageView goodIv = helper.getView(R.id.img_commodity);
        TextView nameTv = helper.getView(R.id.tv_commodity_name);
        TextView priceTv = helper.getView(R.id.tv_commodity_price);
        ImageView addIv = helper.getView(R.id.img_add_commodity);
        ImageView removeIv = helper.getView(R.id.img_remove_commodity);
        TextView countTv = helper.getView(R.id.tv_commodity_count);
        LinearLayout notStockLayout = helper.getView(R.id.ll_not_stock);
        View v_not_stock = helper.getView(R.id.v_not_stock);
        TextView activityPrice = helper.getView(R.id.tv_comodity_activity_price);
        // The original price shows only when it is non-empty and not the literal "0.00"; otherwise
        // the text is cleared so a recycled row does not keep the previous item's value.
        if (!"0.00".equals(item.origin_price) && !TextUtils.isEmpty(item.origin_price)) {
            SpannableString styledText = new SpannableString("￥" + item.origin_price);
            // The strikethrough covers the whole string, currency sign included, e.g. "￥59.00".
            styledText.setSpan(new StrikethroughSpan(), 0, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            activityPrice.setText(styledText);
        } else {
            activityPrice.setText("");
        }
        // Zero or negative stock shows the sold-out overlay and hides the add button, so the item
        // cannot be added from the list.
        if (item.stock <= 0) {
            notStockLayout.setVisibility(View.VISIBLE);
            v_not_stock.setVisibility(View.VISIBLE);
            addIv.setVisibility(View.GONE);
        } else {
            notStockLayout.setVisibility(View.GONE);
            v_not_stock.setVisibility(View.GONE);
            addIv.setVisibility(View.VISIBLE);
        }

        // The corner radius is 15dp converted to pixels for the current screen density.
        GlideCornerTransform transform = new GlideCornerTransform(goodIv.getContext(), UIUtils.dip2px(goodIv.getContext(), 15f));
        transform.setExceptCorner(false, false, true, true);
        Glide.with(helper.itemView.getContext())
                .asBitmap()
                .load("https://oss.example" + item.image)
                .dontAnimate()
                .transform(transform)
                .into(goodIv);

        nameTv.setText(item.name);
        priceTv.setText("￥" + item.price);
        // A count of -1 means the good is not in the cart, which hides the minus button and the
        // counter.
        int count = YXShoppingCartManager.getInstance().getGoodCount(item);
        if (count != -1) {
            removeIv.setVisibility(View.VISIBLE);
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(String.valueOf(count));
        } else {
            countTv.setVisibility(View.GONE);
            removeIv.setVisibility(View.GONE);
            countTv.setVisibility(View.GONE);
        }
        clickListener(helper, item);
        // A good found in the cart by id then overrides the counter with that entry's own count
        // field.
        ShopGoodsBean.Good good = YXShoppingCartManager.getInstance().getShoppingCartGood(item.id);
        if (null != good) {
            removeIv.setVisibility(View.VISIBLE);
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(String.valueOf(good.count));
        }
    }

    private void clickListener(BaseViewHolder helper, ShopGoodsBean.Good good) {

        ImageView addIv = helper.getView(R.id.img_add_commodity);
        ImageView removeIv = helper.getView(R.id.img_remove_commodity);
        TextView countTv = helper.getView(R.id.tv_commodity_count);

        // One listener serves both buttons, told apart by view id; any branch that does not return
        // early ends by posting ShoppingCartEvent(false).
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.img_add_commodity: {
                    int count = YXShoppingCartManager.getInstance().getGoodCount(good);
                    // Adding is refused once the cart count reaches stock: with stock 3 and 3 in
                    // the cart, a toast shows and no event is posted. A good not yet in the cart
                    // gives -1, which passes for any stock of zero or more.
                    if (count >= good.stock) {
                        ToastUtil.showLongToast(helper.itemView.getContext(), "已没有更多的库存了");
                        return;
                    }
                    YXShoppingCartManager.getInstance().addGood(good);
                    removeIv.setVisibility(View.VISIBLE);
                    countTv.setVisibility(View.VISIBLE);
                    // The counter is read again from the manager after adding rather than
                    // incremented locally.
                    countTv.setText(String.valueOf(YXShoppingCartManager.getInstance().getGoodCount(good)));
                    break;
                }
                case R.id.img_remove_commodity: {
                    // removeGood returns the remaining count, and -1 is treated as the good having
                    // left the cart, so the minus button and counter are hidden.
                    int count = YXShoppingCartManager.getInstance().removeGood(good);
                    if (count == -1) {
                        removeIv.setVisibility(View.GONE);
                        countTv.setVisibility(View.GONE);
                    } else {
                        countTv.setText(String.valueOf(count));
                    }
                    break;
                }
            }
            EventBus.getDefault().post(new ShoppingCartEvent(false));
        };
        addIv.setOnClickListener(onClickListener);
        removeIv.setOnClickListener(onClickListener);
        // A tap elsewhere in the row opens the detail screen with the good as the "good" extra,
        // which requires ShopGoodsBean.Good to be storable in an Intent.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ShopGoodDetailActivity.class);
            intent.putExtra("good", good);
            v.getContext().startActivity(intent);
        });
    }
}
