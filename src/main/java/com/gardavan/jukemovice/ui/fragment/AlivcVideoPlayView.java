/*
 * Wraps one AlivcVideoListView that fills this FrameLayout and turns its events into calls on two
 * listeners supplied by the host. Button taps inside list items are routed by view id to
 * OnVideoBtnListener, and page changes and long presses go there too. Refresh and load-more go to
 * the OnRefreshDataListener. Each relay reads the listener field at event time and skips it when
 * null, so hosts may set listeners after construction or leave them unset. Data and lifecycle
 * calls pass through to the list view.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.entity.info.VideoInfo;
import com.gardavan.jukemovice.ui.adapter.LittleVideoListAdapter;
import com.gardavan.jukemovice.videolist.AlivcVideoListView;
import com.gardavan.jukemovice.videolist.OnStsInfoExpiredListener;
import com.gardavan.jukemovice.videolist.PagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AlivcVideoPlayView extends FrameLayout {
    private Context context;
    private AlivcVideoListView videoListView;
    private OnStsInfoExpiredListener mStsInfoExpiredListener;
    private AlivcVideoListView.OnRefreshDataListener onRefreshDataListener;
    private OnVideoBtnListener onVideoBtnListener;

    public AlivcVideoPlayView(Context context) {
        super(context);
        // Both constructors store the context before init, because the list view and the adapter
        // are built from it.
        this.context = context;
        init();
    }

    public AlivcVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        initPlayListView();
    }

    /**
     * 初始化视频列表
     */
    private void initPlayListView() {
        videoListView = new AlivcVideoListView(context);
        LittleVideoListAdapter littleVideoListAdapter = new LittleVideoListAdapter(context);
        // Ids not in the switch are ignored. Like passes the pager layout manager along with the
        // position; gift, comment, share and upload pass only the position.
        littleVideoListAdapter.setItemBtnClick(new LittleVideoListAdapter.OnItemBtnClick() {
            @Override
            public void videoBtnClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.headIv:

                        if (onVideoBtnListener != null) {
                            onVideoBtnListener.personalCenter(view, position);
                        }
                        break;
                    case R.id.followBtn:
                        if (onVideoBtnListener != null) {
                            onVideoBtnListener.follow(view, position);
                        }
                        break;
                    case R.id.GiftBtn:
                        if (onVideoBtnListener != null) {
                            onVideoBtnListener.giftVideo(position);
                        }
                        break;
                    case R.id.likeBtn:
                        if (onVideoBtnListener != null) {
                            onVideoBtnListener.likeVideo(videoListView.getPagerLayoutManager(), position);
                        }
                        break;
                    case R.id.commentBtn:
                        if (onVideoBtnListener != null) {
                            onVideoBtnListener.commentVideo(position);
                        }
                        break;
                    case R.id.shareBtn:
                        if (onVideoBtnListener != null) {
                            onVideoBtnListener.shareVideo(position);
                        }
                        break;
                    case R.id.uploadVideoBtn:
                        if (onVideoBtnListener != null) {
                            onVideoBtnListener.updateVideo(position);
                        }
                        break;
                }
            }
        });
        videoListView.setAdapter(littleVideoListAdapter);
        videoListView.setVisibility(VISIBLE);
        videoListView.setPlayerCount(1);

        // The list view talks to this relay rather than to the host's listener, so replacing
        // onRefreshDataListener later takes effect without touching the list view.
        videoListView.setOnRefreshDataListener(new AlivcVideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onLoadMore();
                }
            }
        });
        videoListView.setOnChangeVideoListener(new AlivcVideoListView.OnChangeVideoListener() {
            @Override
            public void changeVideo(int position) {
                if (onVideoBtnListener != null) {
                    onVideoBtnListener.changePageVideo(videoListView.getPagerLayoutManager(), position);
                }
            }

            @Override
            public void onLongPressVideo(int position) {
                if (onVideoBtnListener != null) {
                    onVideoBtnListener.onLongPressVideo(position);
                }
            }
        });
        // Added with MATCH_PARENT in both directions, so the list view covers this whole layout.
        addSubView(videoListView);
    }

    private void addSubView(View view) {
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 刷新视频列表
     */
    public void refreshVideoList(List<VideoInfo> videoInfos) {
        // Copies into a fresh ArrayList, so later adds or removes on the caller's list do not
        // change what the list view holds; the VideoInfo objects themselves are shared, not
        // copied.
        List<VideoInfo> infoList = new ArrayList<>();
        infoList.addAll(videoInfos);
        videoListView.refreshData(infoList);
    }

    /**
     * 刷新视频列表
     */
    public void refreshVideoList(List<VideoInfo> videoInfos, int position) {
        List<VideoInfo> infoList = new ArrayList<>();
        infoList.addAll(videoInfos);
        videoListView.refreshData(infoList, position);
    }

    public void setRefreshEnabled(boolean refreshEnabled){
        videoListView.setRefreshEnabled(refreshEnabled);
    }

    /**
     * 加载更多视频
     */
    public void addMoreData(List<VideoInfo> videoInfos) {
        // Copies for the same reason as refreshVideoList, then hands the items to the list view's
        // addMoreData.
        List<VideoInfo> infoList = new ArrayList<>();
        infoList.addAll(videoInfos);
        videoListView.addMoreData(infoList);
    }

    public void loadFailure() {
        videoListView.loadFailure();
    }

    /**
     * Resuming clears the list view's background flag and pausing sets it. A plain view gets no
     * such lifecycle callbacks, so the host must call these methods itself.
     */
    public void onResume() {
        videoListView.setOnBackground(false);
    }

    public void onPause() {
        videoListView.setOnBackground(true);
    }

    public void setOnStsInfoExpiredListener(OnStsInfoExpiredListener onStsInfoExpiredListener) {
        this.mStsInfoExpiredListener = onStsInfoExpiredListener;
    }

    public void setOnRefreshDataListener(AlivcVideoListView.OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }

    public void setOnVideoBtnListener(OnVideoBtnListener onVideoBtnListener) {
        this.onVideoBtnListener = onVideoBtnListener;
    }

    /**
     * Callbacks for per-item buttons and page events, each receiving the position of the video
     * concerned.
     */
    public interface OnVideoBtnListener {
        void personalCenter(View view, int position);

        void follow(View view, int position);

        void giftVideo(int position);

        void likeVideo(PagerLayoutManager pagerLayoutManager, int position);

        void commentVideo(int position);

        void shareVideo(int position);

        void updateVideo(int position);

        void changePageVideo(PagerLayoutManager pagerLayoutManager, int position);

        void onLongPressVideo(int position);
    }
}
