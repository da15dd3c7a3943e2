/*
 * Shows a swipeable, paged feed of videos for the logged-in user and connects each on-screen
 * action (gift, like, comment, share/save, upload, follow, profile, long-press report) to
 * presenter network calls whose callbacks update the visible page or an open dialog. The presenter
 * holds the shared state: the loaded video list, the next page number, the cached gift list, the
 * per-comment reply page map, the comment-dialog position and the hidden flag. A main-thread
 * Handler polls a follow count every five minutes and broadcasts it on the EventBus; each reload
 * stops the poll first and reposts it when the request finishes. Saving a video streams it to
 * external storage on a background thread while a second Handler turns progress messages into the
 * loading overlay. Playback is paused or resumed from the lifecycle callbacks, the visibility hint
 * and hidden events, each of which checks the others' state.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.bean.CouponCountBean;
import com.gardavan.jukemovice.entity.bean.FollowBean;
import com.gardavan.jukemovice.entity.bean.GiftInfoBean;
import com.gardavan.jukemovice.entity.bean.GiftRankBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VideoCommentBean;
import com.gardavan.jukemovice.entity.bean.VideoLikeBean;
import com.gardavan.jukemovice.entity.bean.VideoListBean;
import com.gardavan.jukemovice.entity.bean.VideoReplyBean;
import com.gardavan.jukemovice.entity.vo.ReplyVo;
import com.gardavan.jukemovice.entity.vo.VideoListVo;
import com.gardavan.jukemovice.event.CountEvent;
import com.gardavan.jukemovice.event.LoginEvent;
import com.gardavan.jukemovice.event.VideoHiddenEvent;
import com.gardavan.jukemovice.presenter.FocusVideoPresenter;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.MyVideoActivity;
import com.gardavan.jukemovice.ui.activity.ReportVideoActivity;
import com.gardavan.jukemovice.ui.activity.UploadVideoActivity;
import com.gardavan.jukemovice.ui.dialog.ChooseCameraPhotoDialog;
import com.gardavan.jukemovice.ui.dialog.GiftDialog;
import com.gardavan.jukemovice.ui.dialog.ReportVideoDialog;
import com.gardavan.jukemovice.ui.dialog.ShareVideoDialog;
import com.gardavan.jukemovice.ui.dialog.VideoCommentDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.videolist.AlivcVideoListView;
import com.gardavan.jukemovice.videolist.PagerLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusVideoFragment extends MvpFragment<FocusVideoPresenter> {

    @BindView(R.id.video_play_detail_view)
    AlivcVideoPlayView videoPlayView;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loadingTv)
    TextView loadingTv;

    /**
     * Created in initView because it needs this fragment. Every share, pick and record path asks
     * for permissions through it before touching storage or the camera.
     */
    RxPermissions rxPermissions;

    /**
     * Built when the fragment is constructed and bound to that thread's looper. It carries only
     * the follow-count poll, so removeCallbacks(runnable) on it stops the whole poll.
     */
    private Handler handler = new Handler();
    /**
     * Cached comment dialog for the video at presenter.position. It is set back to null when
     * another video's comments are opened or a refresh replaces the list. The comment, reply and
     * like callbacks dereference it without a check, because they can only start from a dialog
     * that showVideoCommentDialog has already created.
     */
    private VideoCommentDialog dialog;
    /**
     * The connection and stream below are written by DownFile on the download thread. That thread
     * holds the fragment's monitor while it runs, so only one download uses them at a time.
     */
    private URLConnection connection;
    private InputStream inputStream;
    /**
     * Bytes written so far by the current download. It is reset to 0 under the fragment lock
     * before each download and read on the main thread by handler1 to compute the percentage.
     */
    int DownedFileLength = 0;
    /**
     * Content length reported by the server for the current download. A value of 0 or less (length
     * unknown) makes handler1 skip the percentage update and leaves the file unallocated.
     */
    private int FileLength;

    /**
     * Self-reposting poll task. Each run fetches the follow count and schedules the next run 5 *
     * 60 * 1000 = 300000 ms later. Posting it a second time without removing it first would run
     * two chains in parallel, which is why every reload removes it before reposting.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getFollowVideosCount();
            //每隔5分钟执行一次
            handler.postDelayed(this, 5 * 60 * 1000);
        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_recommend_video;
    }

    @Override
    public FocusVideoPresenter initPresenter() {
        return new FocusVideoPresenter();
    }

    @Override
    public void initView() {
        // Registered before any request starts so that login and hidden events arriving during
        // setup still reach this fragment. onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        rxPermissions = new RxPermissions(this);
        init();
    }

    @Override
    public void initData() {
        // The first load passes true so its callback does not post the poll. The poll is started
        // directly on the next line instead, which keeps exactly one chain running.
        getVideoList(true);
        handler.post(runnable);
        // Prefetches gifts with no dialog (isDialog false). Only presenter.giftInfoList is filled,
        // so a later gift dialog can open without waiting.
        getGiftList(null,false);
    }

    private void init() {
        videoPlayView.setOnRefreshDataListener(new AlivcVideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                handler.removeCallbacks(runnable);
                getVideoList(false);
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                getMoreVideoList();
            }
        });

        videoPlayView.setOnVideoBtnListener(new AlivcVideoPlayView.OnVideoBtnListener() {
            @Override
            public void changePageVideo(PagerLayoutManager pagerLayoutManager, int position) {
                // Each page change loads the gift leaderboard for the newly shown video and draws
                // it into that page's view, found again by position when the response arrives.
                getGiftRank(presenter.videoInfoList.get(position).id, position, pagerLayoutManager);
            }

            @Override
            public void giftVideo(int position) {
                // Gifting, liking and commenting all require a session. Without one, the presenter
                // opens the login screen and nothing else happens.
                if (isLogin()) {
                    showGiftDialog(presenter.videoInfoList.get(position).id);
                } else {
                    presenter.startLoginActivity(getActivity());
                }
            }

            @Override
            public void likeVideo(PagerLayoutManager pagerLayoutManager,int position) {
                if (isLogin()) {
                    videoLike(presenter.videoInfoList.get(position).id, position, pagerLayoutManager);
                } else {
                    presenter.startLoginActivity(getActivity());
                }
            }

            @Override
            public void commentVideo(int position) {
                if (isLogin()) {
                    showVideoCommentDialog(position);
                } else {
                    presenter.startLoginActivity(getActivity());
                }
            }

            @Override
            public void shareVideo(int position) {
                // Storage permissions are requested before the dialog opens because its save
                // option writes the video file into external storage.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                ShareVideoDialog dialog = new ShareVideoDialog(getActivity());
                                dialog.setOnDialogClickListener(new ShareVideoDialog.OnDialogClickListener() {
                                    @Override
                                    public void OnDialogClick(View view) {
                                        switch (view.getId()) {
                                            case R.id.saveVideoLayout:
                                                // The download address is a fixed host followed by
                                                // the video's stored path, captured before the
                                                // thread starts so later list changes do not affect
                                                // it.
                                                final String url = "https://video-store.example" + presenter.videoInfoList.get(position).path;
                                                // The download runs on its own thread so network and
                                                // file I/O stay off the main thread. It synchronizes
                                                // on the fragment so a second save waits instead of
                                                // sharing DownedFileLength and the stream fields.
                                                // Exceptions are swallowed here because DownFile
                                                // already reports failures to handler1 with code 3.
                                                new Thread() {
                                                    @Override
                                                    public void run() {
                                                        synchronized (FocusVideoFragment.this) {
                                                            DownedFileLength = 0;
                                                            try {
                                                                DownFile(url);
                                                            } catch (Exception e) {
                                                            }
                                                        }
                                                    }
                                                }.start();
                                                // The dialog closes right away without waiting for
                                                // the download. Progress appears in loadingLayout
                                                // through handler1 messages instead.
                                                dialog.dismiss();
                                                break;
                                            case R.id.wxShareFriendLayout:
                                                // Shares the video as a mini-program card. The
                                                // thumbnail is the video path with a processing
                                                // query, and the page path embeds the video id in a
                                                // JSON query. For id "42" the path ends in
                                                // query={"videoId":42}, with the id unquoted because
                                                // it is concatenated as-is.
                                                UMMin umMin = new UMMin("http://www.qq.com");
                                                UMImage thumb = new UMImage(getActivity(),
                                                        "https://video-store.example" + presenter.videoInfoList.get(position).path + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast");
                                                umMin.setThumb(thumb);  //设置小程序
                                                umMin.setTitle(presenter.videoInfoList.get(position).title);         //设置小程序标题
                                                umMin.setPath("/subcontract/video/videoShareDetail/videoShareDetail?query={\"videoId\":" + presenter.videoInfoList.get(position).id + "}"); //设置小程序
                                                umMin.setUserName("MINI_PROGRAM_ID"); //填写小程序原始id
                                                // The result of the share, whether success or error,
                                                // is reported through shareListener's toasts.
                                                new ShareAction(getActivity())
                                                        .withMedia(umMin)
                                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                                        .setCallback(shareListener)//回调监听器
                                                        .share();
                                                break;
                                        }
                                    }
                                });
                                dialog.show();
                            } else {
                                // When permission is denied, a toast is the only feedback and no
                                // dialog is shown.
                                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.no_permission));
                            }
                        });
            }

            @Override
            public void updateVideo(int position) {
                // Offers two upload sources: picking an existing video or recording a new one.
                // Both return through onActivityResult, which forwards the chosen video to
                // UploadVideoActivity.
                ChooseCameraPhotoDialog dialog = new ChooseCameraPhotoDialog(getActivity());
                dialog.setOnDialogClickListener(new ChooseCameraPhotoDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view) {
                        switch (view.getId()) {
                            case R.id.cancel:
                                dialog.dismiss();
                                break;
                            case R.id.choose_video:
                                // Picking needs only storage access. The picker result returns
                                // with request code 100.
                                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                dialog.dismiss();
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_PICK);
                                                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                                intent.setDataAndType(uri, "video/*");
                                                startActivityForResult(intent, 100);
                                            } else {
                                                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.no_permission));
                                            }
                                        });
                                break;
                            case R.id.picture_recording:
                                // Recording also needs the camera. The capture intent asks for
                                // quality 1 and a 30-second limit, and its result returns with
                                // request code 101.
                                rxPermissions.request(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                dialog.dismiss();
                                                Intent local_intent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);// "android.media.action.VIDEO_CAPTURE"
                                                local_intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// 设置视频录制的质量，结果为1或0，其中1代表最高质量
                                                local_intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);// 设置视频录制的最长时间,秒为单位
                                                startActivityForResult(local_intent, 101);// 启动照相获取视频

                                            } else {
                                                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.no_permission));
                                            }
                                        });
                                break;
                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void follow(View view, int position) {
                // Follow and profile taps without a session open LoginActivity directly rather
                // than through presenter.startLoginActivity.
                if (isLogin()) {
                    followUserId(view, presenter.videoInfoList.get(position).user_id);
                } else {
                    Intent localIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(localIntent);
                }
            }

            @Override
            public void personalCenter(View view, int position) {
                if (isLogin()) {
                    // The profile screen receives the video owner's user id and the flag isMy = 1.
                    Intent localIntent = new Intent(getActivity(), MyVideoActivity.class);
                    localIntent.putExtra("userId", presenter.videoInfoList.get(position).user_id);
                    localIntent.putExtra("isMy", 1);
                    startActivity(localIntent);
                } else {
                    Intent localIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(localIntent);
                }
            }

            @Override
            public void onLongPressVideo(int position) {
                // A long press opens a dialog with two actions: "not interested", which needs
                // login and is confirmed by the server, and "report", which needs login and opens
                // the report screen.
                ReportVideoDialog dialog = new ReportVideoDialog(getActivity());
                dialog.setOnDialogClickListener(new ReportVideoDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view) {
                        switch (view.getId()) {
                            case R.id.cancelTv:
                                dialog.dismiss();
                                break;
                            case R.id.notInterestLayout:
                                if (isLogin()) {
                                    // The dialog is passed along so it is dismissed only after the
                                    // server replies, in both the success and the failure paths.
                                    dislikeVideo(presenter.videoInfoList.get(position).id, position, dialog);
                                } else {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case R.id.reportLayout:
                                if (isLogin()) {
                                    // The report screen receives the video id, and the dialog
                                    // closes as soon as that screen is launched.
                                    Intent intent = new Intent(getActivity(), ReportVideoActivity.class);
                                    intent.putExtra("videoId", presenter.videoInfoList.get(position).id);
                                    startActivity(intent);
                                    dialog.dismiss();
                                } else {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }

                                break;
                        }
                    }
                });
                dialog.show();
            }

        });

        // If the fragment is not the visible page when its views are set up, playback is paused
        // immediately so an off-screen page does not play.
        if (!getUserVisibleHint()) {
            videoPlayView.onPause();
        }
    }

    /**
     * 获取视频列表
     */
    private void getVideoList(boolean isFrist) {
        VideoListVo videoListVo = new VideoListVo();
        // Every call restarts paging at page 0, so both the first load and a refresh fetch the
        // first page.
        presenter.page = 0;
        videoListVo.page = presenter.page;
        if (isLogin()) {
            videoListVo.token = getUserInfo().token;
        } else {
            // When logged out, no request is sent and the current list and page stay unchanged.
            return;
        }

        presenter.getVideoList(videoListVo, new BaseObserver<ResultBean<VideoListBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoListBean> bean) {
                if (bean.isSuccessful()) {
                    // On success, an empty list leaves the current feed untouched. A non-empty
                    // list replaces the presenter list, drops the cached comment dialog because
                    // positions may now refer to other videos, and advances the page. For example,
                    // a page-0 response sets page to 1, so the next load-more asks for page 1.
                    if (bean.content.videoInfoList.size() != 0) {
                        dialog = null;
                        presenter.videoInfoList.clear();
                        presenter.videoInfoList.addAll(bean.content.videoInfoList);
                        videoPlayView.refreshVideoList(bean.content.videoInfoList);
                        presenter.page++;
                    }
                } else {
                    videoPlayView.loadFailure();
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                // A refresh or login reload (isFrist false) had removed the poll, so it is
                // reposted here. This happens on both success and error so the poll resumes either
                // way.
                if (!isFrist)
                    handler.post(runnable);
            }

            @Override
            public void onError(String error) {
                videoPlayView.loadFailure();
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                if (!isFrist)
                    handler.post(runnable);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getMoreVideoList() {
        VideoListVo videoListVo = new VideoListVo();
        // Load-more sends the current page number without resetting it. The token is attached only
        // when a session exists.
        videoListVo.page = presenter.page;
        if (isLogin()) {
            videoListVo.token = getUserInfo().token;
        }
        presenter.getVideoList(videoListVo, new BaseObserver<ResultBean<VideoListBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoListBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page is still passed to addMoreData so the view receives the
                    // response, but the page number is not advanced. If page 3 comes back empty,
                    // the next pull asks for page 3 again.
                    if (bean.content.videoInfoList.size() == 0) {
                        videoPlayView.addMoreData(bean.content.videoInfoList);
                    } else {
                        presenter.page++;
                        presenter.videoInfoList.addAll(bean.content.videoInfoList);
                        videoPlayView.addMoreData(bean.content.videoInfoList);
                    }
                } else {
                    videoPlayView.loadFailure();
                }
            }

            @Override
            public void onError(String error) {
                videoPlayView.loadFailure();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 视频点赞
     *
     * @param id
     */
    final void videoLike(String id, int position, PagerLayoutManager pagerLayoutManager) {
        // The new like state and count come from the server response rather than being toggled
        // locally, so the page always shows what the server recorded.
        presenter.videoLike(getUserInfo().token, id, new BaseObserver<ResultBean<VideoLikeBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoLikeBean> bean) {
                if (bean.isSuccessful()) {
                    changeLike(pagerLayoutManager, position, bean.content.is_like, bean.content.like_counts);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getVideoCommentList(String video_id) {
        presenter.getVideoCommentList(video_id, getUserInfo().token, new BaseObserver<ResultBean<VideoCommentBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoCommentBean> bean) {
                if (bean.isSuccessful()) {
                    // The raw comment list is converted by the presenter into dialog items and
                    // then handed to the cached dialog. The dialog already exists because only
                    // showVideoCommentDialog starts this request.
                    dialog.setVideoCommentList(presenter.initVideoCommentList(bean.content.videoCommentList));
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 评论视频
     *
     * @param videoId
     */
    private void commentVideo(String videoId) {
        // The text is read from the dialog's input field at send time. The field is cleared only
        // when the server reports is_ok, so a failed comment keeps the text for a retry.
        String reply = dialog.getReplyEdtStr();
        presenter.commentVideo(getUserInfo().token, videoId, reply, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful() && bean.content.is_ok) {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                    dialog.setReplyEdtEmpty();
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 显示视频评论列表弹框
     */
    final void showVideoCommentDialog(int videoPosition) {
        // The cached dialog is reused only for the same video position. Opening comments for
        // another position discards it so a fresh dialog and list are built for that video.
        if (presenter.position != videoPosition) {
            presenter.position = videoPosition;
            dialog = null;
        }
        if (dialog != null) {
            // Reopening the cached dialog skips the network fetch and only reattaches the input's
            // layout listener, so the earlier comment list is shown again.
            dialog.show();
            dialog.edtOnGlobalLayoutListener();
        } else {
            dialog = new VideoCommentDialog(getActivity());
            dialog.setOnDialogClickListener(new VideoCommentDialog.OnDialogClickListener() {
                @Override
                public void OnDialogClick(View view) {
                    switch (view.getId()) {
                        case R.id.view:
                        case R.id.closeBtn:
                            dialog.dismiss();
                            break;
                        case R.id.replyBtn:
                            // Blank input is ignored after trimming, but the untrimmed text is
                            // what gets sent.
                            if (dialog.getReplyEdtStr().trim().length() == 0)
                                return;
                            // The reply position selects the target. A value of -1 means a new
                            // top-level comment on the video. Item type 0 means a reply to a
                            // comment, which needs only its sid. Any other type is a reply to a
                            // reply, which sends the parent sid plus that reply's reply_id.
                            if (dialog.getReplyPosition() == -1) {
                                commentVideo(presenter.videoInfoList.get(videoPosition).id);
                            } else if (dialog.getVideoCommentList().get(dialog.getReplyPosition()).getItemType() == 0) {
                                ReplyVo replyVo = new ReplyVo();
                                replyVo.token = getUserInfo().token;
                                replyVo.content = dialog.getReplyEdtStr();
                                replyVo.sid = dialog.getVideoCommentList().get(dialog.getReplyPosition()).getVideoCommentInfo().sid;
                                commentReply(replyVo);
                            } else {
                                ReplyVo replyVo = new ReplyVo();
                                replyVo.token = getUserInfo().token;
                                replyVo.content = dialog.getReplyEdtStr();
                                replyVo.sid = dialog.getVideoCommentList().get(dialog.getReplyPosition()).getVideoReplyInfo().sid;
                                replyVo.rid = dialog.getVideoCommentList().get(dialog.getReplyPosition()).getVideoReplyInfo().reply_id;
                                commentReply(replyVo);
                            }
                            break;
                    }
                }
            });
            dialog.setOnAdapterItemClick(new VideoCommentDialog.OnAdapterItemClick() {
                @Override
                public void OnItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.likeBtn:
                            commentlike(dialog.getVideoCommentList().get(position).getVideoCommentInfo().sid, position);
                            break;
                        case R.id.moreReplyTv:
                            getVideoReplyList(dialog.getVideoCommentList().get(position).getSid(), position);
                            break;
                        case R.id.replyLikeBtn:
                            commentReplyLike(dialog.getVideoCommentList().get(position).getVideoReplyInfo().reply_id, position);
                            break;
                    }
                }
            });
            dialog.show();
            // A non-empty comment count is shown with the count suffix appended (for "12", the
            // count string followed by the suffix text). A null or empty count shows the
            // no-comment text instead.
            if (presenter.videoInfoList.get(videoPosition).comment_counts != null && presenter.videoInfoList.get(videoPosition).comment_counts.length() != 0) {
                dialog.setCommentCountTv(presenter.videoInfoList.get(videoPosition).comment_counts + getString(R.string.comment_count));
            } else {
                dialog.setCommentCountTv(getString(R.string.no_comment));
            }

            // Comments are fetched after the dialog is shown, so the list fills in once the
            // request completes.
            getVideoCommentList(presenter.videoInfoList.get(videoPosition).id);
        }
    }

    private void changeLike(PagerLayoutManager pagerLayoutManager, int position, boolean is_like, String likeCount) {
        // findViewByPosition returns null when that page is no longer laid out, for example after
        // the user swipes away before the response arrives. In that case nothing is updated.
        FrameLayout frameLayout = (FrameLayout) pagerLayoutManager.findViewByPosition(position);
        if (frameLayout == null)
            return;
        ImageView likeIv = frameLayout.findViewById(R.id.likeIv);
        TextView likeTv = frameLayout.findViewById(R.id.likeTv);
        // A count of "0" shows the plain like label instead of the number.
        if (likeCount.equals("0")) {
            likeTv.setText(getActivity().getString(R.string.like_tv));
        } else {
            likeTv.setText(likeCount);
        }

        if (is_like) {
            likeIv.setImageResource(R.drawable.like_press);
        } else {
            likeIv.setImageResource(R.drawable.video_like_normal);
        }
    }

    /**
     * 评论视频点赞
     *
     * @param sid
     */
    private void commentlike(String sid, int position) {
        // The dialog updates the comment at the given position from the server's returned like
        // state.
        presenter.commentLike(getUserInfo().token, sid, new BaseObserver<ResultBean<VideoLikeBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoLikeBean> bean) {
                if (bean.isSuccessful()) {
                    dialog.changeCommentLike(position, bean.content);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 回复视频评论
     *
     * @param replyVo
     */
    private void commentReply(ReplyVo replyVo) {
        presenter.commentReply(replyVo, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // On is_ok the input is cleared before the toast. Either way the server's message
                // is shown.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    dialog.setReplyEdtEmpty();
                    ToastUtil.showShortToast(getActivity(), bean.message);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 回复评论点赞
     *
     * @param replyId
     */
    private void commentReplyLike(String replyId, int position) {
        presenter.commentReplyLike(getUserInfo().token, replyId, new BaseObserver<ResultBean<VideoLikeBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoLikeBean> bean) {
                if (bean.isSuccessful()) {
                    // The reply item at the given position is updated from the returned like
                    // state.
                    dialog.changeCommentReplyLike(position, bean.content);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取回复评论列表
     *
     * @param sid
     */
    private void getVideoReplyList(String sid, int position) {
        // Reply pages are tracked per comment sid in presenter.pageMap. The current page is sent,
        // and on success it is incremented, so each "more replies" tap fetches the next page. For
        // example, page 0 becomes 1 and the new replies are inserted after the given position.
        presenter.getVideoReplyList(sid, getUserInfo().token, presenter.pageMap.get(sid), new BaseObserver<ResultBean<VideoReplyBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoReplyBean> bean) {
                if (bean.isSuccessful()) {
                    int page = presenter.pageMap.get(sid);
                    presenter.pageMap.put(sid, page + 1);
                    dialog.addReplyList(position, bean.content.videoReplyList);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 关注、取消关注
     *
     * @param userId
     */
    final void followUserId(View view, String userId) {
        presenter.follow(getUserInfo().token, userId, new BaseObserver<ResultBean<FollowBean>>() {
            @Override
            public void onSuccess(ResultBean<FollowBean> bean) {
                if (bean.isSuccessful()) {
                    // Only a result of is_follow true changes the view. The icon switches, taps
                    // are disabled, and after 2 * 1000 = 2000 ms the button is hidden. Any other
                    // successful result leaves the button as it was.
                    if (bean.content.is_follow) {
                        ((ImageView) view).setImageResource(R.drawable.follow_press);
                        ((ImageView) view).setEnabled(false);
                        ((ImageView) view).postDelayed(new Runnable() {
                            public void run() {
                                ((ImageView) view).setVisibility(View.GONE);
                            }
                        }, 2 * 1000L);
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    final void showGiftDialog(String video_id) {
        // A new gift dialog is built on every call. A send is allowed only once a gift is
        // selected; getPos returning -1 means nothing is selected.
        GiftDialog dialog = new GiftDialog(getActivity());
        dialog.setOnDialogClickListener(new GiftDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                if (view.getId() == R.id.sendGiftBtn) {
                    if (dialog.getPos() == -1) {
                        ToastUtil.showShortToast(getActivity(), getString(R.string.please_choose_gift));
                    } else {
                        sendGift(dialog, video_id, dialog.getGiftInfoList().get(dialog.getPos()).id);
                    }
                }
            }
        });
        dialog.show();
        dialog.setTitleTv(getString(R.string.text2));

        // The cached gift list is reused with every isSelect flag cleared, so no earlier choice
        // appears preselected. If the cache is empty, the list is fetched while the dialog shows
        // its loading layout.
        if (presenter.giftInfoList.size() > 0) {
            for (int i = 0; i < presenter.giftInfoList.size(); i++) {
                presenter.giftInfoList.get(i).isSelect = false;
            }
            dialog.setGiftInfoList(presenter.giftInfoList);
        } else
            getGiftList(dialog,true);
    }

    /**
     * 获取礼物列表
     */
    private void getGiftList(GiftDialog dialog,boolean isDialog) {
        // The dialog is null in the initData prefetch, so it is touched only when isDialog is
        // true. A successful response replaces the cached gift list in both modes. Failures are
        // silent during the prefetch.
        if (isDialog)
            dialog.setLoadingLayoutVisibility(true);
        presenter.getGiftList(getUserInfo().token, new BaseObserver<ResultBean<GiftInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<GiftInfoBean> bean) {
                if (bean.isSuccessful()) {
                    presenter.giftInfoList.clear();
                    presenter.giftInfoList.addAll(bean.content.giftList);
                    if (isDialog) {
                        dialog.setGiftInfoList(presenter.giftInfoList);
                        dialog.setLoadingLayoutVisibility(false);
                    }
                } else {
                    if (isDialog) {
                        dialog.setLoadingLayoutVisibility(false);
                        ToastUtil.showShortToast(getActivity(), getString(R.string.get_gift_error));
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (isDialog) {
                    dialog.setLoadingLayoutVisibility(false);
                    ToastUtil.showShortToast(getActivity(), getString(R.string.get_gift_error));
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 赠送礼物
     */
    private void sendGift(GiftDialog dialog, String videoId, String giftId) {
        presenter.sendGift(getUserInfo().token, videoId, giftId, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // The dialog is dismissed only on a confirmed send, so after a failure the user
                // can pick again and retry.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    dialog.dismiss();
                    ToastUtil.showShortToast(getActivity(), getString(R.string.send_gift_success));
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.send_gift_fail));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取礼物排行榜
     *
     * @param videoId
     */
    private void getGiftRank(String videoId, int position, PagerLayoutManager pagerLayoutManager) {
        // Errors and unsuccessful responses are ignored, leaving the page's leaderboard area as it
        // was.
        presenter.getGiftRank(getUserInfo().token, videoId, new BaseObserver<ResultBean<GiftRankBean>>() {
            @Override
            public void onSuccess(ResultBean<GiftRankBean> bean) {
                if (bean.isSuccessful()) {
                    changeGiftRank(pagerLayoutManager, position, bean.content.list);
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 不喜欢该视频
     *
     * @param videoId
     */
    final void dislikeVideo(String videoId, int position, ReportVideoDialog dialog) {
        presenter.dislikeVideo(getUserInfo().token, videoId, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // On success the video at position is removed and the whole list is pushed back to
                // the view. The dialog is dismissed on every outcome, including network errors.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    ToastUtil.showShortToast(getActivity(), getString(R.string.not_interest_success));
                    presenter.videoInfoList.remove(position);
                    videoPlayView.refreshVideoList(presenter.videoInfoList);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                dialog.dismiss();
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
                dialog.dismiss();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Draws up to three leaderboard avatars into the page at position. An empty list hides the
     * whole area. One entry shows only the first slot, two entries show two slots, and three or
     * more show the first three and ignore the rest (a list of five fills three slots). Each
     * avatar URL is a fixed host plus the entry's avatar path, with the head icon as placeholder.
     */
    private void changeGiftRank(PagerLayoutManager pagerLayoutManager, int position, List<GiftRankBean.GiftRankInfo> giftRankInfoList) {
        FrameLayout frameLayout = (FrameLayout) pagerLayoutManager.findViewByPosition(position);
        LinearLayout giftRankLayout = frameLayout.findViewById(R.id.giftRankLayout);
        RelativeLayout giftRankLayout1 = frameLayout.findViewById(R.id.giftRankLayout1);
        RelativeLayout giftRankLayout2 = frameLayout.findViewById(R.id.giftRankLayout2);
        RelativeLayout giftRankLayout3 = frameLayout.findViewById(R.id.giftRankLayout3);
        RoundedImageView giftRankIv1 = frameLayout.findViewById(R.id.gift1);
        RoundedImageView giftRankIv2 = frameLayout.findViewById(R.id.gift2);
        RoundedImageView giftRankIv3 = frameLayout.findViewById(R.id.gift3);

        if (giftRankInfoList.size() == 0) {
            giftRankLayout.setVisibility(View.GONE);
        } else {
            giftRankLayout.setVisibility(View.VISIBLE);
            giftRankLayout1.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load("https://oss.media-host.example" + giftRankInfoList.get(0).avatar)
                    .placeholder(R.drawable.head_icon)
                    .centerCrop()
                    .into(giftRankIv1);
            if (giftRankInfoList.size() == 1) {
                giftRankLayout2.setVisibility(View.GONE);
                giftRankLayout3.setVisibility(View.GONE);
            } else {
                giftRankLayout2.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load("https://oss.media-host.example" + giftRankInfoList.get(1).avatar)
                        .placeholder(R.drawable.head_icon)
                        .centerCrop()
                        .into(giftRankIv2);

                if (giftRankInfoList.size() == 2) {
                    giftRankLayout3.setVisibility(View.GONE);
                } else {
                    giftRankLayout3.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load("https://oss.media-host.example" + giftRankInfoList.get(2).avatar)
                            .placeholder(R.drawable.head_icon)
                            .centerCrop()
                            .into(giftRankIv3);
                }
            }

        }
    }

    /**
     * Shared by every share action. Success and failure each show a toast, the failure toast
     * including the throwable's message. Start and cancel are ignored.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功后回调
            ToastUtil.showShortToast(getActivity(), getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败后回调
            ToastUtil.showShortToast(getActivity(), getString(R.string.share_fail) + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way, and a null intent (for example a cancelled
        // pick) does nothing. Login is checked again, and without a session the login screen opens
        // instead of the upload screen.
        if (requestCode == 100 && data != null) {
            if (!isLogin()) {
                presenter.startLoginActivity(getActivity());
            } else {
                Uri uri = data.getData();
                Intent intent = new Intent(getActivity(), UploadVideoActivity.class);
                ContentResolver contentResolver = getActivity().getContentResolver();
                // The returned content URI is queried for its "_data" column to obtain a file
                // path. The upload screen receives both that path and the URI string.
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                cursor.moveToFirst();
                intent.putExtra("videoPath", cursor.getString(cursor.getColumnIndex("_data")));
                cursor.close();
                intent.putExtra("videoUri", uri.toString());
                startActivity(intent);
            }
        } else if (requestCode == 101 && data != null) {
            if (!isLogin()) {
                presenter.startLoginActivity(getActivity());
            } else {
                Uri uri = data.getData();
                Intent intent = new Intent(getActivity(), UploadVideoActivity.class);
                ContentResolver contentResolver = getActivity().getContentResolver();
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                cursor.moveToFirst();
                intent.putExtra("videoPath", cursor.getString(cursor.getColumnIndex("_data")));
                cursor.close();
                intent.putExtra("videoUri", uri.toString());
                startActivity(intent);
            }

        }
    }

    private void getFollowVideosCount() {
        // Without a session no request is sent. The poll still reposts itself and checks again on
        // the next run.
        if (!isLogin()) {
            return;
        }
        presenter.getFollowVideosCount(getUserInfo().token, new BaseObserver<ResultBean<CouponCountBean>>() {
            @Override
            public void onSuccess(ResultBean<CouponCountBean> bean) {
                if (bean.isSuccessful()) {
                    // The count is broadcast as a CountEvent so other subscribers can show it.
                    // Errors are ignored until the next poll.
                    EventBus.getDefault().post(new CountEvent(bean.content.count));
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Runs on the download thread while holding the fragment lock. It reports to handler1 with 0
     * when writing starts, 1 after each chunk, 2 when done and 3 on any failure. If opening the
     * connection or stream fails, it sends 3 and returns before any file is created.
     */
    final void DownFile(String url) {
        try {
            URL Url = new URL(url);
            connection = Url.openConnection();     //打开连接
            if (connection.getReadTimeout() == 5) {
                Log.i("---------->", "当前网络有问题");
            }
            inputStream = connection.getInputStream();     //得到文件内容
        } catch (MalformedURLException e) {
            e.printStackTrace();
            handler1.sendEmptyMessage(3);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            handler1.sendEmptyMessage(3);
            return;
        }

        // The target folder is created directly under the external storage root. Because mkdir
        // creates only one level, that root must already exist.
        String FilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "JuKe";
        File file = new File(FilePath);
        if (!file.exists()) //判断文件夹是否存在
            file.mkdir();     //创建文件夹
        // Each save gets a new file named with the current time in milliseconds plus ".mp4", so
        // repeated saves do not overwrite each other.
        FilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/JuKe/" + System.currentTimeMillis() + ".mp4";
        file = new File(FilePath);
        if (!file.exists()) {     // 判断文件是否已存在
            try {
                file.createNewFile();      //创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Message message = new Message();
        RandomAccessFile mRandomAccessFile = null;
        try {
            // Mode "rwd" makes every write of file content reach storage synchronously before
            // write returns.
            mRandomAccessFile = new RandomAccessFile(file, "rwd");//RandomAccessFile可以读取也可以写文件，使用它分段写入文件内容
            FileLength = connection.getContentLength();// 获得文件长度
            // When the server reports a length, the file is resized to that length up front. An
            // unknown length (-1) leaves it to grow as data is written.
            if (FileLength > 0)
                mRandomAccessFile.setLength(FileLength);//分配文件内存大小
            // Data is read in chunks of up to 4096 bytes. A 1,000,000-byte file therefore needs at
            // least 245 reads, each followed by a progress message.
            byte[] b = new byte[4 * 1024];//每次写入流4K
            int length;
            message.what = 0; //设置信息
            handler1.sendMessage(message);     //向Handler发送缓冲开始信息
            while ((length = inputStream.read(b)) != -1) {
                mRandomAccessFile.write(b, 0, length);
                DownedFileLength += length;        //记录文件下载长度，方便给进度条赋值
                Log.i("-------->", DownedFileLength + "");
                // A new Message is created for every send because a Message that is already queued
                // cannot be sent again.
                message = new Message();
                message.what = 1;
                handler1.sendMessage(message);    //向Handler发送更新进度条信息
            }

            // Both streams are closed before reporting completion. The finally block closes them
            // again, which has no effect on streams that are already closed.
            inputStream.close();
            mRandomAccessFile.close();
            message = new Message();
            message.what = 2;
            handler1.sendMessage(message);      //向Handler发送下载完毕信息
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            message = new Message();
            message.what = 3;
            handler1.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
            message = new Message();
            message.what = 3;
            handler1.sendMessage(message);
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (mRandomAccessFile != null)
                    mRandomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created at construction, so it runs on the constructing thread's looper. It is the only
     * place the overlay views are touched, because the download thread cannot update views.
     */
    private Handler handler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        loadingLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        //设置进度条
                        if (FileLength > 0) {
                            // The product is computed in long arithmetic. For a 30,000,000-byte
                            // file, 30,000,000 * 100 = 3,000,000,000 would overflow an int, while
                            // the long result divides back to a percentage such as 50.
                            int result = (int) (DownedFileLength * 100L / FileLength);
                            loadingTv.setText(result + "%");
                        }
                        break;
                    case 2:
                        loadingLayout.setVisibility(View.GONE);
                        break;
                    // Covers code 3, the failure code, and any other unknown code: the overlay is
                    // hidden and a download-failed toast is shown.
                    default:
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtil.showShortToast(getActivity(), getString(R.string.download_fail));
                        break;
                }
            }

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        //fragment退到后台时执行
        if (getUserVisibleHint()) {
            if (!presenter.hidden) {
                videoPlayView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        //Fragment会处于运行状态
        super.onResume();
        // Resumes only when the page is both visible and not hidden, so a background page does not
        // start playing when the activity resumes.
        if (getUserVisibleHint()) {
            if (!presenter.hidden) {
                videoPlayView.onResume();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the views are bound, hence the null check. Becoming visible
        // without a session opens login instead of resuming playback.
        if (videoPlayView != null) {
            if (isVisibleToUser) {
                if (isLogin()) {
                    videoPlayView.onResume();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            } else {
                videoPlayView.onPause();
            }
        }
    }

    /**
     * 处理页面是否隐藏状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isHidden(VideoHiddenEvent hiddenEvent) {
        // The hidden flag is stored in the presenter so onPause and onResume respect it later.
        // Unhiding resumes playback only if this page is also the visible one.
        presenter.hidden = hiddenEvent.isHidden();
        if (hiddenEvent.isHidden()) {
            videoPlayView.onPause();
        } else {
            if (getUserVisibleHint()) {
                videoPlayView.onResume();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // After a login, the poll is stopped and the first page is reloaded with the new token.
        // getVideoList(false) then reposts the poll.
        if (event.isLogin()) {
            handler.removeCallbacks(runnable);
            getVideoList(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the poll keeps it from running after the fragment is destroyed. Unregistering
        // undoes the registration made in initView.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
    }

}
