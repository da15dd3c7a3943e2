/*
 * Shows a centered confirm dialog with a title, a message line and two buttons, using the
 * confirm-pay layout. Views are looked up in onCreate, which Android runs on the first show() or
 * create(), so every setter here works only after that. Both button clicks go to the one
 * registered OnDialogClickListener with the clicked view, and the listener tells them apart by id.
 * The listener has to be set before the user can click.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.util.UIUtils;

public class CommonDialog extends Dialog implements View.OnClickListener{

    public TextView titleTv;
    public TextView cancel;
    public TextView confirm;
    public TextView remindTv;

    private OnDialogClickListener listener;

    public CommonDialog(Context context){
        super(context, R.style.common_dialog_style);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_pay);
        getWindow().setGravity(Gravity.CENTER);
        // Back key and outside taps do not close it, so the caller has to dismiss it, for example
        // from the listener.
        setCancelable(false);

        titleTv = findViewById(R.id.titleTv);
        cancel = findViewById(R.id.cancelExit);
        confirm = findViewById(R.id.confirmExit);
        remindTv = findViewById(R.id.remindTv);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Forwards the raw clicked view; callers compare v.getId() with cancelExit or confirmExit.
        listener.OnDialogClick(v);
    }

    public void setRemindTv(String remind){
        remindTv.setText(remind);
    }

    public void setRemindTv(SpannableString spannableString){
        remindTv.setText(spannableString);
    }

    /**
     * The height is given in dp and converted to pixels with UIUtils.dip2px, then written into the
     * existing params; the cast assumes remindTv sits in a LinearLayout.
     */
    public void setRemindTvHeight(Context context, int height){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)remindTv.getLayoutParams();
        params.height = UIUtils.dip2px(context,height);
    }

    public void setRemindTvGravity(int gravity){
        remindTv.setGravity(gravity);
    }

    /**
     * The argument goes straight to setTextColor, so it is taken as a resolved ARGB color value
     * such as 0xFF333333, not a resource id.
     */
    public void setRemindTvColor(int ColorId){
        remindTv.setTextColor(ColorId);
    }

    /**
     * Same effect as setRightBtnTv: both write the confirm button's text.
     */
    public void setRightBtnText(String s){
        confirm.setText(s);
    }

    public void setTitleTv(String title){
        titleTv.setText(title);
    }

    public void setLeftBtnTv(String text){
        cancel.setText(text);
    }

    public void setRightBtnTv(String text){
        confirm.setText(text);
    }

    /**
     * false uses GONE, so the title takes no space and the views below it move up.
     */
    public void setTitleVisibility(boolean visible){
        if (visible){
            titleTv.setVisibility(View.VISIBLE);
        }else {
            titleTv.setVisibility(View.GONE);
        }
    }

    public interface OnDialogClickListener{
        void OnDialogClick(View view);
    }

}
