/*
 * Lists area names as plain text rows and forwards a tap on a row's text to AreaClickListener with
 * its position and name. A row tap does nothing until a listener is set.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;

import java.util.List;

public class AddressAreaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private AreaClickListener areaClickListener;

    public AddressAreaAdapter(int layoutResId, List<String> datas) {
        super(layoutResId,datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, String area) {
        TextView textView = holder.getView(R.id.tv_area);
        textView.setText(area);

        // A new listener is set on each bind; getAdapterPosition is read at tap time and can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        textView.setOnClickListener((View v) -> {
            if (areaClickListener != null) {
                areaClickListener.onClick(holder.getAdapterPosition(),area);
            }
        });
    }

    public interface  AreaClickListener{
        void onClick(int position, String area);
    }

    public void setAreaClickListener(AreaClickListener areaClickListener) {
        this.areaClickListener = areaClickListener;
    }

}
