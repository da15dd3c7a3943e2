/*
 * Centered, cancelable dialog with two choices. Each tap passes the tapped view to the listener,
 * which tells the choices apart by view id, and the dialog stays open after a pick.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.gardavan.jukemovice.R;

public class ChooseSexDialog extends Dialog implements View.OnClickListener{
    private LinearLayout boy;
    private LinearLayout girl;

    /**
     * This must be set before either choice is tapped, since onClick calls it directly.
     */
    private OnDialogClickListener listener;

    public ChooseSexDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_sex);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        boy = (LinearLayout) findViewById(R.id.boy);
        girl = (LinearLayout) findViewById(R.id.girl);
        boy.setOnClickListener(this);
        girl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.OnDialogClick(v);
    }

    /**
     * Callback that receives the tapped choice view.
     */
    public interface OnDialogClickListener {
        public void OnDialogClick(View view);
    }

}
