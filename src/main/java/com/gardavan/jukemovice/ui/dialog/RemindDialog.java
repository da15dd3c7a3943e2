/*
 * Shows a centred notice with a title, a message and a single confirm view, and the back key
 * cannot dismiss it. A tap on confirm goes to the registered listener. The setters write to views
 * bound in onCreate, so call them only after show().
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gardavan.jukemovice.R;

public class RemindDialog extends Dialog implements View.OnClickListener {

    private TextView remindTv;
    private TextView confirmBtn;
    private TextView titleTv;
    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void OnDialogClick(View v);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public RemindDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Nothing in this class dismisses the dialog, so closing it after a tap is up to the
        // listener.
        setCancelable(false);

        remindTv = findViewById(R.id.remindTv);
        confirmBtn = findViewById(R.id.confirmBtn);
        titleTv = findViewById(R.id.tv_title);
        confirmBtn.setOnClickListener(this);

    }

    /**
     * 设置自定义提醒文字
     */
    public void setRemindTv(SpannableString spannableStr) {
        remindTv.setText(spannableStr);
    }

    /**
     * 设置自定义提醒文字
     */
    public void setRemindTv(String spannableStr) {
        remindTv.setText(spannableStr);
    }

    /**
     * 设置提示文本位置
     */
    public void setRemindTvGravity(int grav) {
        remindTv.setGravity(grav);
    }

    /**
     * 赋值确定按钮
     */
    public void setConfirmBtnTv(String str) {
        confirmBtn.setText(str);
    }

    @Override
    public void onClick(View v) {
        // Only confirmBtn routes here. Without a registered listener this throws
        // NullPointerException.
        listener.OnDialogClick(v);
    }

    public void setTitleText(String text){
        // Writes the custom title view, not the window title that Dialog.setTitle would set.
        titleTv.setText(text);
    }

}
