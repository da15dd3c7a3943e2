/*
 * Shows a gift-card dialog with a phone field and a number field. A filter drops a typed space in
 * either field. Cancel and confirm go to a CommonDialog listener, which reads the fields through
 * getPhone and getNumber and can show a loading overlay while it works. Every setter and getter
 * touches views bound in onCreate, so call them only after show().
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

/**
 * @description：使用礼品卡/赠送礼品卡
 */
public class UseOrSendGiftCardDialog extends Dialog implements View.OnClickListener {

    private EditText phoneEdt;
    private EditText numberEdt;
    private TextView cancel;
    private TextView confirm;
    /**
     * The type is CommonDialog's listener interface, not the one nested here.
     */
    private CommonDialog.OnDialogClickListener listener;
    private TextView titleTv;
    private RelativeLayout loadingLayout;

    public interface OnDialogClickListener {
        void OnDialogClick(View v);
    }

    public void setOnDialogClickListener(CommonDialog.OnDialogClickListener listener) {
        this.listener = listener;
    }

    public UseOrSendGiftCardDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_or_send_gift_card);
        phoneEdt = findViewById(R.id.phoneEdt);
        numberEdt = findViewById(R.id.numberEdt);
        cancel = findViewById(R.id.cancelBtn);
        confirm = findViewById(R.id.confirmBtn);
        titleTv = findViewById(R.id.title);
        loadingLayout = findViewById(R.id.loadingLayout);
        // The filter is installed before the listeners are set, so every keystroke passes through
        // it.
        setEditTextInhibitInputSpace();
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.OnDialogClick(v);
    }

    //禁止输入空格
    private void setEditTextInhibitInputSpace() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops input only when the source is the one space " ". Returning null
                // accepts the change as typed.
                if (" ".contentEquals(source)) {
                    // Example: typing one space yields nothing, while pasting "12 34" arrives as
                    // one source and keeps its space.
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters the layout declared, including a length limit set by
        // android:maxLength.
        phoneEdt.setFilters(new InputFilter[]{filter});
        numberEdt.setFilters(new InputFilter[]{filter});
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title){
        // A String argument picks this overload over Dialog.setTitle(CharSequence), so the text
        // goes to titleTv and not to the window title.
        titleTv.setText(title);
    }

    public String getPhone(){
        // Returns the raw text, which is empty when nothing was entered.
        return phoneEdt.getText().toString();
    }

    public String getNumber(){
        return numberEdt.getText().toString();
    }

    /**
     * GONE also removes the field's space from the layout, so the number field moves up when this
     * is false.
     */
    public void setPhoneEdtVisibility(boolean visibility){
        if(visibility){
            phoneEdt.setVisibility(View.VISIBLE);
        }else {
            phoneEdt.setVisibility(View.GONE);
        }
    }

    /**
     * The listener shows the overlay while a request runs and hides it afterwards.
     */
    public void setLoadingLayoutVisibility(boolean visibility){
        if(visibility){
            loadingLayout.setVisibility(View.VISIBLE);
        }else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void setNumberEdtHint(String hint){
        // Lets one layout serve both the use and the send flow with different prompts.
        numberEdt.setHint(hint);
    }

}
