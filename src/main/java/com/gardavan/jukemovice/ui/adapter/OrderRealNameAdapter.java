/*
 * Shows each real-name entry's name and labelled code, and ticks its checkbox from the item's
 * isSelect flag.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.RealNameBean;

import java.util.List;

public class OrderRealNameAdapter extends BaseQuickAdapter<RealNameBean.RealNameInfo,BaseViewHolder> {
    public OrderRealNameAdapter(int layoutResId, List<RealNameBean.RealNameInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealNameBean.RealNameInfo item) {
        // The edit button, the row layout and the delete button are registered as child clicks, so
        // taps on them reach the adapter's item-child listener together with the row position.
        helper.setText(R.id.nameTv,item.name)
                .setText(R.id.codeTv,mContext.getString(R.string.user_id)+"  "+item.code)
                .addOnClickListener(R.id.changeInfoBtn)
                .addOnClickListener(R.id.layout)
                .addOnClickListener(R.id.deleteBtn);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        // Both states are set explicitly because a recycled checkbox keeps the tick of the row it
        // showed before.
        if (item.isSelect){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
    }
}
