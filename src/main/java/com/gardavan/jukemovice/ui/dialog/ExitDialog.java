/*
 * Shows a centered, non-cancelable exit prompt with cancel and confirm buttons. It has no setters,
 * so its texts come from the dialog_exit layout. Both clicks go to the listener with the clicked
 * view, which the caller tells apart by id, and the listener must be registered before the dialog
 * is shown.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gardavan.jukemovice.R;

public class ExitDialog extends Dialog implements View.OnClickListener{

    private TextView cancel;
    private TextView confirm;
    private OnDialogClickListener listener;

    public ExitDialog(Context context){
        super(context, R.style.common_dialog_style);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);

        cancel = findViewById(R.id.cancelExit);
        confirm = findViewById(R.id.confirmExit);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Nothing is dismissed here; since back and outside taps are disabled, closing is up to
        // the listener.
        listener.OnDialogClick(v);
    }

    public interface OnDialogClickListener{
        void OnDialogClick(View view);
    }

}
