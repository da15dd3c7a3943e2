/*
 * Shows a centered, non-cancelable order confirmation with one summary text and cancel and confirm
 * buttons. Both clicks go to the single listener, which tells them apart by view id. Views exist
 * only after onCreate, so setOrderInfoTv and setOrderTvStyle must be called after show().
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gardavan.jukemovice.R;

public class ConfirmOrderDialog extends Dialog implements View.OnClickListener{

    public TextView orderTv;
    public TextView cancel;
    public TextView confirm;

    private OnDialogClickListener listener;

    public ConfirmOrderDialog(Context context){
        super(context, R.style.common_dialog_style);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_order);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);

        orderTv = findViewById(R.id.orderTv);
        cancel = findViewById(R.id.cancelBtn);
        confirm = findViewById(R.id.confirmBtn);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.OnDialogClick(v);
    }

    public void setOrderInfoTv(SpannableString spannableString){
        orderTv.setText(spannableString);
    }

    /**
     * size goes to TextView.setTextSize(float), which reads it as sp; color is a resolved ARGB
     * value, not a resource id.
     */
    public void setOrderTvStyle(float size, int color){
        orderTv.setTextSize(size);
        orderTv.setTextColor(color);
    }

    public interface OnDialogClickListener{
        void OnDialogClick(View view);
    }

}
