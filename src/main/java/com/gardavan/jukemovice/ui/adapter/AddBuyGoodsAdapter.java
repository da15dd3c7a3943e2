/*
 * Renders add-on goods rows with an image, name, price and a checkbox that mirrors each item's
 * isSelect, and reports user toggles with the row position. This adapter does not write the
 * selection back, so the listener's owner must update isSelect for the state to survive rebinding.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.AddBuyGoodsEntity;

import java.util.List;

public class AddBuyGoodsAdapter extends BaseQuickAdapter<AddBuyGoodsEntity, BaseViewHolder> {

    private OnCheckedChangeLintener onCheckedChangeLintener;

    public AddBuyGoodsAdapter(int layoutResId, List<AddBuyGoodsEntity> data){
        super(layoutResId,data);
    }

    public void setOnCheckedChangeLintener(OnCheckedChangeLintener onCheckedChangeLintener) {
        this.onCheckedChangeLintener = onCheckedChangeLintener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddBuyGoodsEntity item) {

        ImageView goodsIv = helper.getView(R.id.goodsIv);

        // The item's images path is appended to a fixed host, and the placeholder shows while the
        // load runs.
        Glide.with(mContext).load("https://oss.movies.example"+item.discountGoods.images)
                .placeholder(R.drawable.shape_image_default)
                .into(goodsIv);

        helper.setText(R.id.goodsName,item.discountGoods.name)
                .setText(R.id.goodsPrice,item.discountGoods.price+"");

        CheckBox checkBox = helper.getView(R.id.checkBox);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire the previous item's callback.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isSelect);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the box is toggled, not when it is bound, so it
                // reflects the row's current place in the list.
                onCheckedChangeLintener.OnCheckClick(helper.getLayoutPosition(),isChecked);
            }
        });

    }

    public interface OnCheckedChangeLintener{
        void OnCheckClick(int position,boolean isSelect);
    }
}
