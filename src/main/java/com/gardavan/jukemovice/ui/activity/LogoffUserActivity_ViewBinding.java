/*
 * Binds LogoffUserActivity's annotated fields to views found under a root view and sends clicks on
 * btn_confirm, codeBtn, back and tv_read_agree to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. Each clickable view is also kept in its
 * own field, so unbind can detach its listener. unbind clears the activity's view fields and can
 * only succeed once.
 */
package com.gardavan.jukemovice.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavan.jukemovice.R;

public class LogoffUserActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private LogoffUserActivity target;

    /**
     * These four fields keep the clickable views; back and tv_read_agree have no field on the
     * activity, so these are the only references unbind can use to clear their listeners.
     */
    private View view7f0800a2;
    private View view7f08007b;
    private View view7f0804af;
    private View view7f080105;

    public LogoffUserActivity_ViewBinding(LogoffUserActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public LogoffUserActivity_ViewBinding(LogoffUserActivity target, View source) {
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.clLogoff = Utils.findRequiredViewAsType(source, R.id.cl_logoff, "field 'clLogoff'", ConstraintLayout.class);
        // One lookup both fills btnConfirm and registers the click handler; the local view is
        // reused for codeBtn, back and tv_read_agree below.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view7f0800a2 = view;
        // DebouncingOnClickListener suppresses near-simultaneous repeat clicks before forwarding
        // to onClick, which chooses its action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.agreeCheck = Utils.findRequiredViewAsType(source, R.id.agreeCheck, "field 'agreeCheck'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onClick'");
        target.codeBtn = Utils.castView(view, R.id.codeBtn, "field 'codeBtn'", TextView.class);
        view7f080105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
        target.codeEdt = Utils.findRequiredViewAsType(source, R.id.codeEdt, "field 'codeEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f08007b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read_agree, "method 'onClick'");
        view7f0804af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LogoffUserActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.tvNotice = null;
        target.clLogoff = null;
        target.btnConfirm = null;
        target.agreeCheck = null;
        target.codeBtn = null;
        target.phoneEdt = null;
        target.codeEdt = null;

        // Removing each listener drops the views' references to the anonymous listeners, which
        // hold the activity.
        view7f0800a2.setOnClickListener(null);
        view7f0800a2 = null;
        view7f080105.setOnClickListener(null);
        view7f080105 = null;
        view7f08007b.setOnClickListener(null);
        view7f08007b = null;
        view7f0804af.setOnClickListener(null);
        view7f0804af = null;
    }
}
