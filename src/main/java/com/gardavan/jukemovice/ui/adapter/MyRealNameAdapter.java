/*
 * Lists saved real-name entries, each showing a name and the user-id label followed by its code.
 * Taps on the change and delete buttons are reported as child clicks.
 */
package com.gardavan.jukemovice.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.RealNameBean;

import java.util.List;

public class MyRealNameAdapter extends BaseQuickAdapter<RealNameBean.RealNameInfo, BaseViewHolder> {

    public MyRealNameAdapter(int layoutResId, List<RealNameBean.RealNameInfo> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, RealNameBean.RealNameInfo item) {
        helper.setText(R.id.nameTv,item.name)
                .setText(R.id.codeTv,mContext.getString(R.string.user_id)+"  "+item.code)
                .addOnClickListener(R.id.changeInfoBtn)
                .addOnClickListener(R.id.deleteBtn);

    }

}
