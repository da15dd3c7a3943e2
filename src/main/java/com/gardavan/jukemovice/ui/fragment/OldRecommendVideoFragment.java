/*
 * Shows a vertically paged feed of videos, one item per page, starting playback of the page that
 * snaps into view and pausing the page that is released. The video data lives in
 * presenter.videoInfoList, which the adapter shares, and the fragment tracks three other values on
 * the presenter: position (the current page), page (the next page to request) and hidden (set by
 * VideoHiddenEvent). Pull-to-refresh reloads page 0 and load-more appends further pages. The like
 * and comment buttons require a login, and the upload button picks a video and forwards it to
 * UploadVideoActivity. onResume, onStop, setUserVisibleHint and the hidden event each pause or
 * restart the current page through the same view lookups.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VideoCommentBean;
import com.gardavan.jukemovice.entity.bean.VideoLikeBean;
import com.gardavan.jukemovice.entity.bean.VideoListBean;
import com.gardavan.jukemovice.entity.vo.VideoListVo;
import com.gardavan.jukemovice.event.VideoHiddenEvent;
import com.gardavan.jukemovice.presenter.RecommendVideoPresenter;
import com.gardavan.jukemovice.ui.activity.UploadVideoActivity;
import com.gardavan.jukemovice.ui.adapter.VideoAdapter;
import com.gardavan.jukemovice.ui.dialog.VideoCommentDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.widget.layoutmanager.PagerLayoutManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sprylab.android.widget.TextureVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OldRecommendVideoFragment extends MvpFragment<RecommendVideoPresenter> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    MaterialHeader refreshHeader;
    @BindView(R.id.recycleVideo)
    RecyclerView recycleVideo;
    /**
     * Pages through items one at a time and reports snaps and releases, and it is also the only
     * way the fragment finds the view for a position.
     */
    private PagerLayoutManager manager;
    private VideoAdapter adapter;
    /**
     * Kept in a field so that the comment-list callback can fill the dialog that was opened most
     * recently.
     */
    private VideoCommentDialog dialog;
    /**
     * Stays 0 until the first onResume, which only sets it to 1; later resumes restart playback of
     * the current page.
     */
    private int isFirst = 0;

    @Override
    public RecommendVideoPresenter initPresenter() {
        return new RecommendVideoPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_old_recommend_video;
    }

    @Override
    public void initView() {
        // Needed for isHidden to receive VideoHiddenEvent, and paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initRecycle();
    }

    @Override
    public void initData() {
        // Triggers the onRefresh listener, so the first load takes the same getVideoList path as a
        // manual pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        refreshHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getVideoList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMoreVideoList();
            }
        });
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycle() {

        //自定义线性布局管理器
        manager = new PagerLayoutManager(getActivity());
        //自定义监听器的监听方法
        manager.setOnSnapChangedListener(new PagerLayoutManager.OnSnapChangedListener() {
            @Override
            public void onSnapChanged(int position) {

                // A repeated snap report for the same page is ignored so that the video is not
                // restarted. For example, after a swipe from 0 to 1, position becomes 1 and a
                // second report of 1 returns here.
                if (presenter.position == position) {
                    return;
                }
                presenter.position = position;

                //获取刷新出来一个布局
                FrameLayout layout = (FrameLayout) manager.findViewByPosition(position);

                TextureVideoView textureVideoView = layout.findViewById(R.id.videoView);
                RelativeLayout relativeLayout = layout.findViewById(R.id.rlLine);
                ImageView playBtn = layout.findViewById(R.id.playBtn);

                textureVideoView.start();
                relativeLayout.setVisibility(View.VISIBLE);
                //手动将播放图标隐藏
                playBtn.setVisibility(View.GONE);
            }
        });
        manager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {

                if (presenter.videoInfoList.size() == 0) {
                    return;
                }

                if (!getUserVisibleHint()) {
                    return;
                }

                //如果位置不为0，直接返回
                if (presenter.position != 0) {
                    return;
                }

                //获取刷新出来的布局
                FrameLayout layout = (FrameLayout) manager.findViewByPosition(0);

                TextureVideoView textureVideoView = layout.findViewById(R.id.videoView);
                textureVideoView.start();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // VISIBLE shows the thumbnail again and resets the seek bar, and GONE hides the
                // play button on the page leaving the screen.
                stopVideo(position, View.VISIBLE, View.GONE);
            }
        });
        recycleVideo.setLayoutManager(manager);
        recycleVideo.setNestedScrollingEnabled(false);

        // The adapter is given the presenter's own list, so the refresh and load-more callbacks
        // change that list and then call notifyDataSetChanged.
        adapter = new VideoAdapter(R.layout.item_home_video, presenter.videoInfoList);
        recycleVideo.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The like and comment buttons send users who are not logged in to the login
                // screen instead of acting.
                switch (view.getId()) {

                    case R.id.likeBtn:
                        if (isLogin()) {
                            videoLike(presenter.videoInfoList.get(position).id, position);
                        } else {
                            presenter.startLoginActivity(getActivity());
                        }
                        break;
                    case R.id.commentBtn:
                        if (isLogin()) {
                            showVideoCommentDialog();
                            // The dialog is created first so that the asynchronous comment
                            // callback has a dialog field to fill.
                            getVideoCommentList(presenter.videoInfoList.get(position).id);
                        } else {
                            presenter.startLoginActivity(getActivity());
                        }
                        break;
                    case R.id.uploadVideoBtn:
                        Intent intent=new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                        // Request code 100 is the one that onActivityResult matches.
                        startActivityForResult(intent, 100);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode==100&&data!=null){
            Uri uri=data.getData();
            Intent intent=new Intent(getActivity(), UploadVideoActivity.class);


            //获取视频的地址
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            String videoPath = null;
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex("_data");
                    if (cursor.moveToFirst() && index >= 0) {
                        videoPath = cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }



            intent.putExtra("videoPath",videoPath);
            intent.putExtra("videoUri",uri.toString());


            startActivity(intent);
        }
    }

    /**
     * 获取首页的视频列表
     */
    private void getVideoList() {

        // Refresh always asks for page 0, and the token is only sent when the user is logged in.
        VideoListVo vo = new VideoListVo();
        vo.page = 0;
        if (isLogin()) {
            vo.token=getUserInfo().token;
        }
        presenter.getVideoList(vo, new BaseObserver<ResultBean<VideoListBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoListBean> resultBean) {
                if (resultBean.isSuccessful()) {
                    // A non-empty result replaces the list and sets page to 1 so that the next
                    // load-more asks for page 1. An empty result leaves the current list
                    // untouched, and finishRefresh runs on every outcome.
                    if (resultBean.content.videoInfoList.size()!=0){
                        presenter.page = 1;
                        presenter.videoInfoList.clear();
                        presenter.videoInfoList.addAll(resultBean.content.videoInfoList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), resultBean.message);
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取更多的视频列表
     */
    private void getMoreVideoList() {
        VideoListVo vo = new VideoListVo();
        // For example, right after a refresh page is 1, so this requests page 1, and a non-empty
        // reply raises it to 2.
        vo.page = presenter.page;
        if (isLogin()) {
            vo.token=getUserInfo().token;
        }
        presenter.getVideoList(vo, new BaseObserver<ResultBean<VideoListBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoListBean> resultBean) {
                if (resultBean.isSuccessful()) {
                    // An empty page marks the end of the feed so that further load-more is
                    // disabled, and finishLoadMore still runs after that.
                    if (resultBean.content.videoInfoList.size()==0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        presenter.page++;
                        presenter.videoInfoList.addAll(resultBean.content.videoInfoList);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore();
                } else {
                    // A failed response ends the load-more as unsuccessful, the same as a network
                    // error.
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String errorMsg) {
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 喜欢视频
     *
     * @param videoId
     */
    private void videoLike(String videoId, int position) {
        // The reply's is_like and like_counts are applied only to the row's views through
        // changeLike.
        presenter.videoLike(getUserInfo().token, videoId, new BaseObserver<ResultBean<VideoLikeBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoLikeBean> resultBean) {
                if (resultBean.isSuccessful()) {
                    changeLike(position, resultBean.content.is_like, resultBean.content.like_counts);
                } else {
                    ToastUtil.showShortToast(getActivity(), resultBean.message);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 展示视频评论的dialog
     */
    private void showVideoCommentDialog() {
        dialog = new VideoCommentDialog(getActivity());
        dialog.setOnDialogClickListener(new VideoCommentDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                if (view.getId() == R.id.closeBtn) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        // The count text is a fixed literal prefix plus a string resource, not a value taken from
        // the fetched comments.
        dialog.setCommentCountTv("12W" + getString(R.string.comment_count));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter.videoInfoList.size() == 0) {
            return;
        }

        // Restarts the current page only when the fragment is visible and not hidden, then kicks
        // that page's handler so the seek bar advances.
        if (isFirst != 0) {
            if (!getUserVisibleHint()) {
                return;
            }

            if (presenter.hidden) {
                return;
            }

            //获取刷新出来一个布局
            FrameLayout layout = (FrameLayout) manager.findViewByPosition(presenter.position);
            TextureVideoView textureVideoView = layout.findViewById(R.id.videoView);
            ImageView playBtn = layout.findViewById(R.id.playBtn);


            playBtn.setVisibility(View.GONE);
            textureVideoView.start();

            //发送消息将SeekBar增长
            ((Handler) adapter.getMap().get(presenter.position)).sendEmptyMessageDelayed(0, 0);
        } else {
            isFirst = 1;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (presenter.videoInfoList.size() == 0) {
            return;
        }

        //停止播放视频，并且不会隐藏播放按钮
        stopVideo(presenter.position, -100, View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fragment can call this before the view and presenter are set up, so it does nothing
        // until presenter exists.
        if (presenter == null)
            return;

        if (presenter.videoInfoList.size() == 0) {
            return;
        }

        //如果fragment不可见的时候
        if (!isVisibleToUser) {
            //停止播放视频，并且不会隐藏播放按钮
            stopVideo(presenter.position, -100, View.VISIBLE);

        } else {//如果可见

            // manager is only created in initView, so it can still be null here.
            if (manager == null)
                return;


            if (presenter.hidden) {
                return;
            }


            //获取刷新出来一个布局
            FrameLayout layout = (FrameLayout) manager.findViewByPosition(presenter.position);

            TextureVideoView textureVideoView = layout.findViewById(R.id.videoView);
            ImageView playBtn = layout.findViewById(R.id.playBtn);

            playBtn.setVisibility(View.GONE);
            textureVideoView.start();

            //发送消息将SeekBar增长
            ((Handler) adapter.getMap().get(presenter.position)).sendEmptyMessageDelayed(0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isHidden(VideoHiddenEvent event) {
        // Storing the flag lets onResume and setUserVisibleHint skip restarting while hidden is
        // set.
        presenter.hidden = event.isHidden();

        if (event.isHidden()) {
            stopVideo(presenter.position, -100, View.VISIBLE);
        } else {

            // Unhiding does not restart playback while the fragment is not visible to the user.
            if (!getUserVisibleHint()) {
                return;
            }

            //获取刷新出来一个布局
            FrameLayout layout = (FrameLayout) manager.findViewByPosition(presenter.position);
            TextureVideoView textureVideoView = layout.findViewById(R.id.videoView);
            ImageView playBtn = layout.findViewById(R.id.playBtn);


            playBtn.setVisibility(View.GONE);
            textureVideoView.start();

            //发送消息将SeekBar增长
            ((Handler) adapter.getMap().get(presenter.position)).sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * 关闭视频
     *
     * @param position
     * @param status   视频缩略图的可见性，-100 表示不改变
     * @param state    播放按钮的可见性
     */
    private void stopVideo(int position, int status, int state) {

        //获取刷新出来一个布局
        FrameLayout layout = (FrameLayout) manager.findViewByPosition(position);

        // Two modes are used: onPageRelease passes (VISIBLE, GONE) to reset the page fully, and
        // pauses caused by the lifecycle pass (-100, VISIBLE) to keep the frame and progress.
        TextureVideoView textureVideoView = layout.findViewById(R.id.videoView);

        ImageView iconIv = layout.findViewById(R.id.videoIv);
        ImageView playBtn = layout.findViewById(R.id.playBtn);

        SeekBar seekBar = layout.findViewById(R.id.seekBar);
        FrameLayout parentFl = layout.findViewById(R.id.fl_parent);


        textureVideoView.pause();

        // Any status other than -100 is applied to the thumbnail, and it also hides fl_parent and
        // sets the seek bar back to 0.
        if (status != -100) {
            iconIv.setVisibility(status);
            parentFl.setVisibility(View.GONE);
            seekBar.setProgress(0);
        }

        //清空发送的消息
        ((Handler) adapter.getMap().get(position)).removeMessages(0);

        //设置播放按钮的可见性
        playBtn.setVisibility(state);
    }

    /**
     * 改变视频喜欢的状态
     *
     * @param position
     * @param isLike
     * @param likeCounts
     */
    private void changeLike(int position, boolean isLike, String likeCounts) {

        //获取刷新出来一个布局
        FrameLayout layout = (FrameLayout) manager.findViewByPosition(position);
        // The row's view can be absent by the time the like reply arrives, and in that case
        // nothing is updated.
        if (layout == null) {
            return;
        }

        ImageView likeIcon = layout.findViewById(R.id.likeIv);
        TextView likeCountTv = layout.findViewById(R.id.likeTv);

        // A count of "0" shows the like_tv label instead of a number.
        if (likeCounts.equals("0")) {
            likeCountTv.setText(getActivity().getString(R.string.like_tv));
        } else {
            likeCountTv.setText(likeCounts);
        }

        if (isLike) {
            likeIcon.setImageResource(R.drawable.like_press);
        } else {
            likeIcon.setImageResource(R.drawable.video_like_normal);
        }
    }

    /**
     * 获取视频评论列表
     *
     * @param videoId
     */
    private void getVideoCommentList(String videoId) {
        presenter.getVideoCommentList(videoId, getUserInfo().token, new BaseObserver<ResultBean<VideoCommentBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoCommentBean> resultBean) {
                if (resultBean.isSuccessful()) {
                    // The presenter converts the raw list before it reaches the dialog stored by
                    // showVideoCommentDialog.
                    dialog.setVideoCommentList(presenter.initVideoCommentList(resultBean.content.videoCommentList));
                } else {
                    ToastUtil.showShortToast(getActivity(), resultBean.message);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
