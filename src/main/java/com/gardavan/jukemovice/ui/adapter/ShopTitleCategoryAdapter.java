/*
 * Shows goods categories as a row of text chips and sends each tap straight to a screen chosen
 * from the category. A category with a real id opens the goods list for that id, while id -1 marks
 * an entry routed by its name instead.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.content.Intent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.ShopGoodsCategoryBean;
import com.gardavan.jukemovice.ui.activity.ShopMoreGoodListActivity;
import com.gardavan.jukemovice.ui.activity.ShopRechargeCategoryActivity;
import com.gardavan.jukemovice.util.UIUtils;

public class ShopTitleCategoryAdapter extends BaseQuickAdapter<ShopGoodsCategoryBean.GoodsCategory, BaseViewHolder> {

    public ShopTitleCategoryAdapter() {
        super(R.layout.item_good_category);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsCategoryBean.GoodsCategory item) {
        TextView name = helper.getView(R.id.tv_category);
        ConstraintLayout layout = helper.getView(R.id.cl_category);
        // Layout params are replaced on every bind with wrap-content width and a fixed 40dp
        // height, overriding what the item layout declares.
        ConstraintLayout.LayoutParams parent = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(mContext, 40));
        layout.setLayoutParams(parent);

        // Clearing the background means no chip carries selected styling.
        layout.setBackground(null);
        name.setText(item.name);

        helper.itemView.setOnClickListener(v -> {
            // The id is passed under the "seleteId" extra key.
            if (item.id != -1) {
                Intent intent = new Intent(mContext, ShopMoreGoodListActivity.class);
                intent.putExtra("seleteId", item.id);
                mContext.startActivity(intent);
            } else {
                // Only one name is matched for id -1; a tap on any other name does nothing.
                switch (item.name) {
                    case "影音会员":
                        Intent intent = new Intent(mContext, ShopRechargeCategoryActivity.class);
                        mContext.startActivity(intent);
                        break;
                }

            }
        });

    }
}
