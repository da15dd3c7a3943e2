/*
 * Stand-in for UniversalVideoView's controller (not served): a FrameLayout over the video with the
 * title at the top and a play/pause and a fullscreen button at the bottom.
 */
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Its buttons act only after UniversalVideoView.setMediaController links a video view: play/pause
 * starts or pauses it, and fullscreen flips its flag and swaps the icon. The video view sets the
 * play icon and shows or hides the controller on each tap.
 */
public class UniversalMediaController extends FrameLayout {

    private final TextView title;
    private final TextView playButton;
    private final TextView fullscreenButton;
    private UniversalVideoView videoView;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(padding, padding, padding, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bar = new LinearLayout(context);
        playButton = new TextView(context);
        playButton.setTextColor(Color.WHITE);
        playButton.setPadding(padding, padding, padding, padding);
        playButton.setText("▶");
        fullscreenButton = new TextView(context);
        fullscreenButton.setTextColor(Color.WHITE);
        fullscreenButton.setPadding(padding, padding, padding, padding);
        fullscreenButton.setText("⤢");
        bar.addView(playButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(fullscreenButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playButton.setOnClickListener(v -> {
            if (videoView == null) {
                return;
            }
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        });
        fullscreenButton.setOnClickListener(v -> {
            if (videoView != null) {
                videoView.setFullscreen(!videoView.isFullscreen());
                fullscreenButton.setText(videoView.isFullscreen() ? "⤡" : "⤢");
            }
        });
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
    }

    void updatePlaying(boolean playing) {
        playButton.setText(playing ? "❚❚" : "▶");
    }

    void toggleShown() {
        setVisibility(getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
    }
}
