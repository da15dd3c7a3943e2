/*
 * Stand-in for UniversalVideoView (not served): a SurfaceView that plays a path through
 * android.media.MediaPlayer once its surface exists, and reports start, pause, buffering and
 * fullscreen changes to the VideoViewCallback. start() before the player is prepared starts it
 * when it is. A tap shows or hides the attached controller.
 */
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The player is built only when both a path and a surface exist, in either order, and setVideoPath
 * clears any saved position. Losing the surface saves the position and releases the player; a new
 * surface reopens the path, seeks back and, if a start is still pending, plays again. pause()
 * before preparing cancels a pending start, completion resets the play icon without calling
 * onPause, and an open error is logged and leaves the view unprepared.
 */
public class UniversalVideoView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "UniversalVideoView";

    private String path;
    private MediaPlayer player;
    private boolean surfaceReady;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int seekWhenPrepared;
    private boolean fullscreen;
    private UniversalMediaController controller;
    private VideoViewCallback callback;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoPath(String path) {
        this.path = path;
        seekWhenPrepared = 0;
        openVideo();
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void start() {
        startWhenPrepared = true;
        if (prepared) {
            player.start();
            if (controller != null) {
                controller.updatePlaying(true);
            }
            if (callback != null) {
                callback.onStart(player);
            }
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) {
            player.pause();
            if (controller != null) {
                controller.updatePlaying(false);
            }
            if (callback != null) {
                callback.onPause(player);
            }
        }
    }

    public void seekTo(int msec) {
        if (prepared) {
            player.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** Called by the controller's fullscreen button. */
    void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (callback != null) {
            callback.onScaleChange(fullscreen);
        }
    }

    boolean isFullscreen() {
        return fullscreen;
    }

    private void openVideo() {
        if (path == null || !surfaceReady) {
            return;
        }
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (seekWhenPrepared != 0) {
                mp.seekTo(seekWhenPrepared);
            }
            if (startWhenPrepared) {
                start();
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                callback.onBufferingStart(mp);
            } else if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                callback.onBufferingEnd(mp);
            }
            return false;
        });
        player.setOnCompletionListener(mp -> {
            startWhenPrepared = false;
            if (controller != null) {
                controller.updatePlaying(false);
            }
        });
        try {
            player.setDataSource(path);
            player.setDisplay(getHolder());
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Cannot open " + path, e);
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (prepared) {
            seekWhenPrepared = player.getCurrentPosition();
        }
        release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && controller != null) {
            controller.toggleShown();
        }
        return true;
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
