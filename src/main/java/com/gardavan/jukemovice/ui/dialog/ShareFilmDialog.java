/*
 * Shows a full-width sheet pinned to the bottom of the screen that the back key can cancel, with
 * five share rows: wx, friend, qq, qzone and microblog. Every row reports the tapped view to one
 * listener, which picks the target by view id. The dialog neither shares anything nor dismisses
 * itself.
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
import android.widget.LinearLayout;

import com.gardavan.jukemovice.R;

public class ShareFilmDialog extends Dialog implements View.OnClickListener{

    private LinearLayout wxLayout;
    private LinearLayout friendLayout;
    private LinearLayout qqLayout;
    private LinearLayout qzoneLayout;
    private LinearLayout microblogLayout;

    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void OnDialogClick(View v);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public ShareFilmDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_film);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Width is set after setContentView through the window attributes so the sheet spans the
        // screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        setCancelable(true);

        wxLayout = findViewById(R.id.wxLayout);
        friendLayout = findViewById(R.id.friendLayout);
        qqLayout = findViewById(R.id.qqLayout);
        qzoneLayout = findViewById(R.id.qzoneLayout);
        microblogLayout = findViewById(R.id.microblogLayout);

        wxLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        microblogLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All five rows arrive here with no filtering. Without a registered listener this throws
        // NullPointerException.
        listener.OnDialogClick(v);
    }

}
