/*
 * Shows a list of goods categories where each row holds its own three-column grid of goods. Goods
 * are loaded through the presenter the first time a category is bound and cached in a map keyed by
 * category name. When a category's request returns no goods, the category is removed through the
 * presenter and the outer list is redrawn, so it drops out instead of being requested again. Each
 * row also gets a rounded top-to-bottom gradient from the category's colours, and replacing the
 * data clears the goods cache so fresh lists are fetched.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsBean;
import com.gardavan.jukemovice.entity.bean.ShopGoodsCategoryBean;
import com.gardavan.jukemovice.presenter.HomeShopPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsCategoryAdapter extends BaseQuickAdapter<ShopGoodsCategoryBean.GoodsCategory, BaseViewHolder> {

    private HomeShopPresenter presenter;
    /**
     * Goods already fetched, keyed by category name; a category missing here starts a request when
     * its row is bound.
     */
    private HashMap<String, List<ShopGoodsBean.Good>> goodHashMap;

    public GoodsCategoryAdapter(int layoutResId, List<ShopGoodsCategoryBean.GoodsCategory> data, HomeShopPresenter presenter) {
        super(layoutResId, data);
        this.presenter = presenter;
        goodHashMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsCategoryBean.GoodsCategory item) {
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        // A fresh inner adapter is made on every bind, so a recycled row starts empty rather than
        // showing the previous category's goods while the request is pending.
        ShopGoodsAdapter dessertsAdapter = new ShopGoodsAdapter(R.layout.item_shop_commodity, new ArrayList<>());
        rv_goods.setAdapter(dessertsAdapter);
        rv_goods.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));

        List<ShopGoodsBean.Good> list = goodHashMap.get(item.name);
        if (list == null) {
            // On error or an unsuccessful result nothing is cached, so the next bind of this row
            // requests the goods again.
            presenter.getGoodList(item.id, new BaseObserver<ResultBean<ShopGoodsBean>>() {
                @Override
                public void onSuccess(ResultBean<ShopGoodsBean> bean) {
                    if (bean.isSuccessful()) {
                        List<ShopGoodsBean.Good> list = bean.content.list;

                        if (list != null && list.size() > 0) {
                            goodHashMap.put(item.name, list);
                            dessertsAdapter.setNewData(list);
                        } else {
                            // 店铺没有商品时，从商品分类列表移除已分类id，无需继续请求这个分类下的商品数据
                            presenter.removeCategoryListDataById(item.id);
                            // Redraws the whole outer list so the row of the removed category
                            // disappears.
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            dessertsAdapter.setNewData(list);
        }

        TextView tv_item_title = helper.getView(R.id.tv_shop_item_title);
        tv_item_title.setText(item.name);

        helper.addOnClickListener(R.id.tv_shop_item_more);

        //设置背景渐变
        int[] cl = new int[]{
                Color.parseColor("#1FA3BC"),
                Color.parseColor("#3BD1E2")
        };
        if (item.bg_color != null) {
            for (int i = 0; i < item.bg_color.size(); i++) {
                // Only the first two entries of bg_color replace the defaults: with one entry the
                // second default colour stays, and further entries are ignored.
                if (i < 2) {
                    cl[i] = Color.parseColor(item.bg_color.get(i));
                }
            }
        }
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, cl);
        gd.setCornerRadius(25);
        helper.itemView.setBackground(gd);
    }

    @Override
    public void setNewData(List<ShopGoodsCategoryBean.GoodsCategory> data) {
        // Clearing the cache before taking the new list makes every category fetch its goods
        // again.
        goodHashMap.clear();
        super.setNewData(data);
    }
}
