/*
 * Bottom sheet with record, choose-video and cancel actions. Every tap, cancel included, passes
 * the tapped view to the listener, and the dialog does not dismiss itself, so the listener must
 * close it when needed.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.util.UIUtils;

public class ChooseCameraPhotoDialog extends Dialog implements View.OnClickListener{

    private TextView pictureRecording;
    private TextView chooseVideo;
    private TextView cancel;
    private OnDialogClickListener listener;

    public ChooseCameraPhotoDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_camera_photo);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is set to the full screen width in pixels before the window is anchored to the
        // bottom edge.
        params.width = UIUtils.getScreenWidth(getContext());
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // The back key can still close the dialog without calling the listener.
        setCancelable(true);
        pictureRecording = (TextView) findViewById(R.id.picture_recording);
        chooseVideo = (TextView) findViewById(R.id.choose_video);
        cancel = (TextView) findViewById(R.id.cancel);
        pictureRecording.setOnClickListener(this);
        chooseVideo.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The listener must be set before any tap, since it is called directly.
        listener.OnDialogClick(v);
    }

    public interface OnDialogClickListener {
        public void OnDialogClick(View view);
    }
}
