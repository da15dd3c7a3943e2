/*
 * Binds shop goods with cart controls: image, name, price, a struck-through original price, stock
 * state, and the cart count read from the shopping cart singleton. An item with id -999 shows only
 * the tv_not_more view. Add and remove taps change the cart directly, update the row's count views
 * without a rebind, and post a ShoppingCartEvent. Tapping the row opens the good's detail screen.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.event.ShoppingCartEvent;
import com.gardavan.jukemovice.manager.YXShoppingCartManager;
import com.gardavan.jukemovice.ui.activity.ShopGoodDetailActivity;
import com.gardavan.jukemovice.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopGoodCategoryGoodsAdapter extends BaseQuickAdapter<ShopGoodsBean.Good, BaseViewHolder> {
    public ShopGoodCategoryGoodsAdapter(int layoutResId, @Nullable List<ShopGoodsBean.Good> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsBean.Good item) {
        TextView notMoreView = helper.getView(R.id.tv_not_more);
        ConstraintLayout contentView = helper.getView(R.id.cl_good);

        notMoreView.setVisibility(View.GONE);
        // Each branch sets the visibility of both views, so a recycled row switches cleanly
        // between a good and the end marker.
        if (item.id!=-999){
            contentView.setVisibility(View.VISIBLE);
            notMoreView.setVisibility(View.GONE);

            TextView tv_good_name = helper.getView(R.id.tv_good_name);
            TextView tv_good_price = helper.getView(R.id.tv_good_price);
            ImageView img_good = helper.getView(R.id.img_good);
            ImageView img_add_commodity = helper.getView(R.id.img_add_commodity);
            ImageView img_remove_commodity = helper.getView(R.id.img_remove_commodity);
            TextView tv_commodity_count = helper.getView(R.id.tv_commodity_count);
            LinearLayout notStock = helper.getView(R.id.ll_not_stock);
            View bottom = helper.getView(R.id.v_not_stock);
            TextView tv_good_activity_price = helper.getView(R.id.tv_good_activity_price);

            Glide.with(img_good).asBitmap().load("https://oss.cinema.example"+item.image).dontAnimate().into(img_good);

            tv_good_name.setText(item.name);
            tv_good_price.setText("￥"+item.price);

            // Zero or negative stock shows the out-of-stock views and hides the add button. The
            // remove button is still governed by the cart count below.
            if (item.stock<=0){
                notStock.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
                img_add_commodity.setVisibility(View.GONE);
            }else {
                notStock.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                img_add_commodity.setVisibility(View.VISIBLE);
            }

            // The count comes from the cart, not the item, so a rebind after a cart change shows
            // the current count. At 0, the remove button and the count are hidden.
            int goodCount = YXShoppingCartManager.getInstance().getGoodCount(item);
            if (goodCount>0){
                img_remove_commodity.setVisibility(View.VISIBLE);
                tv_commodity_count.setVisibility(View.VISIBLE);
                tv_commodity_count.setText(String.valueOf(goodCount));
            }else {
                img_remove_commodity.setVisibility(View.GONE);
                tv_commodity_count.setVisibility(View.GONE);
            }

            // An empty, null or "0.00" original price clears the text. Any other value, such as
            // 12.50, shows as ￥12.50 with a strikethrough over the whole string.
            if ("0.00".equals(item.origin_price) || TextUtils.isEmpty(item.origin_price)){
                tv_good_activity_price.setText("");
            }else {
                Spannable spannable= new SpannableString("￥"+item.origin_price);
                StrikethroughSpan spanStrikethrough = new StrikethroughSpan();
                spannable.setSpan(spanStrikethrough,0,spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置砍中间线
                tv_good_activity_price.setText(spannable);
            }
            // Listeners are set again on every bind, so they capture this row's good and views.
            clickListener(helper,item);
        }else {
            contentView.setVisibility(View.GONE);
            notMoreView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Gives the add and remove buttons one shared listener that switches on the view id, and makes
     * a row click open the detail screen. The lambdas capture helper and good, so they act on the
     * item bound most recently to this holder.
     */
    private void clickListener(BaseViewHolder helper, ShopGoodsBean.Good good) {
        ImageView img_add_commodity = helper.getView(R.id.img_add_commodity);
        ImageView img_remove_commodity = helper.getView(R.id.img_remove_commodity);
        TextView tv_commodity_count = helper.getView(R.id.tv_commodity_count);
        View.OnClickListener listener = (view)->{
            switch (view.getId()){
                case R.id.img_add_commodity:
                    // Adding stops once the cart count reaches the stock. With stock 3 and 3
                    // already in the cart, the toast shows, and the early return also skips the
                    // event post.
                    if (YXShoppingCartManager.getInstance().getGoodCount(good)>=good.stock){
                        ToastUtil.showLongToast(helper.itemView.getContext(),"已没有更多的库存了");
                        return;
                    }

                    YXShoppingCartManager.getInstance().addGood(good);
                    img_remove_commodity.setVisibility(View.VISIBLE);
                    tv_commodity_count.setVisibility(View.VISIBLE);
                    // After adding, the count is read back from the cart instead of being
                    // incremented locally.
                    tv_commodity_count.setText(String.valueOf(YXShoppingCartManager.getInstance().getGoodCount(good)));
                    break;


                case R.id.img_remove_commodity:
                    // removeGood's result drives the views: -1 hides the remove button and the
                    // count, and any other value is shown as the new count.
                    int goodCount = YXShoppingCartManager.getInstance().removeGood(good);
                    if (goodCount==-1){
                        img_remove_commodity.setVisibility(View.GONE);
                        tv_commodity_count.setVisibility(View.GONE);
                    }else {
                        tv_commodity_count.setText(String.valueOf(goodCount));
                    }
                    break;
            }
            // Posted after every add that passed the stock check and after every remove, with
            // false as the event's argument.
            EventBus.getDefault().post(new ShoppingCartEvent(false));
        };

        img_add_commodity.setOnClickListener(listener);
        img_remove_commodity.setOnClickListener(listener);
        helper.itemView.setOnClickListener(view->{
            Intent intent = new Intent(view.getContext(), ShopGoodDetailActivity.class);
            // The good itself travels as an extra, so its type must be Serializable or Parcelable
            // for this putExtra overload to apply.
            intent.putExtra("good",good);
            view.getContext().startActivity(intent);
        });
    }
}
