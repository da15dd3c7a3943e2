/*
 * Shows a full-width sheet pinned to the bottom of the screen that the back key can cancel. It
 * offers not-interested, report and cancel rows. All three rows report to one listener, which
 * tells them apart by view id and must do any dismissing itself.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavan.jukemovice.R;

public class ReportVideoDialog extends Dialog implements View.OnClickListener{

    private RelativeLayout notInterestLayout;
    private RelativeLayout reportLayout;
    private TextView cancelTv;

    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void OnDialogClick(View v);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public ReportVideoDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report_video);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Width is set after setContentView through the window attributes so the sheet spans the
        // screen instead of wrapping its content.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        setCancelable(true);

        notInterestLayout = findViewById(R.id.notInterestLayout);
        reportLayout = findViewById(R.id.reportLayout);
        cancelTv = findViewById(R.id.cancelTv);

        notInterestLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The cancel row also comes here, so the listener has to dismiss for it as well. Without a
        // registered listener this throws NullPointerException.
        listener.OnDialogClick(v);
    }
}
