/*
 * Lists stores with their name and address. The only interaction is the call-phone icon,
 * registered as an item-child click so the host's listener can act on the tapped store.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.ShopStoreBean;

import java.util.List;

public class ShopStoreAdapter extends BaseQuickAdapter<ShopStoreBean.Store, BaseViewHolder> {

    public ShopStoreAdapter(int layoutId, List<ShopStoreBean.Store> list) {
        super(layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopStoreBean.Store item) {
        TextView storeNameTv = helper.getView(R.id.tv_store_name);
        TextView storeAddressTv = helper.getView(R.id.tv_store_address);

        storeNameTv.setText(item.name);
        storeAddressTv.setText(item.address);

        helper.addOnClickListener(R.id.img_call_phone);
    }
}
