/*
 * Centered, cancelable dialog offering four age-range options. Each tap passes the tapped view to
 * the listener set through setOnDialogClickListener, which tells the options apart by view id. The
 * dialog does not close itself when an option is picked.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gardavan.jukemovice.R;

public class ChooseAgeDialog extends Dialog implements View.OnClickListener{
    private TextView age_20;
    private TextView age_20_30;
    private TextView age_31_40;
    private TextView age_40;

    /**
     * This must be set before any option is tapped, because onClick calls it directly.
     */
    private OnDialogClickListener listener;

    public ChooseAgeDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_age);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        age_20 = (TextView) findViewById(R.id.age_20);
        age_20_30 = (TextView) findViewById(R.id.age_20_30);
        age_31_40 = (TextView) findViewById(R.id.age_31_40);
        age_40 = (TextView) findViewById(R.id.age_40);
        age_20.setOnClickListener(this);
        age_20_30.setOnClickListener(this);
        age_31_40.setOnClickListener(this);
        age_40.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.OnDialogClick(v);
    }

    /**
     * Callback that receives the tapped option view.
     */
    public interface OnDialogClickListener {
        public void OnDialogClick(View view);
    }
}
