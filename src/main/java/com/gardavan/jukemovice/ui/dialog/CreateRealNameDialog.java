/*
 * Collects a name, an ID code, a phone number and one of three types in a centered, non-cancelable
 * dialog. onCreate wires a close icon that dismisses directly and gives three radio buttons
 * left-side 22dp selector icons. It also wires a create button that checks the fields in the order
 * name, code, phone: the first empty one gets a toast, and the listener is called only when all
 * three are filled. Input filters drop typed spaces and cap lengths. The caller reads values
 * through the getters, can prefill them with setRealName, and toggles a loading overlay with
 * setVisibleLoading while a request runs.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.bean.RealNameBean;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;

public class CreateRealNameDialog extends Dialog implements View.OnClickListener{

    //实名编辑弹窗

    private RelativeLayout loading;

    private TextView titleTv;
    private RadioGroup typeRdg;
    private RadioButton manRbtn;
    private RadioButton childrenRbtn;
    private RadioButton studentRbtn;

    private EditText nameEdt;
    private EditText codeEdt;
    private EditText phoneEdt;

    private Button createBtn;

    private ImageView close;

    private OnDialogClickListener listener;

    public CreateRealNameDialog(Context context){
        super(context, R.style.common_dialog_style);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_real_name);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);

        titleTv = findViewById(R.id.titleTv);
        typeRdg = findViewById(R.id.typeRdg);
        manRbtn = findViewById(R.id.manRbtn);
        childrenRbtn = findViewById(R.id.childrenRbtn);
        studentRbtn = findViewById(R.id.studentRbtn);
        loading = findViewById(R.id.loadingLayout);
        nameEdt = findViewById(R.id.nameEdt);
        codeEdt = findViewById(R.id.codeEdt);
        phoneEdt = findViewById(R.id.phoneEdt);
        createBtn = findViewById(R.id.createBtn);
        close = findViewById(R.id.close);

        // Close dismisses without notifying the listener.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each radio button gets its own drawable instance with explicit 22dp bounds. It goes in
        // the left slot (first argument), so the indicator is drawn before the label.
        Drawable manDrawable = getContext().getResources().getDrawable(R.drawable.selector_take_goods_radiobtn);
        manDrawable.setBounds(0, 0, UIUtils.dip2px(getContext(), 22), UIUtils.dip2px(getContext(), 22));
        manRbtn.setCompoundDrawables(manDrawable, null, null, null);

        Drawable childrenDrawable = getContext().getResources().getDrawable(R.drawable.selector_take_goods_radiobtn);
        childrenDrawable.setBounds(0, 0, UIUtils.dip2px(getContext(), 22), UIUtils.dip2px(getContext(), 22));
        childrenRbtn.setCompoundDrawables(childrenDrawable, null, null, null);

        Drawable studentDrawable = getContext().getResources().getDrawable(R.drawable.selector_take_goods_radiobtn);
        studentDrawable.setBounds(0, 0, UIUtils.dip2px(getContext(), 22), UIUtils.dip2px(getContext(), 22));
        studentRbtn.setCompoundDrawables(studentDrawable, null, null, null);

        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first empty field: with name filled and code empty, only the
                // enter-user-code toast shows and phone is not looked at. Only emptiness is
                // checked, not the format of the code or the phone.
                if (nameEdt.getText().toString().length() == 0){
                    ToastUtil.showShortToast(getContext(), getContext().getString(R.string.please_enter_name));
                    return;
                }else if (codeEdt.getText().toString().length() == 0){
                    ToastUtil.showShortToast(getContext(), getContext().getString(R.string.please_enter_user_code));
                    return;
                }else if (phoneEdt.getText().toString().length() == 0){
                    ToastUtil.showShortToast(getContext(), getContext().getString(R.string.enter_phone));
                    return;
                }
                // Reached only when all three fields are non-empty; the listener receives the
                // create button view.
                listener.OnDialogClick(v);
            }
        });

        setEditTextInhibitInputSpace();
    }

    @Override
    public void onClick(View v) {
        listener.OnDialogClick(v);
    }

    private void setEditTextInhibitInputSpace(){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // contentEquals matches only when the inserted text is exactly one space, and
                // returning "" drops it. Pasted text that contains spaces among other characters
                // is kept. Returning null accepts the input unchanged.
                if (" ".contentEquals(source)){
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters from the layout, such as a maxLength attribute. The
        // space filter runs first, then LengthFilter caps phone at 11, code at 18 and name at 20
        // characters.
        phoneEdt.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(11)});
        codeEdt.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(18)});
        nameEdt.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(20)});
    }

    /**
     * Falls through to 3 whenever neither manRbtn nor childrenRbtn is checked, which covers both
     * studentRbtn checked and nothing checked.
     */
    public int getType(){
        if (manRbtn.isChecked()){
            return 1;
        }else if (childrenRbtn.isChecked()){
            return 2;
        }else {
            return 3;
        }
    }

    public String getName(){
        return nameEdt.getText().toString();
    }

    public String getPhone(){
        return phoneEdt.getText().toString();
    }

    public String getCode(){
        return codeEdt.getText().toString();
    }

    /**
     * setText also passes through the input filters, so prefilled values longer than the caps are
     * cut. For example, a 19-character code is kept as 18.
     */
    public void setRealName(RealNameBean.RealNameInfo realName){
        nameEdt.setText(realName.name);
        phoneEdt.setText(realName.phone);
        codeEdt.setText(realName.code);
        // A type outside 1–3 leaves the current radio selection as it is.
        if (realName.type == 1){
            manRbtn.setChecked(true);
        }else if (realName.type == 2){
            childrenRbtn.setChecked(true);
        }else if (realName.type == 3){
            studentRbtn.setChecked(true);
        }
    }

    /**
     * false uses GONE, so the overlay is removed from the layout rather than just made invisible.
     */
    public void setVisibleLoading(boolean visible){
        if (visible){
            loading.setVisibility(View.VISIBLE);
        }else {
            loading.setVisibility(View.GONE);
        }
    }

    public void setTitleTv(String str){
        titleTv.setText(str);
    }

    public interface OnDialogClickListener{
        void OnDialogClick(View view);
    }

}
