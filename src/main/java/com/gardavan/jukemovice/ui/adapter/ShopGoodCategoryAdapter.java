/*
 * Drives a category side list in which one row is highlighted. The highlight comes either from an
 * id set with setFirstSeleteId before any click, or from the clicked adapter position stored in
 * lastPosition. notigyItemChanged moves the highlight and chooses a full or partial refresh.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.ShopGoodsCategoryBean;

import java.util.List;

public class ShopGoodCategoryAdapter extends BaseQuickAdapter<ShopGoodsCategoryBean.GoodsCategory, BaseViewHolder> {
    /**
     * -1 until a click is reported; notigyItemChanged overwrites it with the current position.
     */
    public int lastPosition = -1;
    /**
     * Compared with item ids, although the setter's parameter is named position; -1 means none.
     */
    private int firstSeleteId = -1;

    public ShopGoodCategoryAdapter(int layoutResId, @Nullable List<ShopGoodsCategoryBean.GoodsCategory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopGoodsCategoryBean.GoodsCategory item) {
        TextView tv_category = helper.getView(R.id.tv_category);
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_category);
        tv_category.setText(item.name);


        // && binds before ||, so a row is highlighted when its id equals firstSeleteId, or when
        // its id is not -1 and it sits at lastPosition.
        if (firstSeleteId != -1 && firstSeleteId == item.id || (item.id != -1 && lastPosition == helper.getAdapterPosition())) {
            tv_category.setTextColor(Color.parseColor("#FDBB03"));
            constraintLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            tv_category.setTextColor(Color.parseColor("#7E7E7E"));
            constraintLayout.setBackgroundColor(Color.parseColor("#DCDCDC"));
        }
        helper.addOnClickListener(R.id.cl_category);
    }


    public void setFirstSeleteId(int position) {
        this.firstSeleteId = position;
    }

    public void notigyItemChanged(int lastPosition, int currentPosition) {
        this.lastPosition = currentPosition;
        // While the id-based highlight is active, its row position is not known here. So the id is
        // cleared and every row rebinds. Otherwise only the caller's previous row and the current
        // row refresh.
        if (firstSeleteId != -1) {
            firstSeleteId = -1;
            notifyDataSetChanged();
        } else {
            if (lastPosition != -1) {
                notifyItemChanged(lastPosition);
            }
            notifyItemChanged(currentPosition);
        }

    }
}
