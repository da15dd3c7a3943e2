/*
 * Drives a vertically paged video feed. Pages of videos are loaded through the presenter into
 * presenter.videoInfoList, and the same items are handed to videoPlayView, which reports refresh,
 * load-more and per-item button actions back by position. Those positions index that shared list.
 * Most button handlers first check login, then issue presenter requests whose BaseObserver
 * callbacks update the item's on-screen view, the shared comment dialog or a toast. Saving a clip
 * downloads it on a worker thread into external storage and reports progress to the main thread
 * through numbered handler messages. Playback pauses or resumes from lifecycle calls, the
 * visibility hint and VideoHiddenEvent, combined with presenter.hidden.
 */
package com.gardavan.jukemovice.ui.fragment;

import android.Manifest;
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
import com.gardavan.jukemovice.event.VideoHiddenEvent;
import com.gardavan.jukemovice.presenter.RecommendVideoPresenter;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.MyVideoActivity;
import com.gardavan.jukemovice.ui.activity.ReportVideoActivity;
import com.gardavan.jukemovice.ui.activity.UploadVideoActivity;
import com.gardavan.jukemovice.ui.dialog.ChooseCameraPhotoDialog;
import com.gardavan.jukemovice.ui.dialog.GiftDialog;
import com.gardavan.jukemovice.ui.dialog.ReportVideoDialog;
import com.gardavan.jukemovice.ui.dialog.ShareVideoDialog;
import com.gardavan.jukemovice.ui.dialog.VideoCommentDialog;
import com.gardavan.jukemovice.util.SystemUtils;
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

import java.io.Closeable;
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

/**
 * 推荐视频页面···
 */
public class RecommendVideoFragment extends MvpFragment<RecommendVideoPresenter> {

    /**
     * Paged player view that init fills with listeners. setUserVisibleHint checks it for null,
     * because the hint can arrive before the view is bound.
     */
    @BindView(R.id.video_play_detail_view)
    AlivcVideoPlayView videoPlayView;
    //下载
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    /**
     * Shows the download percentage computed by the handler on message 1.
     */
    @BindView(R.id.loadingTv)
    TextView loadingTv;

