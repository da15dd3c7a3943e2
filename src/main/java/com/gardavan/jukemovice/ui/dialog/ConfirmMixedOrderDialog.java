/*
 * Shows a centered, non-cancelable order confirmation with a summary text, cancel and confirm
 * buttons, and a radio group with two options, selfTakingRb and toSeatRb. onCreate finds the
 * views, puts a 22dp selector icon on each radio button and checks selfTakingRb by default. Both
 * button clicks go to the registered listener. On confirm, the caller reads getTakeGoodsType() to
 * get the chosen option as 1 or 2.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.util.UIUtils;

public class ConfirmMixedOrderDialog extends Dialog implements View.OnClickListener{

    private OnDialogClickListener listener;
    private TextView orderTv;
    private TextView cancel;
    private TextView confirm;
    private RadioButton selfTakingRb;
    private RadioButton toSeatRb;
    private RadioGroup takeGoodsRg;

    public ConfirmMixedOrderDialog(Context context){
        super(context, R.style.common_dialog_style);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_mixed_order);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);

        orderTv = findViewById(R.id.orderTv);
        cancel = findViewById(R.id.cancelBtn);
        confirm = findViewById(R.id.confirmBtn);
        selfTakingRb = findViewById(R.id.selfTakingRb);
        toSeatRb = findViewById(R.id.toSeatRb);
        takeGoodsRg = findViewById(R.id.takeGoodsRg);

        // Two separate getDrawable calls give each button its own drawable instance, so each one
        // shows its own checked state.
        Drawable drawableLeft = getContext().getResources().getDrawable(R.drawable.selector_take_goods_radiobtn);
        // Bounds are set by hand because setCompoundDrawables draws with the drawable's current
        // bounds; 22 is in dp and dip2px turns it into pixels.
        drawableLeft.setBounds(0, 0, UIUtils.dip2px(getContext(), 22), UIUtils.dip2px(getContext(), 22));
        // The third argument is the right-hand slot, so the indicator is drawn after the label.
        selfTakingRb.setCompoundDrawables(null, null, drawableLeft, null);

        Drawable drawableRight = getContext().getResources().getDrawable(R.drawable.selector_take_goods_radiobtn);
        drawableRight.setBounds(0, 0, UIUtils.dip2px(getContext(), 22), UIUtils.dip2px(getContext(), 22));
        toSeatRb.setCompoundDrawables(null, null, drawableRight, null);

        // This is the default, so getTakeGoodsType returns 1 unless the user switches.
        selfTakingRb.setChecked(true);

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

    public int getTakeGoodsType(){
        // Any state other than selfTakingRb checked returns 2, including toSeatRb checked.
        if (selfTakingRb.isChecked()){
            return 1;
        }else {
            return 2;
        }
    }

    public interface OnDialogClickListener{
        void OnDialogClick(View view);
    }

}
