/*
 * Shows short, long and custom-layout toasts; the plain ones reuse one static Toast, so rapid
 * repeated calls replace its text instead of queuing new toasts.
 */
package com.gardavan.jukemovice.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gardavan.jukemovice.R;

public class ToastUtil {
    public static Toast mToast;// 防止Toast重复点击产生长时间显示

    /**
     * The first call to either plain method fixes the shared toast's duration and Context; later
     * calls only change its text, so a long toast after a short one still shows for the short
     * duration.
     */
    public static void showShortToast(Context context, String message) {
        if (null == mToast) {
            mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    public static void showLongToast(Context context, String message) {
        if (null == mToast) {
            mToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    /**
     * Builds a new centered Toast from R.layout.toast_layout on every call, with padding values 10
     * and 5 passed through UIUtils.dip2px, and leaves mToast untouched.
     */
    public static void showShortCustomToast(Context context, String message) {
        View view = View.inflate(context, R.layout.toast_layout,null);
        view.setPadding(UIUtils.dip2px(context, 10), UIUtils.dip2px(context, 5), UIUtils.dip2px(context, 10), UIUtils.dip2px(context, 5));
        TextView tv = (TextView) view.findViewById(R.id.toastTv);
        tv.setText(message);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

}
