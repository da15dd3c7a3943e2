/*
 * Shows a centered, non-cancelable image popup with a close icon. Clicks on the image and on the
 * close icon both go to the listener, which tells them apart by id (homeIv or cancelIv).
 * setImageView loads the picture asynchronously with Glide, so the image can appear after the
 * dialog is already visible.
 */
package com.gardavan.jukemovice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardavan.jukemovice.R;

public class HomeImageDialog extends Dialog implements View.OnClickListener{

    private ImageView imageView;
    private ImageView cancelIv;

    private OnDialogClickListener listener;

    public HomeImageDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_image);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);

        imageView = findViewById(R.id.homeIv);
        cancelIv = findViewById(R.id.cancelIv);

        imageView.setOnClickListener(this);
        cancelIv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        listener.OnDialogClick(v);
    }

    public void setImageView(Context context,String url){
        // url is a path appended to a fixed base host, so it should start with a slash, as in
        // "/banner/a.png". fitCenter scales the image to fit inside the view while keeping its
        // aspect ratio. imageView exists only after onCreate, so call this after show().
        Glide.with(context).load("https://oss.cinema-app.example" + url).fitCenter().into(imageView);
    }

    public interface OnDialogClickListener {
        void OnDialogClick(View view);
    }

}
