/*
 * Binds each VideoInfo into a video row with like state and count, a TextureVideoView pointed at
 * the item's path, a Glide cover frame, and a seek bar with time labels. Each bind creates a
 * Handler that, once sent UPDATE, copies the playback position into the seek bar every 500 ms. It
 * stops rescheduling as soon as the video is not playing. Tapping the frame toggles play and
 * pause, and dragging the bar pauses the refresh and seeks on release. The prepared player's info
 * events reveal the controls and start looping playback, and handlers are kept by layout position
 * for the owner to reach through getMap.
 */
package com.gardavan.jukemovice.ui.adapter;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.VideoInfo;
import com.gardavan.jukemovice.util.UIUtils;
import com.sprylab.android.widget.TextureVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    /**
     * The only message code the per-row handlers act on.
     */
    public static final int UPDATE = 0;

    /**
     * Maps a row's layout position to the handler from its latest bind. A rebind at the same
     * position replaces the entry, and this class never removes entries.
     */
    private Map<Integer,Handler> map = new HashMap<>();

    public VideoAdapter(int layoutResId, List<VideoInfo> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        //初始化布局view
        final TextureVideoView videoView = helper.getView(R.id.videoView);
        final ImageView videoIv = helper.getView(R.id.videoIv);
        final ImageView playBtn = helper.getView(R.id.playBtn);
        final RelativeLayout rlLine = helper.getView(R.id.rlLine);
        final SeekBar seekBar = helper.getView(R.id.seekBar);
        final RelativeLayout timeLayout = helper.getView(R.id.timeLayout);
        final FrameLayout frameLayout = helper.getView(R.id.frameLayout);
        final FrameLayout flParent = helper.getView(R.id.fl_parent);
        final TextView playTimeTv = helper.getView(R.id.playTimeTv);
        final TextView maxTimeTv = helper.getView(R.id.maxTimeTv);

        if(item.is_like){
            helper.setImageResource(R.id.likeIv,R.drawable.like_press);
        }else {
            helper.setImageResource(R.id.likeIv,R.drawable.video_like_normal);
        }
        // A zero count shows the like_tv label instead of the number.
        if(item.like_counts.equals("0")){
            helper.setText(R.id.likeTv, mContext.getString(R.string.like_tv));
        }else {
            helper.setText(R.id.likeTv, item.like_counts);
        }
        // Like, comment, share and upload taps go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.likeBtn).addOnClickListener(R.id.commentBtn).addOnClickListener(R.id.shareBtn).addOnClickListener(R.id.uploadVideoBtn);

        //设置视频的地址
        videoView.setVideoURI(Uri.parse("http://video.movie-app.example" + item.path));
        // The cover and play button are reset to visible on each bind, since a recycled view may
        // come from a row that was playing.
        videoIv.setVisibility(View.VISIBLE);
        playBtn.setVisibility(View.VISIBLE);

        //初始化handler,用来更新时间的刷新
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // On UPDATE the current position goes into the seek bar and the next UPDATE is
                // posted 500 ms later. Once the video is not playing, nothing more is posted, and
                // the loop ends until UPDATE is sent again.
                switch (msg.what) {
                    case UPDATE: //更新播放的时间
                        if (videoView.isPlaying()) { //如果正在播放的话，开始刷新
                            int currentPos = videoView.getCurrentPosition(); //得到当前的播放时间
                            //更新进度条
                            seekBar.setProgress(currentPos);
                            handlerMessageDelayed(this);
                        }
                        break;
                }
            }
        };
        //为播放按钮设置点击事件
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing removes pending UPDATE messages so the bar stops moving. Starting hides
                // the play button and restarts the refresh after 500 ms.
                if (videoView.isPlaying()) { //如果正在播放，那么让它暂停播放
                    videoView.pause();
                    playBtn.setVisibility(View.VISIBLE);
                    handler.removeMessages(UPDATE);
                } else {
                    videoView.start(); //设置为开始播放
                    playBtn.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(UPDATE, 500);
                }
            }
        });

        map.put(helper.getLayoutPosition(), handler);

        //当前的视频加载完成事件(在setVideoUrl()之后)
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The info listener is attached here because the MediaPlayer is only handed over
                // once the video is prepared.
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener(){

                    // Only the rendering-start code hides the cover image. Every other step below
                    // runs for any info code the player reports.
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                        //判断媒体的状态
                        if(i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                            videoIv.setVisibility(View.GONE);
                        }
                        // The seek bar's max is the duration in milliseconds, the same unit as the
                        // positions the handler copies in.
                        rlLine.setVisibility(View.GONE);

                        //设置视频的总的时长
                        seekBar.setMax(videoView.getDuration());
                        //设置总时长
                        updateTextViewWithTimeFormat(maxTimeTv,videoView.getDuration());

                        flParent.setVisibility(View.VISIBLE);

                        mediaPlayer.setLooping(true);
                        //开始刷新进度
                        handler.sendEmptyMessageDelayed(UPDATE,500);
                        // Returning true reports the info event as handled.
                        return true;
                    }
                });
            }
        });


        // Touches on the controls container go to the seek bar when their X lies within the bar's
        // hit rectangle. The Y window is widened by a full screen height above and below, so in
        // practice only X decides.
        flParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect seekRect = new Rect();
                seekBar.getHitRect(seekRect);
                if(event.getY() >= (seekRect.top-UIUtils.getScreenHeight(mContext))
                        && event.getY() <= (seekRect.bottom+UIUtils.getScreenHeight(mContext))
                        && event.getX() >= (seekRect.left)
                        && event.getX() <= (seekRect.right)){
                    // The copy keeps the original times, action and meta state, shifts X by the
                    // bar's left edge and sets Y to the bar's mid-height. The bar's own result is
                    // returned.
                    MotionEvent event1 = MotionEvent.obtain(event.getDownTime(),event.getEventTime(),event.getAction(),event.getX()-seekRect.left,seekRect.top+seekRect.height()/2f,event.getMetaState());
                    return seekBar.onTouchEvent(event1);
                }
                // Touches outside the bar's horizontal span are not consumed.
                return false;
            }
        });

        //SeekBar进度条事件处理
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() { //SeekBar进度条的事件
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, including the handler's updates, rewrites the
                // current-time label.
                updateTextViewWithTimeFormat(playTimeTv,progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { //按下的时候

                // While dragging, the time layout, a visible thumb and the drag-style progress
                // drawable are shown. The refresh is stopped so it does not move the bar under the
                // finger.
                timeLayout.setVisibility(View.VISIBLE);

                seekBar.setThumb(mContext.getDrawable(R.drawable.seek_point));

                Drawable draw = mContext.getResources().getDrawable(R.drawable.seek_bar);
                Rect bounds = seekBar.getProgressDrawable().getBounds();
                // Bounds are read before the swap and reapplied after, so the new drawable covers
                // the same area as the old one.
                seekBar.setProgressDrawable(draw);
                seekBar.getProgressDrawable().setBounds(bounds);

                updateTextViewWithTimeFormat(playTimeTv,videoView.getCurrentPosition());

                handler.removeMessages(UPDATE); //停止更新进度
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { //当停止拖动的时候

                // Release restores the transparent thumb and plain background, hides the time
                // layout and seeks to the dropped position. Playback then resumes, with the
                // refresh restarting after 750 ms.
                seekBar.setThumb(mContext.getDrawable(R.drawable.seek_point_transparent));

                Drawable draw = mContext.getResources().getDrawable(R.drawable.shape_seek_bg);
                Rect bounds = seekBar.getProgressDrawable().getBounds();
                seekBar.setProgressDrawable(draw);
                seekBar.getProgressDrawable().setBounds(bounds);

                timeLayout.setVisibility(View.GONE);
                int currentPos = seekBar.getProgress();

                videoView.seekTo(currentPos);
                videoView.start();
                playBtn.setVisibility(View.GONE);
                handler.sendEmptyMessageDelayed(UPDATE, 750); //重新开始更新
            }
        });

        // Glide takes the frame time in microseconds, so the cover is the frame one second into
        // the video. It loads from a second host prefix plus the same path.
        Glide.with(mContext).setDefaultRequestOptions(new RequestOptions()
                .fitCenter()
                .frame(1000000))
                .load("https://oss.movie-app.example" + item.path).into(videoIv);
    }

    /**
     * Despite the parameter name, the value is in milliseconds, and hours appear only when
     * nonzero. Example: 3,725,000 is 3725 s, giving hh 1, mm 2, ss 5 and "01:02:05"; 65,000 gives
     * "01:05".
     */
    private void updateTextViewWithTimeFormat(TextView textView, int second) {
        int hh = second / 1000 / 3600;
        int mm = second / 1000 % 3600 / 60;
        int ss = second / 1000 % 60;
        String strTemp = null;
        if (0 != hh) {
            strTemp = String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            strTemp = String.format("%02d:%02d", mm, ss);
        }
        textView.setText(strTemp);
    }

    /**
     * The handler calls this on itself to keep the refresh loop going.
     */
    public void handlerMessageDelayed(Handler handler){
        handler.sendEmptyMessageDelayed(UPDATE, 500); //重新开始更新
    }

    /**
     * Returns the live map itself, so callers see entries added by later binds.
     */
    public Map<Integer, Handler> getMap() {
        return map;
    }
}
