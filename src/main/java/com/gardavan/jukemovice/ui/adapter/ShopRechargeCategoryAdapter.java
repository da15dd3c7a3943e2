/*
 * Renders a sectioned recharge catalogue as one flat list in which each entry's getItemType picks
 * a layout: 0 for a section title, 1 for a tappable recharge option.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.ShopRechargeCategoryEntity;

import java.util.List;

public class ShopRechargeCategoryAdapter extends BaseMultiItemQuickAdapter<ShopRechargeCategoryEntity, BaseViewHolder> {

    /**
     * The type numbers registered here must match the values the entities return from getItemType,
     * because convert switches on the same two numbers.
     */
    public ShopRechargeCategoryAdapter(List<ShopRechargeCategoryEntity> objects) {
        super(objects);
        addItemType(0, R.layout.item_recharge_category_title);
        addItemType(1, R.layout.item_recharge_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopRechargeCategoryEntity item) {
        switch (item.getItemType()) {
            case 0:
                TextView title = helper.getView(R.id.tv_recharge_title);
                title.setText(item.getName());
                break;
            case 1:
                ImageView rechargeIv = helper.getView(R.id.img_recharge);
                TextView rechargeTv = helper.getView(R.id.tv_recharge_name);
                // The whole option container is registered as a child click, so taps reach the
                // adapter's item-child click listener instead of being handled here.
                helper.addOnClickListener(R.id.cl_recharge);
                Glide.with(rechargeIv.getContext())
                        .asBitmap()
                        .load("https://oss.example" + item.getChildren().icon)
                        .dontAnimate()
                        .into(rechargeIv);
                rechargeTv.setText(item.getChildren().name);
                break;
        }
    }
}
