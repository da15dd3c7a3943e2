package com.gardavan.jukemovice.videolist;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardavan.jukemovice.entity.info.VideoInfo;
import com.gardavan.jukemovice.ui.adapter.LittleVideoListAdapter;
import com.sprylab.android.widget.TextureVideoView;

import java.util.List;
import java.util.Locale;

/**
 * Full-screen video list, one video per page: a RecyclerView with a PagerLayoutManager inside a
 * pull-to-refresh layout. The current page's video plays (looping) in one TextureVideoView that is
 * moved into that page's player view; the cover above it stays until the video is prepared.
 * A tap pauses or resumes it, a long press is reported, the item's seek bar seeks.
 * Pulling down asks for a refresh; reaching one of the last two pages asks for more data once,
 * until the data or a failure comes back.
 */
public class AlivcVideoListView extends FrameLayout {

    /**
     * Host of the videos; the adapter takes the covers from the same host.
     */
    private static final String VIDEO_HOST = "http://media-bucket.example";
    private static final int LOAD_MORE_DISTANCE = 2;

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final PagerLayoutManager pagerLayoutManager;
    private final TextureVideoView videoView;
    private LittleVideoListAdapter adapter;
    private OnRefreshDataListener onRefreshDataListener;
    private OnChangeVideoListener onChangeVideoListener;
    private LittleVideoListAdapter.MyHolder playingHolder;
    private int currentPosition;
    private boolean isLoadingData;
    private boolean isPause;
    private boolean isOnBackground;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (playingHolder != null && !playingHolder.getIsSeekbarTouching()) {
                playingHolder.getSeekBar().setProgress(videoView.getCurrentPosition());
            }
            postDelayed(this, 500);
        }
    };

    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnChangeVideoListener {
        void changeVideo(int position);

        void onLongPressVideo(int position);
    }

    public AlivcVideoListView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        pagerLayoutManager = new PagerLayoutManager(context);
        recyclerView.setLayoutManager(pagerLayoutManager);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(recyclerView);
        addView(refreshLayout);
        refreshLayout.setOnRefreshListener(() -> onRefreshDataListener.onRefresh());

        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // The list was empty: its only item is the page to play.
                int position = pagerLayoutManager.getPosition(pagerLayoutManager.getChildAt(0));
                startPlay(position);
                onChangeVideoListener.changeVideo(position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }
        });
        pagerLayoutManager.setOnSnapChangedListener(position -> {
            if (position != currentPosition) {
                startPlay(position);
                onChangeVideoListener.changeVideo(position);
            }
        });

        videoView = new TextureVideoView(context);
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            playingHolder.getLoadingView().setVisibility(GONE);
            playingHolder.getCoverView().setVisibility(GONE);
            playingHolder.getSeekBar().setMax(mp.getDuration());
            playingHolder.getVideoTimeTv().setText(formatTime(mp.getDuration()));
        });
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                isPause = !isPause;
                if (isPause) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                playingHolder.getPlayIcon().setVisibility(isPause ? VISIBLE : GONE);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onChangeVideoListener.onLongPressVideo(currentPosition);
            }
        });
        videoView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    public void setAdapter(LittleVideoListAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.setOnSeekListener(new BaseVideoListAdapter.OnSeekListener() {
            @Override
            public void onSeekStart(int progress) {
            }

            @Override
            public void onProgressChanged(int progress) {
                playingHolder.getPlayTimeTv().setText(formatTime(progress));
            }

            @Override
            public void onSeekEnd(int progress) {
                videoView.seekTo(progress);
            }
        });
    }

    /**
     * Only the current page plays, in the one video view, so the count needs no setting up.
     */
    public void setPlayerCount(int playerCount) {
    }

    public void setOnRefreshDataListener(OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    public void setOnChangeVideoListener(OnChangeVideoListener onChangeVideoListener) {
        this.onChangeVideoListener = onChangeVideoListener;
    }

    public PagerLayoutManager getPagerLayoutManager() {
        return pagerLayoutManager;
    }

    public void refreshData(List<VideoInfo> list) {
        refreshData(list, 0);
    }

    /**
     * Replaces the list and shows it from position.
     */
    public void refreshData(List<VideoInfo> list, int position) {
        refreshLayout.setRefreshing(false);
        isLoadingData = false;
        adapter.refreshData(list);
        pagerLayoutManager.scrollToPosition(position);
        if (playingHolder != null && position == currentPosition && position < list.size()) {
            // No snap change fires for the same position: play the new item once it is laid out.
            recyclerView.post(() -> {
                startPlay(position);
                onChangeVideoListener.changeVideo(position);
            });
        }
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        refreshLayout.setEnabled(refreshEnabled);
    }

    public void addMoreData(List<VideoInfo> list) {
        isLoadingData = false;
        adapter.addMoreData(list);
    }

    public void loadFailure() {
        refreshLayout.setRefreshing(false);
        isLoadingData = false;
    }

    /**
     * true pauses the video, false resumes it unless it was paused by a tap.
     */
    public void setOnBackground(boolean isOnBackground) {
        this.isOnBackground = isOnBackground;
        if (isOnBackground) {
            videoView.pause();
        } else if (!isPause) {
            videoView.start();
        }
    }

    private void startPlay(int position) {
        currentPosition = position;
        if (playingHolder != null) {
            playingHolder.getCoverView().setVisibility(VISIBLE);
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        playingHolder = (LittleVideoListAdapter.MyHolder) recyclerView.findViewHolderForLayoutPosition(position);
        playingHolder.playerView.addView(videoView);
        playingHolder.getLoadingView().setVisibility(VISIBLE);
        playingHolder.getPlayIcon().setVisibility(GONE);
        isPause = false;
        videoView.setVideoPath(VIDEO_HOST + adapter.getDataList().get(position).path);
        if (!isOnBackground) {
            videoView.start();
        }
        if (adapter.getItemCount() - position <= LOAD_MORE_DISTANCE && !isLoadingData) {
            isLoadingData = true;
            onRefreshDataListener.onLoadMore();
        }
    }

    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(progressTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTask);
    }
}
