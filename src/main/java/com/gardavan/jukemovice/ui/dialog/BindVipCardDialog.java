/*
 * Collects a card code and password, with cancel and confirm buttons that both forward their
 * clicks to the listener set through setOnDialogClickListener. Spaces typed into either field are
 * dropped. Callers can retitle the dialog, hide either field, show a loading overlay and read the
 * entered text. Views are looked up in onCreate, so the setters and getters work only after the
 * dialog is created, for example after show().
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavan.jukemovice.R;

public class BindVipCardDialog extends Dialog implements View.OnClickListener{

    private TextView titleTv;
    private EditText codeEdt;
    private EditText passwordEdt;
    private TextView cancel;
    private TextView confirm;
    private RelativeLayout loadingLayout;
    /**
     * This must be set before a button is tapped, since onClick calls it directly.
     */
    private CommonDialog.OnDialogClickListener listener;

    public BindVipCardDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }
    public void setOnDialogClickListener(CommonDialog.OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_vip_card);
        codeEdt = (EditText) findViewById(R.id.codeEdt);
        passwordEdt = (EditText) findViewById(R.id.passwordEdt);
        titleTv = findViewById(R.id.titleTv);
        cancel = (TextView) findViewById(R.id.cancelBtn);
        confirm = (TextView) findViewById(R.id.confirmBtn);
        loadingLayout = findViewById(R.id.loadingLayout);
        setEditTextInhibitInputSpace();
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The caller tells cancel from confirm by the view id.
        listener.OnDialogClick(v);
    }

    public interface OnDialogClickListener {
        void OnDialogClick(View view);
    }

    private void setEditTextInhibitInputSpace(){
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects an edit only when the inserted text is exactly one space; returning null
                // keeps the input as typed. Typing " " inserts nothing, but pasting "a b" is kept
                // whole.
                if(" ".contentEquals(source)){
                    return "";
                }
                return null;
            }
        };
        // One filter instance serves both fields, since it keeps no state.
        codeEdt.setFilters(new InputFilter[]{filter});
        passwordEdt.setFilters(new InputFilter[]{filter});
    }

    public String getCode(){
        return codeEdt.getText().toString();
    }

    public String getPassword(){
        return passwordEdt.getText().toString();
    }

    public void setCodeEdtVisibility(boolean visibility){
        if (visibility){
            codeEdt.setVisibility(View.VISIBLE);
        }else{
            codeEdt.setVisibility(View.GONE);
        }
    }

    public void setLoadingLayoutVisibility(boolean visible){
        if (visible){
            loadingLayout.setVisibility(View.VISIBLE);
        }else{
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void setTitleTv(String title){
        titleTv.setText(title);
    }

    public void hidePasswordEdt() {
        passwordEdt.setVisibility(View.GONE);
    }
}
