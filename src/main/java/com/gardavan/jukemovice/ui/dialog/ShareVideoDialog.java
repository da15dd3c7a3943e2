/*
 * Shows a full-width sheet pinned to the bottom of the screen that the back key can cancel, with
 * two rows: save video and wx share-to-friend. Both rows forward the tapped view to one listener,
 * which acts on it by view id and must dismiss the dialog itself.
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

import com.gardavan.jukemovice.R;

public class ShareVideoDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout saveVideoLayout;
    private RelativeLayout wxShareFriendLayout;

    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void OnDialogClick(View v);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public ShareVideoDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_video);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Width is set after setContentView through the window attributes so the sheet fills the
        // screen.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        setCancelable(true);

        saveVideoLayout = findViewById(R.id.saveVideoLayout);
        wxShareFriendLayout = findViewById(R.id.wxShareFriendLayout);
        saveVideoLayout.setOnClickListener(this);
        wxShareFriendLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both rows arrive here. Without a registered listener this throws NullPointerException.
        listener.OnDialogClick(v);
    }
}
