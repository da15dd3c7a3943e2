/*
 * Hands close and send clicks to one listener, which reads the typed text with getContentEdtStr.
 * onCreate sets up the window, keeps the dialog cancelable and installs a TextWatcher on the
 * input. The send button is never disabled by this class, so the listener receives sends of any
 * length, including empty ones.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavan.jukemovice.R;

/**
 * Feedback input anchored to the bottom edge at full width. The send button's style follows the
 * text length.
 */
public class FeekBackDialog extends Dialog implements View.OnClickListener{

    private ImageView closeBtn;
    private TextView sendBtn;
    private EditText contentEdt;

    private OnDialogClickListener listener;

    public FeekBackDialog(Context context){
        super(context, R.style.common_dialog_style);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feekback);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // getAttributes returns the window's params; the new width takes effect only when
        // setAttributes writes them back.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // The back key closes this dialog without calling the listener.
        setCancelable(true);

        closeBtn = findViewById(R.id.closeBtn);
        sendBtn = findViewById(R.id.sendBtn);
        contentEdt = findViewById(R.id.contentEdt);

        closeBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);

        initEditText();
    }

    @Override
    public void onClick(View v) {
        // closeBtn does not dismiss by itself; the listener has to handle both the close and send
        // ids.
        listener.OnDialogClick(v);
    }

    private void initEditText(){
        contentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole text length decides the style: 6 or more characters switch to the
                // pressed style, fewer show the normal style.
                if (s.length() >= 6){
                    // Colors are ARGB strings parsed on each change: opaque black text on the
                    // pressed background, opaque white text on the normal one.
                    sendBtn.setTextColor(Color.parseColor("#ff000000"));
                    sendBtn.setBackgroundResource(R.drawable.shape_feekback_send_press);
                }else {
                    sendBtn.setTextColor(Color.parseColor("#ffffffff"));
                    sendBtn.setBackgroundResource(R.drawable.shape_feekback_send_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns the text exactly as entered, with no trimming, and an empty string if nothing was
     * typed.
     */
    public String getContentEdtStr(){
        return contentEdt.getText().toString();
    }

    public interface OnDialogClickListener{
        void OnDialogClick(View view);
    }

}