    /**
     * Created in initView with this fragment. It gates sharing, recording and picking behind
     * runtime storage permissions, plus the camera permission for recording.
     */
    RxPermissions rxPermissions;
    /**
     * Comment dialog reused while the same feed position is reopened. It is set to null when the
     * position changes or the feed is refreshed, so the next open builds a fresh one. Every
     * comment, like and reply callback writes into whichever dialog this field holds when the
     * response arrives.
     */
    private VideoCommentDialog dialog;
    /**
     * Content length reported by the connection in DownFile, or -1 when the server gives none. The
     * handler reads it to compute the percentage.
     */
    private int FileLength;
    /**
     * Kept as fields so the connect step and the copy step of DownFile share one connection and
     * stream.
     */
    private URLConnection connection;
    private InputStream inputStream;
    /**
     * Bytes written so far for the current save. It is reset to 0 inside the synchronized block
     * before each download, and the handler reads it whenever a progress message is processed.
     */
    int DownedFileLength = 0;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread creating
     * the fragment. Worker-thread messages are therefore handled on that thread, where touching
     * views is allowed. Codes are 0 for start, 1 for progress, 2 for done and 3 for failure.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            //判断当前线程是否是中断
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        loadingLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // The length is divided into hundredths first. For example, FileLength
                        // 2,000,000 gives a divisor of 20,000, and 500,000 bytes downloaded shows
                        // 25%. Any length below 100, including -1 for unknown, shows 0 and avoids
                        // a zero divisor.
                        int schedule = FileLength >= 100 ? DownedFileLength / (FileLength / 100) : 0;
                        loadingTv.setText(schedule + "%");
                        break;
                    case 2:
                        loadingLayout.setVisibility(View.GONE);
                        break;
                    case 3://下载失败
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtil.showShortToast(getActivity(), getString(R.string.download_fail));
                        break;
                    // Any code other than 0 to 3 is treated like a failure.
                    default:
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtil.showShortToast(getActivity(), getString(R.string.download_fail));
                        break;
                }
            }
        }
    };

    @Override
    public RecommendVideoPresenter initPresenter() {

        return new RecommendVideoPresenter();
    }

    @Override
    public void initView() {
        // Registration lets isHidden receive VideoHiddenEvent. onDestroy balances it with
        // unregister.
        EventBus.getDefault().register(this);
        rxPermissions = new RxPermissions(this);
        // Listeners are attached once here. Each of them reads presenter.videoInfoList at the
        // position the play view passes in.
        init();
    }

    @Override
    public void initData() {
        // Loads the first page. The gift list is also fetched with no dialog, so showGiftDialog
        // can usually open from the cached list.
        getVideoList();
        // With isDialog false, only presenter.giftInfoList is filled, and failures stay silent.
        getGiftList(null, false);
    }

    private void init() {
        // Pull-to-refresh restarts from page 0 and replaces the list. Load-more asks for
        // presenter.page and appends.
        videoPlayView.setOnRefreshDataListener(new AlivcVideoListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                getVideoList();
            }

            @Override
            public void onLoadMore() {
                getMoreVideoList();
            }
        });

        videoPlayView.setOnVideoBtnListener(new AlivcVideoPlayView.OnVideoBtnListener() {
            @Override
            public void changePageVideo(final PagerLayoutManager layoutManager, int position) {
                // Runs when the pager settles on an item. It fetches that video's gift rank, and
                // changeGiftRank fills the avatar row inside that item's view.
                getGiftRank(presenter.videoInfoList.get(position).id, position, layoutManager);
            }

            @Override
            public void giftVideo(int position) {
                // Gifts, likes and comments require a logged-in user. Otherwise the presenter
                // opens the login screen and nothing else happens.
                if (isLogin()) {
                    showGiftDialog(presenter.videoInfoList.get(position).id);
                } else {
                    presenter.startLoginActivity(getActivity());
                }
            }

            @Override
            public void likeVideo(PagerLayoutManager layoutManager, int position) {
                if (isLogin()) {
                    videoLike(presenter.videoInfoList.get(position).id, position, layoutManager);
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
                // Both storage permissions are requested before the share dialog opens, because
                // its save option writes into external storage. A denial only shows a toast.
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                // Local dialog, separate from the comment dialog field.
                                ShareVideoDialog dialog = new ShareVideoDialog(getActivity());
                                dialog.setOnDialogClickListener(new ShareVideoDialog.OnDialogClickListener() {
                                    @Override
                                    public void OnDialogClick(View view) {
                                        switch (view.getId()) {
                                            // Builds a mini-program card for SHARE_MEDIA.WEIXIN.
                                            // The thumbnail is the video path plus a snapshot
                                            // query, the title is the video title, and the page
                                            // path carries the video id. shareListener receives
                                            // the outcome.
                                            case R.id.wxShareFriendLayout:
                                                //微信分享到朋友
                                                UMMin umMin = new UMMin("http://www.qq.com");
                                                //兼容低版本的网页链接
                                                UMImage image = new UMImage(getActivity(), "http://media.example" + presenter.videoInfoList.get(position).path + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast");
                                                umMin.setThumb(image);  //小程序封面图片
                                                //标题
                                                umMin.setTitle(presenter.videoInfoList.get(position).title);
                                                //自己小程序页面路径
                                                umMin.setPath("/subcontract/video/videoShareDetail/videoShareDetail?query={\"videoId\":" + presenter.videoInfoList.get(position).id + "}");
                                                //微信小程序原始id
                                                umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                                                new ShareAction(getActivity())
                                                        .withMedia(umMin)
                                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                                        .setCallback(shareListener).share();
                                                break;
                                            // Saving builds the full URL from the media prefix and
                                            // the item path, then downloads on a new thread so the
                                            // network and file I/O stay off the main thread.
                                            case R.id.saveVideoLayout:
                                                String url = "http://media.example" + presenter.videoInfoList.get(position).path;
                                                new Thread() {
                                                    @Override
                                                    public void run() {
                                                        // Locking on the fragment makes a second save wait
                                                        // until the first finishes, so the two never share
                                                        // DownedFileLength or the connection fields at the
                                                        // same time.
                                                        synchronized (RecommendVideoFragment.this) {
                                                            DownedFileLength = 0;
                                                            try {
                                                                // DownFile reports its own connect, file and read
                                                                // failures through message 3.
                                                                DownFile(url);
                                                            } catch (Exception e) {
                                                            }
                                                        }
                                                    }
                                                }.start();
                                                // The share dialog closes right away. Progress is
                                                // shown by loadingLayout instead.
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                });
                                dialog.show();
                            } else {
                                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.no_permission));
                            }
                        });
            }


            @Override
            public void updateVideo(int position) {

                // Offers recording or picking a clip. Each option asks for its permissions first
                // and only closes the chooser once they are granted, so a denial leaves the
                // chooser open with a toast.
                ChooseCameraPhotoDialog dialog = new ChooseCameraPhotoDialog(getActivity());
                dialog.setOnDialogClickListener(new ChooseCameraPhotoDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view) {
                        switch (view.getId()) {
                            case R.id.picture_recording:    //拍摄
                                rxPermissions
                                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                // Quality 1 asks the camera app for high quality,
                                                // and the limit is 30 seconds. Request code 101 is
                                                // handled in onActivityResult.
                                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                                startActivityForResult(intent, 101);
                                            } else {
                                                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.no_permission));
                                            }
                                        });
                                break;
                            case R.id.choose_video:     //选择
                                rxPermissions
                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                dialog.dismiss();
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_PICK);
                                                // Picks from the external video collection. Request
                                                // code 100 is handled in onActivityResult.
                                                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                                                startActivityForResult(intent, 100);
                                            } else {
                                                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.no_permission));
                                            }

                                        });
                                break;
                            case R.id.cancel:           //取消
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void follow(View view, int position) {
                if (isLogin()) {
                    // Follows the video's author by user_id. Without login, the login screen is
                    // started directly rather than through the presenter.
                    followUserId(view, presenter.videoInfoList.get(position).user_id);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void personalCenter(View view, int position) {
                if (isLogin()) {
                    Intent intent = new Intent(getActivity(), MyVideoActivity.class);
                    // Opens the author's video page, passing the author's user_id and an isMy flag
                    // of 1.
                    intent.putExtra("userId", presenter.videoInfoList.get(position).user_id);
                    intent.putExtra("isMy", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongPressVideo(int position) {
                // Long press offers report or "not interested". Report closes the dialog only
                // after starting the report screen. "Not interested" leaves closing to
                // dislikeVideo's callbacks, so the dialog stays up until the request ends.
                ReportVideoDialog dialog = new ReportVideoDialog(getActivity());
                dialog.setOnDialogClickListener(new ReportVideoDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view) {
                        switch (view.getId()) {
                            case R.id.reportLayout:
                                if (isLogin()) {
                                    Intent intent = new Intent(getActivity(), ReportVideoActivity.class);
                                    intent.putExtra("videoId", presenter.videoInfoList.get(position).id);
                                    startActivity(intent);
                                    dialog.dismiss();
                                } else {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case R.id.notInterestLayout:
                                if (isLogin()) {
                                    dislikeVideo(presenter.videoInfoList.get(position).id, position, dialog);
                                } else {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case R.id.cancelTv:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Refreshes from page 0. presenter.page advances only after a non-empty success, so it counts
     * pages actually received. After a refresh it is 1, the first load-more asks for page 1, and
     * its success makes it 2.
     */
    private void getVideoList() {
        VideoListVo mVideoListVo = new VideoListVo();

        presenter.page = 0;
        mVideoListVo.page = presenter.page;

        // The token is sent only when logged in, so an anonymous feed can still be requested.
        if (isLogin()) {
            mVideoListVo.token = getUserInfo().token;
        }

        // The shared list is cleared only once refreshed items arrive. Positions passed in from the
        // play view index this list, so it must only hold the items the play view shows.
        presenter.getVideoList(mVideoListVo, new BaseObserver<ResultBean<VideoListBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoListBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty refresh leaves the current list and view as they were and only
                    // signals loadFailure.
                    if (bean.content.videoInfoList.size() != 0) {
                        // Positions now refer to new items, so a cached comment dialog for the old
                        // list is dropped.
                        dialog = null;
                        presenter.videoInfoList.clear();
                        presenter.videoInfoList.addAll(bean.content.videoInfoList);
                        videoPlayView.refreshVideoList(bean.content.videoInfoList);
                        presenter.page++;
                    } else {
                        videoPlayView.loadFailure();
                    }
                } else {
                    // Server code 50003 is answered by showing the server message and opening the
                    // login screen, without signalling a load failure to the view.
                    if (bean.code == 50003) {
                        ToastUtil.showShortToast(getActivity(), bean.message);
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        videoPlayView.loadFailure();
                        ToastUtil.showShortToast(getActivity(), bean.message);
                    }
                }
            }

            @Override
            public void onError(String s) {
                videoPlayView.loadFailure();
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Appends the next page. It uses the current presenter.page without resetting it, so it
     * depends on a refresh having run first.
     */
    private void getMoreVideoList() {
        VideoListVo mVideoListVo = new VideoListVo();
        mVideoListVo.page = presenter.page;
        if (isLogin()) {
            mVideoListVo.token = getUserInfo().token;
        }
        presenter.getVideoList(mVideoListVo, new BaseObserver<ResultBean<VideoListBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoListBean> bean) {
                if (bean.isSuccessful()) {
                    // An empty page is still passed to addMoreData. page is left unchanged, so the
                    // next load-more asks for the same page again.
                    if (bean.content.videoInfoList.size() == 0) {
                        videoPlayView.addMoreData(bean.content.videoInfoList);
                    } else {
                        presenter.page++;
                        // The list and the view receive the same items in the same order, which
                        // keeps positions from the view aligned with this list.
                        presenter.videoInfoList.addAll(bean.content.videoInfoList);//加到视频整表list中
                        videoPlayView.addMoreData(bean.content.videoInfoList);
                    }

                } else {

                    // A non-successful response ends the load without a toast, unlike the refresh
                    // path.
                    videoPlayView.loadFailure();
                }
            }

            @Override
            public void onError(String s) {
                videoPlayView.loadFailure();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The server returns the new like state and count. changeLike redraws only if that item is
     * still laid out when the response arrives.
     */
    final void videoLike(String video_id, final int postion, final PagerLayoutManager layoutManager) {
        presenter.videoLike(getUserInfo().token, video_id, new BaseObserver<ResultBean<VideoLikeBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoLikeBean> bean) {
                if (bean.isSuccessful()) {
                    changeLike(layoutManager, postion, bean.content.is_like, bean.content.like_counts);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getVideoCommentList(String video_id) {
        // Fills whichever dialog the field holds when the response arrives.
        // presenter.initVideoCommentList turns the raw comments into the dialog's item list.
        presenter.getVideoCommentList(video_id, getUserInfo().token, new BaseObserver<ResultBean<VideoCommentBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoCommentBean> bean) {
                if (bean.isSuccessful()) {
                    dialog.setVideoCommentList(presenter.initVideoCommentList(bean.content.videoCommentList));

                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void commentVideo(String id) {
        // The text is read as typed, untrimmed. The blank check happens in the click handler
        // before this is called.
        String trim = dialog.getReplyEdtStr();
        presenter.commentVideo(getUserInfo().token, id, trim, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // The input is cleared only when the server confirms with is_ok. The comment list
                // is not reloaded here.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                    dialog.setReplyEdtEmpty();
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The dialog is reused only when reopened for the same feed position. Opening position 3,
     * closing, and opening 3 again just reshows it with its loaded comments. Opening position 4
     * discards it and builds and loads a new one.
     */
    final void showVideoCommentDialog(int position) {
        if (presenter.position != position) {
            presenter.position = position;
            dialog = null;
        }

        // For a reused dialog, only the layout listener on the input is reattached. No comment
        // request is sent.
        if (dialog != null) {
            dialog.show();
            dialog.edtOnGlobalLayoutListener();
            return;
        }
        dialog = new VideoCommentDialog(getActivity());
        dialog.setOnDialogClickListener(new VideoCommentDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {

                switch (view.getId()) {
                    case R.id.closeBtn:
                    case R.id.view:
                        dialog.dismiss();
                        break;
                    case R.id.replyBtn:
                        // Whitespace-only input does nothing, so the dialog stays open with its
                        // text.
                        if (dialog.getReplyEdtStr().trim().length() == 0) {

                        } else if (dialog.getReplyPosition() == -1) {
                            //评论视频
                            commentVideo(presenter.videoInfoList.get(position).id);
                        } else {

                            // Type 0 marks a top-level comment row, so the reply carries only that
                            // comment's sid. Other rows are replies and also carry their reply_id.
                            if (dialog.getVideoCommentList().get(dialog.getReplyPosition()).getItemType() == 0) {
                                //评论评论
                                ReplyVo mReplyVo = new ReplyVo();
                                mReplyVo.token = getUserInfo().token;
                                mReplyVo.content = dialog.getReplyEdtStr();
                                mReplyVo.sid = dialog.getVideoCommentList().get(dialog.getReplyPosition()).getVideoCommentInfo().sid;
                                commentReply(mReplyVo);

                            } else {
                                //评论回复
                                ReplyVo mReplyVo = new ReplyVo();
                                mReplyVo.token = getUserInfo().token;
                                mReplyVo.content = dialog.getReplyEdtStr();
                                mReplyVo.sid = dialog.getVideoCommentList().get(dialog.getReplyPosition()).getVideoReplyInfo().sid;
                                mReplyVo.rid = dialog.getVideoCommentList().get(dialog.getReplyPosition()).getVideoReplyInfo().reply_id;
                                commentReply(mReplyVo);
                            }
                        }
                        break;

                }
            }
        });

        // The id argument is the row index in the dialog's comment list, which the like and
        // more-replies helpers use to update that row.
        dialog.setOnAdapterItemClick(new VideoCommentDialog.OnAdapterItemClick() {
            @Override
            public void OnItemClick(View view, int id) {
                switch (view.getId()) {
                    case R.id.likeBtn:
                        commentlike(dialog.getVideoCommentList().get(id).getVideoCommentInfo().sid, id);
                        break;
                    case R.id.replyLikeBtn:
                        commentReplyLike(dialog.getVideoCommentList().get(id).getVideoReplyInfo().reply_id, id);
                        break;
                    case R.id.moreReplyTv:
                        // Loads the next page of replies for the row's comment, paged per comment
                        // sid through presenter.pageMap.
                        getVideoReplyList(dialog.getVideoCommentList().get(id).getSid(), id);
                        break;
                }
            }
        });

        dialog.show();

        // comment_counts is a string. Null or empty shows the "no comment" text, and any other
        // value is shown followed by the count label.
        if (presenter.videoInfoList.get(position).comment_counts != null && presenter.videoInfoList.get(position).comment_counts.length() != 0) {
            dialog.setCommentCountTv(presenter.videoInfoList.get(position).comment_counts + getString(R.string.comment_count));
        } else {
            dialog.setCommentCountTv(getString(R.string.no_comment));
        }

        // Comments are fetched after the dialog is shown and fill it when the response arrives.
        getVideoCommentList(presenter.videoInfoList.get(position).id);

    }

    private void changeLike(PagerLayoutManager layoutManager, int position, boolean like, String like_counts) {
        FrameLayout view;
        // Returns null when the item is not currently laid out, for example after scrolling away.
        // In that case the counter is simply not redrawn.
        view = (FrameLayout) layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        ImageView likeIv = view.findViewById(R.id.likeIv);
        TextView likeTv = view.findViewById(R.id.likeTv);
        // A count of "0" shows the like label instead of a number.
        if (like_counts.equals("0")) {
            likeTv.setText(getActivity().getString(R.string.like_tv));
        } else {
            likeTv.setText(like_counts);
        }
        if (like) {
            likeIv.setImageResource(R.drawable.like_press);
        } else {
            likeIv.setImageResource(R.drawable.video_like_normal);
        }
    }

    private void commentlike(String sid, final int position) {
        presenter.commentLike(getUserInfo().token, sid, new BaseObserver<ResultBean<VideoLikeBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoLikeBean> bean) {
                if (bean.isSuccessful()) {
                    // position is the row index in the dialog list, so the dialog redraws that
                    // row's like state from the response.
                    dialog.changeCommentLike(position, bean.content);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void commentReply(ReplyVo mReplyVo) {
        presenter.commentReply(mReplyVo, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // Clears the input only on a confirmed reply. The reply list is not refetched.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    dialog.setReplyEdtEmpty();
                    ToastUtil.showShortToast(getActivity(), bean.message);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void commentReplyLike(String id, final int position) {
        presenter.commentReplyLike(getUserInfo().token, id, new BaseObserver<ResultBean<VideoLikeBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoLikeBean> bean) {
                if (bean.isSuccessful()) {
                    dialog.changeCommentReplyLike(position, bean.content);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getVideoReplyList(String sid, final int position) {
        // The page for this comment is taken from pageMap by sid and advanced only after a
        // successful response. If the map holds 2, the request asks for page 2 and success stores
        // 3, so a failed request retries the same page.
        presenter.getVideoReplyList(sid, getUserInfo().token,
                presenter.pageMap.get(sid), new BaseObserver<ResultBean<VideoReplyBean>>() {
                    @Override
                    public void onSuccess(ResultBean<VideoReplyBean> bean) {
                        if (bean.isSuccessful()) {
                            int page = presenter.pageMap.get(sid);
                            page++;
                            presenter.pageMap.put(sid, page);
                            dialog.addReplyList(position, bean.content.videoReplyList);
                        } else {
                            ToastUtil.showShortToast(getActivity(), bean.message);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        ToastUtil.showShortToast(getActivity(), getString(R.string.error));
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    final void followUserId(final View view, String userId) {
        presenter.follow(getUserInfo().token, userId, new BaseObserver<ResultBean<FollowBean>>() {
            @Override
            public void onSuccess(ResultBean<FollowBean> bean) {
                if (bean.isSuccessful()) {
                    // A successful response with is_follow false changes nothing on screen.
                    if (bean.content.is_follow) {
                        ((ImageView) view).setImageResource(R.drawable.follow_press);
                        // The button is disabled at once so it cannot be tapped again, then hidden
                        // 2000 ms later.
                        view.setEnabled(false);
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    final void showGiftDialog(String video_id) {
        // Local gift dialog, separate from the comment dialog field.
        GiftDialog dialog = new GiftDialog(getActivity());
        dialog.setOnDialogClickListener(new GiftDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                switch (view.getId()) {
                    case R.id.sendGiftBtn:
                        // getPos of -1 means no gift is selected yet, so only a prompt is shown.
                        if (dialog.getPos() == -1) {
                            ToastUtil.showShortToast(getActivity(), getString(R.string.please_choose_gift));
                        } else {
                            sendGift(dialog, video_id, dialog.getGiftInfoList().get(dialog.getPos()).id);
                        }
                        break;
                }
            }
        });
        dialog.show();
        dialog.setTitleTv(getString(R.string.text2));
        // With a cached list, every isSelect flag is cleared first, so a gift chosen in an earlier
        // dialog is not shown as selected. With no cache, the list is fetched while the dialog
        // shows its loading state.
        if (presenter.giftInfoList.size() > 0) {
            for (int i = 0; i < presenter.giftInfoList.size(); i++) {
                presenter.giftInfoList.get(i).isSelect = false;
            }
            dialog.setGiftInfoList(presenter.giftInfoList);
        } else {
            getGiftList(dialog, true);
        }
    }

    /**
     * Refreshes the shared gift cache. With isDialog true, it also feeds and unblocks the given
     * dialog and toasts on failure. With isDialog false, the dialog argument is never touched and
     * may be null.
     */
    private void getGiftList(final GiftDialog dialog, final boolean isDialog) {
        if (isDialog) {
            dialog.setLoadingLayoutVisibility(true);
        }
        presenter.getGiftList(getUserInfo().token, new BaseObserver<ResultBean<GiftInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<GiftInfoBean> bean) {
                if (bean.isSuccessful()) {
                    // The cache is replaced, not appended to, so repeated fetches never duplicate
                    // gifts.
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
            public void onError(String s) {
                if (isDialog) {
                    ToastUtil.showShortToast(getActivity(), getString(R.string.get_gift_error));
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void sendGift(final GiftDialog dialog, String video_id, String gift_id) {
        presenter.sendGift(getUserInfo().token, video_id, gift_id, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                // The gift dialog closes only on a confirmed send. Otherwise it stays open with
                // the server message.
                if (bean.isSuccessful() && bean.content.is_ok) {
                    dialog.dismiss();
                    ToastUtil.showShortToast(getActivity(), getString(R.string.send_gift_success));
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.send_gift_fail));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getGiftRank(String video_id, final int position, final PagerLayoutManager layoutManager) {
        presenter.getGiftRank(getUserInfo().token, video_id, new BaseObserver<ResultBean<GiftRankBean>>() {
            @Override
            public void onSuccess(ResultBean<GiftRankBean> bean) {
                // Errors and unsuccessful responses leave the item's rank row as it was.
                if (bean.isSuccessful()) {
                    changeGiftRank(layoutManager, position, bean.content.list);
                }
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    final void dislikeVideo(String video_id, final int position, final ReportVideoDialog dialog) {
        presenter.dislikeVideo(getUserInfo().token, video_id, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful() && bean.content.is_ok) {
                    ToastUtil.showShortToast(getActivity(), getString(R.string.not_interest_success));
                    // Removing the item shifts every later position down by one. The whole view is
                    // then rebuilt from the shared list so its positions match again.
                    presenter.videoInfoList.remove(position);
                    videoPlayView.refreshVideoList(presenter.videoInfoList);
                } else {
                    ToastUtil.showShortToast(getActivity(), bean.message);
                }
                // The report dialog closes on both outcomes, and in onError too.
                dialog.dismiss();
            }

            @Override
            public void onError(String s) {
                ToastUtil.showShortToast(getActivity(), getString(R.string.error));
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Shows up to the first three ranked avatars and hides the slots past the list size. For
     * example, two entries show slots 1 and 2 and hide slot 3, while an empty list hides the whole
     * row. Any exception, including the null view of an item no longer laid out, leaves the row
     * unchanged.
     */
    private void changeGiftRank(PagerLayoutManager layoutManager, int position, List<GiftRankBean.GiftRankInfo> gifRankList) {
        try {
            FrameLayout view;
            view = (FrameLayout) layoutManager.findViewByPosition(position);
            LinearLayout giftRankLayout = view.findViewById(R.id.giftRankLayout);
            RelativeLayout giftRankLayout1 = view.findViewById(R.id.giftRankLayout1);
            RelativeLayout giftRankLayout2 = view.findViewById(R.id.giftRankLayout2);
            RelativeLayout giftRankLayout3 = view.findViewById(R.id.giftRankLayout3);
            RoundedImageView gift1 = view.findViewById(R.id.gift1);
            RoundedImageView gift2 = view.findViewById(R.id.gift2);
            RoundedImageView gift3 = view.findViewById(R.id.gift3);
            if (gifRankList.size() == 0) {
                giftRankLayout.setVisibility(View.GONE);
            } else {
                giftRankLayout.setVisibility(View.VISIBLE);
                giftRankLayout1.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load("https://cdn.example" + gifRankList.get(0).avatar)
                        .placeholder(R.drawable.head_icon)
                        .centerCrop()
                        .into(gift1);
                if (gifRankList.size() == 1) {
                    giftRankLayout2.setVisibility(View.GONE);
                    giftRankLayout3.setVisibility(View.GONE);
                    return;
                } else {
                    giftRankLayout2.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load("https://cdn.example" + gifRankList.get(1).avatar)
                            .placeholder(R.drawable.head_icon)
                            .centerCrop()
                            .into(gift2);
                    if (gifRankList.size() == 2) {
                        giftRankLayout3.setVisibility(View.GONE);
                        return;
                    } else {
                        giftRankLayout3.setVisibility(View.VISIBLE);
                        Glide.with(getActivity())
                                .load("https://cdn.example" + gifRankList.get(2).avatar)
                                .placeholder(R.drawable.head_icon)
                                .centerCrop()
                                .into(gift3);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Share start and cancel are ignored. Success toasts, and failure toasts with the throwable's
     * message appended.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showShortToast(getActivity(), getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast(getActivity(), getString(R.string.share_fail) + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * 下载网络视频文件
     */
    final void DownFile(String url) {
        // Connects first. A bad URL or failed connection sends message 3 and returns before any
        // folder or file is created.
        try {
            connection = new URL(url).openConnection();
            if (connection.getReadTimeout() == 5) {
                Log.i("---------->", "当前网络有问题");
            }
            inputStream = connection.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
            return;
        }
        // The JuKe folder under the external storage root is created when missing. mkdir makes
        // only this last level.
        String name = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "JuKe";//设置文件路径，没有就创建，把文件保存到这个文件夹中
        File file = new File(name);
        if (!file.exists()) {//如果文件不存在，就创建一个该文件
            file.mkdir();
        }
        // Named by the current time in milliseconds, so each save creates a new file instead of
        // overwriting an earlier one.
        String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/JuKe/" + System.currentTimeMillis() + ".mp4";
        File file1 = new File(filename);
        if (!file1.exists()) {
            try {
                file1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Message message = new Message();
        RandomAccessFile accessFile = null;
        try {
            //创建一个随机存取文件类,可读写的方式
            accessFile = new RandomAccessFile(file1, "rwd");
            FileLength = connection.getContentLength();
            //设置文件长度
            accessFile.setLength(Math.max(FileLength, 0));
            //使用流读取http连接文件内容，写入到本地文件中
            byte[] bytes = new byte[4096];
            int len = -1;
            message.what = 0;//将开始的数据下载
            handler.sendMessage(message);
            // Copies in 4096-byte chunks and sends message 1 after each. Because the handler reads
            // the shared counter only when it processes the message, several queued messages may
            // show the same latest percentage.
            while ((len = inputStream.read(bytes)) != -1) {
                accessFile.write(bytes, 0, len);
                DownedFileLength += len;//通过长度来计算下载百分比
                Log.i("-------->", "" + DownedFileLength);
                Message message1 = new Message();
                message1.what = 1;
                handler.sendMessage(message1);

            }
            //关闭流
            inputStream.close();
            accessFile.close();
            // Message 2 is sent only after both closes succeed. A failing close jumps to the
            // IOException branch and reports failure instead.
            Message message2 = new Message();
            message2.what = 2;//文件下载结束
            handler.sendMessage(message2);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Message message3 = new Message();
            message3.what = 3;
            handler.sendMessage(message3);
        } catch (IOException e) {
            e.printStackTrace();
            Message message3 = new Message();
            message3.what = 3;
            handler.sendMessage(message3);
        } finally {
            // Also closes on the failure paths. A second close of an already closed Closeable has
            // no effect.
            closeQuietly(inputStream);
            closeQuietly(accessFile);
        }
    }

    /**
     * Accepts null, since accessFile stays null when the file cannot be opened, and ignores errors
     * from close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recommend_video;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is a picked video and 101 a recorded one. A null data intent, as when the user
        // backs out, is ignored. Both paths need login and hand videoPath and videoUri to
        // UploadVideoActivity.
        if (requestCode == 100 && data != null) {
            if (!isLogin()) {
                presenter.startLoginActivity(getActivity());
                return;
            }
            Uri uri = data.getData();
            Intent videoIntent = new Intent(getActivity(), UploadVideoActivity.class);
            // On MIUI, only content-scheme URIs are queried. Any other scheme starts the upload
            // screen without the path and URI extras.
            if (SystemUtils.isMIUI()) {
                if ("content".equals(uri.getScheme())) {
                    // MediaStore.Images.Media.DATA is the "_data" column, the same column the
                    // non-MIUI branch reads by name.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    videoIntent.putExtra("videoPath", cursor.getString(columnIndex));
                    videoIntent.putExtra("videoUri", uri.toString());
                    cursor.close();
                }
            } else {
                // Queries all columns and reads the file path from the "_data" column of the first
                // row.
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                cursor.moveToFirst();
                videoIntent.putExtra("videoPath", cursor.getString(cursor.getColumnIndex("_data")));
                videoIntent.putExtra("videoUri", uri.toString());
                cursor.close();
            }
            startActivity(videoIntent);
        } else if (requestCode == 101 && data != null) {
            if (!isLogin()) {
                presenter.startLoginActivity(getActivity());
                return;
            }
            Uri uri = data.getData();
            Intent videoIntent = new Intent(getActivity(), UploadVideoActivity.class);
            if (SystemUtils.isMIUI()) {
                if ("content".equals(uri.getScheme())) {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    videoIntent.putExtra("videoPath", cursor.getString(columnIndex));
                    videoIntent.putExtra("videoUri", uri.toString());
                    cursor.close();
                }
            } else {
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                cursor.moveToFirst();
                videoIntent.putExtra("videoPath", cursor.getString(cursor.getColumnIndex("_data")));
                videoIntent.putExtra("videoUri", uri.toString());
                cursor.close();
            }
            startActivity(videoIntent);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A fragment that is not the visible page is skipped, since setUserVisibleHint already
        // paused it.
        if (!getUserVisibleHint()){
            return;
        }
        // While the feed is hidden, the player is already paused by isHidden, so it is left alone.
        if (!presenter.hidden) {
            videoPlayView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when this page is visible and the feed is not hidden, mirroring onPause.
        if (!getUserVisibleHint()){
            return;
        }
        if (!presenter.hidden) {
            videoPlayView.onResume();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (videoPlayView == null) {
            return;
        }
        // Resumes only when visible and not hidden. Any other combination pauses.
        if (isVisibleToUser && !presenter.hidden) {
            videoPlayView.onResume();
        } else {
            videoPlayView.onPause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isHidden(VideoHiddenEvent event) {
        presenter.hidden = event.isHidden();
        if (event.isHidden()) {
            videoPlayView.onPause();
        } else {
            // Unhiding resumes only when this page is the visible one. Otherwise the player stays
            // paused until the hint turns true.
            if (getUserVisibleHint()) {
                videoPlayView.onResume();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so no further VideoHiddenEvent reaches this
        // fragment after destruction.
        EventBus.getDefault().unregister(this);
    }
}
