/*
 * Shows address rows with receiver name, phone and full address, plus a radio button and label
 * that reflect whether the address is the default. Delete and edit taps go to the adapter's
 * child-click listener. Checking the radio button flags the item as default in memory and notifies
 * RadioBtnCheckedListener with the item.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.AddressListBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressListBean.Address, BaseViewHolder> {

    private RadioBtnCheckedListener radioBtnCheckedListener;

    public AddressAdapter(int layoutResId, List<AddressListBean.Address> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressListBean.Address item) {

        TextView tvName = holder.getView(R.id.tv_receiver_name);
        TextView tvPhone = holder.getView(R.id.tv_receiver_phone);
        TextView tvAddress = holder.getView(R.id.tv_receiver_address);
        TextView tvDefault = holder.getView(R.id.tv_defaul);
        RadioButton radioButton = holder.getView(R.id.rb_is_defaul);
        tvName.setText(item.consignee_name);
        tvPhone.setText(item.mobile);
        // The parts are joined with no separator, so province "A", city "B", district "C", town
        // "D" and address "E" show as "ABCDE".
        tvAddress.setText(item.province+item.city+item.district+item.town+item.address);
        // The listener is cleared first so that restoring the checked state of a recycled row does
        // not report a change.
        radioButton.setOnCheckedChangeListener(null);
        // Only 0 means not default; any other value is shown as default, with the matching label.
        if (item.is_default == 0) {
            radioButton.setChecked(false);
            tvDefault.setText("设为默认");
        }else {
            radioButton.setChecked(true);
            tvDefault.setText("默认地址");
        }
        // Edit and delete each register both a text and an icon target, so either one reaches the
        // child-click listener.
        holder.addOnClickListener(R.id.tv_delete_address)
                .addOnClickListener(R.id.img_delete_address)
                .addOnClickListener(R.id.img_edit_address)
                .addOnClickListener(R.id.tv_edit_address);

        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecks are ignored, so only a change to checked is acted on.
                if (isChecked) {
                    Log.v("单选按钮",item.id + "  " + item.city);
                    // Only this item is flagged in memory; other items keep their flags, so the
                    // listener's owner must clear them and refresh the list.
                    if (item.is_default ==0) {
                        item.is_default =1;
                    }
                    // With no listener set, only the in-memory flag changes.
                    if (radioBtnCheckedListener != null) {
                        radioBtnCheckedListener.onChecked(isChecked,item);
                    }
                }
            }
        });

    }

    public interface RadioBtnCheckedListener{
        void onChecked(boolean isChecked, AddressListBean.Address item);
    }

    public void setRadioBtnCheckedListener(RadioBtnCheckedListener radioBtnCheckedListener) {
        this.radioBtnCheckedListener = radioBtnCheckedListener;
    }

}
