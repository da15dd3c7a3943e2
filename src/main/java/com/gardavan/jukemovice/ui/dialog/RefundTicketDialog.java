/*
 * Shows a centred refund confirmation that the back key cannot dismiss. Cancel and confirm both
 * report to a single listener. The setters change the reminder's text, height, gravity and colour,
 * and the confirm label. Each setter writes to a view bound in onCreate, so the dialog must be
 * shown before any of them is called.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.util.UIUtils;

/** 
 * @description：自定义退票弹框
 */

public class RefundTicketDialog extends Dialog implements View.OnClickListener{

    private TextView cancel;
    private TextView confirm;
    private TextView remindTv;
    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void OnDialogClick(View v);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public RefundTicketDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund_ticket);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The back key cannot close it, so the user must tap a button and the listener decides
        // what happens next.
        setCancelable(false);

        cancel = findViewById(R.id.cancelExit);
        confirm = findViewById(R.id.confirmExit);
        remindTv = findViewById(R.id.remindTv);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Passes the tapped view on, and the caller tells cancel from confirm by its id. Without a
        // registered listener this throws NullPointerException.
        listener.OnDialogClick(v);
    }

    /**
     * 设置自定义提醒文字
     */
    public void setRemindTv(String remind){
        remindTv.setText(remind);
    }

    /**
     * 设置自定义提醒文字
     * @param spannableStr
     */
    public void setRemindTv(SpannableString spannableStr){
        remindTv.setText(spannableStr);
    }

    /**
     * 设置提示高度
     * @param context 上下文对象
     * @param height 高度
     */
    public void setRemindTvHeight(Context context, int height){
        // The cast needs remindTv's parent in the layout to be a LinearLayout; any other parent
        // would throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)remindTv.getLayoutParams();
        // Callers pass dp, which UIUtils.dip2px converts to pixels for this screen.
        layoutParams.height = UIUtils.dip2px(context, height);
        remindTv.setLayoutParams(layoutParams);
    }

    /**
     * 设置提示文本排列展示位置
     * @param gravity 类型
     */
    public void setRemindTvGravity(int gravity){
        remindTv.setGravity(gravity);
    }

    /**
     * 设置提示文本颜色
     * @param color 颜色值
     */
    public void setRemindTvColor(int color){
        remindTv.setTextColor(color);
    }

    /**
     * 设置确定键文字
     */
    public void setRightBtnText(String str){
        confirm.setText(str);
    }
}
