/*
 * Shows a centered dialog with a coupon code string and a bitmap image. It leaves the cancelable
 * flag at its default and registers no click listener. setCoupon writes into views found in
 * onCreate, so it works only after the dialog has been shown.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavan.jukemovice.R;

public class CouponDialog extends Dialog{

    private TextView tvCode;
    private ImageView imgCoupon;

    public CouponDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    /**
     * Lets a caller pick another theme instead of common_dialog_style.
     */
    public CouponDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CouponDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        getWindow().setGravity(Gravity.CENTER);

        tvCode = (TextView) findViewById(R.id.tv_code);
        imgCoupon = (ImageView) findViewById(R.id.img_coupon);
    }

    /**
     * Code and image go to separate views as given, with no scaling or checking here.
     */
    public void setCoupon(String code, Bitmap bitmap){
        tvCode.setText(code);
        imgCoupon.setImageBitmap(bitmap);
    }

}
