/*
 * Plays a list of videos handed over as JSON in the launching intent, starting at a given page,
 * and handles every per-video action the player view reports: gifts, likes, comments, sharing,
 * saving, following, reporting, and the delete-or-upload choice. Most actions call the presenter
 * with the signed-in user's token and an observer whose success path updates the visible page or
 * an open dialog in place, while failures usually end in a toast. presenter.videoInfoList is
 * indexed by the page position that every callback receives, and presenter.giftInfoList caches the
 * gift catalogue for the gift dialog. One comment dialog is cached per video and dropped when the
 * position changes or the list shrinks. Saving a video streams it to external storage on a worker
 * thread, which reports progress to handler1 on the main thread through message codes.
 */
package com.gardavan.jukemovice.ui.activity;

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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.FollowBean;
import com.gardavan.jukemovice.entity.bean.GiftInfoBean;
import com.gardavan.jukemovice.entity.bean.GiftRankBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VideoCommentBean;
import com.gardavan.jukemovice.entity.bean.VideoLikeBean;
import com.gardavan.jukemovice.entity.bean.VideoReplyBean;
import com.gardavan.jukemovice.entity.info.VideoInfo;
import com.gardavan.jukemovice.entity.vo.ReplyVo;
import com.gardavan.jukemovice.event.DeleteVideoEvent;
import com.gardavan.jukemovice.presenter.MyVideoListPresenter;
import com.gardavan.jukemovice.ui.dialog.ChooseCameraPhotoDialog;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.ui.dialog.GiftDialog;
import com.gardavan.jukemovice.ui.dialog.ReportVideoDialog;
import com.gardavan.jukemovice.ui.dialog.ShareVideoDialog;
import com.gardavan.jukemovice.ui.dialog.VideoCommentDialog;
import com.gardavan.jukemovice.ui.fragment.AlivcVideoPlayView;
import com.gardavan.jukemovice.util.ToastUtil;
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

public class MyVideoListActivity extends MvpActivity<MyVideoListPresenter> {

    @BindView(R.id.video_play_detail_view)
    AlivcVideoPlayView videoPlayView;

    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    @BindView(R.id.loadingTv)
    TextView loadingTv;

    @Override
    public void initStatusBar() {
        // A status bar alpha of 0 makes the bar fully transparent over the player.
        ImmersionBar.with(this)
                .statusBarAlpha(0)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_video_list;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is forwarded so the player view can stop playback while the activity is not in the
        // foreground.
        videoPlayView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is forwarded to match onPause, so playback can continue when the activity
        // returns.
        videoPlayView.onResume();
    }

    @Override
    public MyVideoListPresenter initPresenter() {
        return new MyVideoListPresenter();
    }

    /**
     * Bound to this activity and shared by the share, gallery and camera callbacks, which each
     * request permissions before acting.
     */
    RxPermissions rxPermissions;

    @Override
    public void initView() {
        // This must be created before init() registers the listeners, because those listeners call
        // rxPermissions.request.
        rxPermissions = new RxPermissions(this);
        init();
    }

    @Override
    public void initData() {
        // Prefetches the gift catalogue into presenter.giftInfoList with no dialog attached, so a
        // failure here is silent and only leaves the cache empty for showGiftDialog to refetch
        // later.
        getGiftList(null, false);

        Gson gson = new Gson();
        // The "list" extra is a JSON array of VideoInfo. It is appended to the presenter's list,
        // which is the single source every position-based callback below indexes into.
        presenter.videoInfoList.addAll(gson.fromJson(getIntent().getStringExtra("list"), new TypeToken<List<VideoInfo>>() {
        }.getType()));
        // Pull-to-refresh is turned off because the list is fixed by the caller and never reloaded
        // here.
        videoPlayView.setRefreshEnabled(false);
        // Opens on the page given by the "position" extra, or on page 0 when the extra is absent.
        videoPlayView.refreshVideoList(presenter.videoInfoList, getIntent().getIntExtra("position", 0));

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void init() {


        // Every position these callbacks receive is an index into presenter.videoInfoList, and the
        // PagerLayoutManager is passed so results can locate the laid-out page view for that
        // index.
        videoPlayView.setOnVideoBtnListener(new AlivcVideoPlayView.OnVideoBtnListener() {
            @Override
            public void changePageVideo(PagerLayoutManager pagerLayoutManager, int position) {
                // Each page change fetches the gift ranking for the newly shown video and fills
                // that page's avatar slots when the response arrives.
                getGiftRank(presenter.videoInfoList.get(position).id, position, pagerLayoutManager);
            }

            @Override
            public void giftVideo(int position) {
                // Gifts, likes and comments all require login, and otherwise route to the
                // presenter's login screen.
                if (isLogin()) {
                    showGiftDialog(presenter.videoInfoList.get(position).id);
                } else {
                    presenter.startLoginActivity(MyVideoListActivity.this);
                }
            }

            @Override
            public void likeVideo(PagerLayoutManager pagerLayoutManager, int position) {
                if (isLogin()) {
                    videoLike(presenter.videoInfoList.get(position).id, position, pagerLayoutManager);
                } else {
                    presenter.startLoginActivity(MyVideoListActivity.this);
                }
            }

            @Override
            public void commentVideo(int position) {
                if (isLogin()) {
                    showVideoCommentDialog(position);
                } else {
                    presenter.startLoginActivity(MyVideoListActivity.this);
                }
            }

            @Override
            public void shareVideo(final int position) {
                // Storage permissions are requested before the dialog opens, for both sharing and
                // saving. When they are denied, only a toast appears and no dialog is shown.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                ShareVideoDialog dialog = new ShareVideoDialog(MyVideoListActivity.this);
                                dialog.setOnDialogClickListener(new ShareVideoDialog.OnDialogClickListener() {
                                    @Override
                                    public void OnDialogClick(View view) {
                                        switch (view.getId()) {
                                            case R.id.wxShareFriendLayout:
                                                // Builds a mini-program share card. Its thumbnail is
                                                // the CDN host plus the video's relative path, with
                                                // an image-processing query appended so the CDN
                                                // returns a JPEG snapshot instead of the video.
                                                UMMin umMin = new UMMin("http://www.qq.com");
                                                umMin.setThumb(new UMImage(MyVideoListActivity.this, "http://video-cdn.example" + presenter.videoInfoList.get(position).path + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast"));
                                                umMin.setTitle(presenter.videoInfoList.get(position).title);
                                                // The mini-program page path carries a JSON query
                                                // whose videoId is the video id, concatenated into
                                                // the string as it stands.
                                                umMin.setPath("/subcontract/video/videoShareDetail/videoShareDetail?query={\"videoId\":"+presenter.videoInfoList.get(position).id+"}");
                                                umMin.setUserName("MINI_PROGRAM_USER_NAME");
                                                // The outcome is reported through shareListener. The
                                                // share dialog is not dismissed in this branch.
                                                new ShareAction(MyVideoListActivity.this)
                                                        .withMedia(umMin)
                                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                                        .setCallback(shareListener)
                                                        .share();

                                                break;
                                            case R.id.saveVideoLayout:
                                                // The absolute download address is the same CDN host
                                                // prefix used for the thumbnail, joined to the
                                                // video's relative path.
                                                String path = "http://video-cdn.example" + presenter.videoInfoList.get(position).path;
                                                // The download does network and file I/O, so it runs
                                                // off the main thread, one download at a time. Any
                                                // exception that escapes DownFile ends here without a
                                                // message to the user.
                                                new Thread() {
                                                    @Override
                                                    public void run() {
                                                        synchronized (MyVideoListActivity.this) {
                                                            // This is reset inside the lock, so a new download's
                                                            // progress counts from zero and never mixes with
                                                            // bytes from an earlier one.
                                                            DownedFileLength = 0;
                                                            try {
                                                                DownFile(path);
                                                            } catch (Exception e) {
                                                            }
                                                        }
                                                    }
                                                }.start();
                                                // The dialog closes right away. Progress then shows
                                                // on loadingLayout, driven by handler1.
                                                dialog.dismiss();

                                                break;
                                        }
                                    }
                                });
                                dialog.show();
                            } else {
                                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.no_permission));
                            }
                        });
            }

            @Override
            public void updateVideo(int position) {
                // isDeleteIv decides which dialog the button opens: a delete confirmation, or a
                // chooser for uploading a new video from the gallery or the camera.
                if (presenter.videoInfoList.get(position).isDeleteIv) {
                    CommonDialog dialog = new CommonDialog(MyVideoListActivity.this);
                    dialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void OnDialogClick(View view) {
                            switch (view.getId()) {
                                case R.id.cancelExit:
                                    dialog.dismiss();
                                    break;
                                case R.id.confirmExit:
                                    // The position captured when the dialog opened is the index
                                    // used for the delete and for the DeleteVideoEvent.
                                    deleteVideo(presenter.videoInfoList.get(position).id, position);
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    dialog.show();
                    dialog.setRemindTv(getString(R.string.confirm_delete_video));
                } else {
                    ChooseCameraPhotoDialog dialog = new ChooseCameraPhotoDialog(MyVideoListActivity.this);
                    dialog.setOnDialogClickListener(new ChooseCameraPhotoDialog.OnDialogClickListener() {
                        @Override
                        public void OnDialogClick(View view) {
                            switch (view.getId()) {
                                case R.id.cancel:
                                    dialog.dismiss();

                                    break;
                                case R.id.choose_video:
                                    // The chooser stays open when permission is denied, so the
                                    // user can try the other option or cancel.
                                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(granted -> {
                                                if (granted) {
                                                    dialog.dismiss();
                                                    Intent i = new Intent();
                                                    i.setAction(Intent.ACTION_PICK);
                                                    i.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                                                    // Request code 100 marks a gallery pick in
                                                    // onActivityResult.
                                                    startActivityForResult(i, 100);

                                                } else {
                                                    ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.no_permission));
                                                }
                                            });


                                    break;
                                case R.id.picture_recording:
                                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(granted -> {
                                                if (granted) {
                                                    dialog.dismiss();
                                                    Intent intentCamera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                                    // A quality extra of 1 asks the camera for high
                                                    // quality, and the duration limit is in seconds, so
                                                    // recordings stop at 30 seconds. Request code 101
                                                    // marks a camera result in onActivityResult.
                                                    intentCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                                    intentCamera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                                                    startActivityForResult(intentCamera, 101);
                                                } else {
                                                    ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.no_permission));
                                                }
                                            });
                                    break;
                            }
                        }
                    });
                    dialog.show();
                }

            }

            @Override
            public void follow(View view, int position) {
                if (isLogin()) {
                    // Follows the video's author. The view is the follow button itself, and
                    // followUserId casts it to ImageView to update it.
                    followUserId(view, presenter.videoInfoList.get(position).user_id);
                } else {
                    // The follow and profile paths open LoginActivity directly instead of going
                    // through presenter.startLoginActivity.
                    Intent intent = new Intent(MyVideoListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void personalCenter(View view, int position) {
                if (isLogin()) {
                    Intent intent = new Intent(MyVideoListActivity.this, MyVideoActivity.class);
                    // isMy is always 1 here, whichever user the video belongs to.
                    intent.putExtra("userId", presenter.videoInfoList.get(position).user_id);
                    intent.putExtra("isMy", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyVideoListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }


            }

            @Override
            public void onLongPressVideo(int position) {
                // The report dialog opens without a login check. Login is checked separately for
                // each option chosen inside it.
                ReportVideoDialog dialog = new ReportVideoDialog(MyVideoListActivity.this);
                dialog.setOnDialogClickListener(new ReportVideoDialog.OnDialogClickListener() {
                    @Override
                    public void OnDialogClick(View view) {
                        switch (view.getId()) {
                            case R.id.cancelTv:
                                dialog.dismiss();
                                break;
                            case R.id.notInterestLayout:
                                if (isLogin()) {
                                    // The report dialog is passed on so dislikeVideo can dismiss
                                    // it once the request resolves, whether it succeeded or
                                    // failed.
                                    dislikeVideo(presenter.videoInfoList.get(position).id, position, dialog);
                                } else {
                                    Intent intent = new Intent(MyVideoListActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case R.id.reportLayout:
                                if (isLogin()) {
                                    Intent intent = new Intent(MyVideoListActivity.this, ReportVideoActivity.class);
                                    intent.putExtra("videoId", presenter.videoInfoList.get(position).id);
                                    startActivity(intent);
                                    // The dialog is dismissed only after the report screen is
                                    // launched. When login is missing, the dialog stays open
                                    // behind the login screen.
                                    dialog.dismiss();
                                } else {
                                    Intent intent = new Intent(MyVideoListActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                });
                dialog.show();
            }
        });

    }

    final void showGiftDialog(String video_id) {
        GiftDialog dialog = new GiftDialog(this);
        dialog.setOnDialogClickListener(new GiftDialog.OnDialogClickListener() {
            @Override
            public void OnDialogClick(View view) {
                switch (view.getId()) {
                    case R.id.sendGiftBtn:
                        // A position of -1 means no gift is selected, so nothing is sent and the
                        // user is prompted to choose one.
                        if (dialog.getPos() != -1) {
                            sendGift(dialog, video_id, dialog.getGiftInfoList().get(dialog.getPos()).id);
                        } else {
                            ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.please_choose_gift));
                        }
                        break;
                }
            }
        });
        dialog.show();
        dialog.setTitleTv(getString(R.string.text2));
        // The cached catalogue is reused, but every isSelect flag is cleared first so a selection
        // from an earlier opening does not show. The dialog receives the same list object the
        // presenter holds.
        if (presenter.giftInfoList.size() > 0) {
            for (int i = 0; i < presenter.giftInfoList.size(); i++) {
                presenter.giftInfoList.get(i).isSelect = false;
            }
            dialog.setGiftInfoList(presenter.giftInfoList);
        } else {
            // An empty cache means the prefetch failed or has not returned yet, so the catalogue
            // is fetched now with the dialog's loading overlay showing.
            getGiftList(dialog, true);
        }
    }

    final void videoLike(String video_id, final int position, final PagerLayoutManager manager) {
        presenter.videoLike(getUserInfo().token, video_id, new BaseObserver<ResultBean<VideoLikeBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoLikeBean> result) {
                if (result.isSuccessful()) {
                    // The page shows the like state and count returned by the server instead of
                    // flipping them locally, so repeated taps stay consistent with the server.
                    changeLike(manager, position, result.content.is_like, result.content.like_counts);
                } else {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void sendGift(GiftDialog dialog, String video_id, String giftId) {
        presenter.sendGift(getUserInfo().token, video_id, giftId, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> result) {
                // Success requires both an accepted response and is_ok. On any other outcome the
                // dialog stays open, so the user can retry with the same selection.
                if (result.isSuccessful() && result.content.is_ok) {
                    dialog.dismiss();
                    ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.send_gift_success));
                } else {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.send_gift_fail));
            }

            @Override
            public void onFinish() {

            }
        });

    }

    private void getGiftRank(String video_id, final int position, final PagerLayoutManager manager) {
        // Ranking failures are ignored without a toast, so a page simply keeps whatever avatars it
        // already shows.
        presenter.getGiftRank(getUserInfo().token, video_id, new BaseObserver<ResultBean<GiftRankBean>>() {
            @Override
            public void onSuccess(ResultBean<GiftRankBean> result) {
                if (result.isSuccessful()) {
                    changeGiftRank(manager, position, result.content.list);
                }
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void changeGiftRank(PagerLayoutManager manager, int position, List<GiftRankBean.GiftRankInfo> list) {
        try {
            // The page can be off-screen by the time the response arrives, which makes the view
            // null. The catch at the end absorbs that and any other failure, leaving the page
            // untouched.
            FrameLayout view = (FrameLayout) manager.findViewByPosition(position);

            LinearLayout giftRankLayout = (LinearLayout) view.findViewById(R.id.giftRankLayout);
            RelativeLayout giftRankLayout1 = (RelativeLayout) view.findViewById(R.id.giftRankLayout1);
            RelativeLayout giftRankLayout2 = (RelativeLayout) view.findViewById(R.id.giftRankLayout2);
            RelativeLayout giftRankLayout3 = (RelativeLayout) view.findViewById(R.id.giftRankLayout3);


            RoundedImageView gift1 = (RoundedImageView) view.findViewById(R.id.gift1);
            RoundedImageView gift2 = (RoundedImageView) view.findViewById(R.id.gift2);
            RoundedImageView gift3 = (RoundedImageView) view.findViewById(R.id.gift3);

            // Shows up to three avatars in rank order. For example, a list of 2 shows slots 1 and
            // 2 and hides slot 3, a list of 5 fills all three and ignores the rest, and an empty
            // list hides the whole block.
            if (list.size() == 0) {
                giftRankLayout.setVisibility(View.GONE);
            } else {
                giftRankLayout.setVisibility(View.VISIBLE);
                giftRankLayout1.setVisibility(View.VISIBLE);
                // Avatars are relative paths joined to the media host. head_icon shows while an
                // avatar loads.
                Glide.with(this)
                        .load("https://media.example" + list.get(0).avatar)
                        .placeholder(R.drawable.head_icon)
                        .centerCrop()
                        .into(gift1);

                if (list.size() == 1) {
                    giftRankLayout2.setVisibility(View.GONE);
                    giftRankLayout3.setVisibility(View.GONE);
                } else {
                    giftRankLayout2.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load("https://media.example" + list.get(1).avatar)
                            .placeholder(R.drawable.head_icon)
                            .centerCrop()
                            .into(gift2);

                    if (list.size() == 2) {
                        giftRankLayout3.setVisibility(View.GONE);
                    } else {
                        giftRankLayout3.setVisibility(View.VISIBLE);
                        Glide.with(this)
                                .load("https://media.example" + list.get(2).avatar)
                                .placeholder(R.drawable.head_icon)
                                .centerCrop()
                                .into(gift3);

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private void getGiftList(GiftDialog dialog, boolean isDialog) {
        if (isDialog) {
            // Every dialog access is guarded by isDialog, because initData calls this with a null
            // dialog and false.
            dialog.setLoadingLayoutVisibility(true);
        }
        presenter.getGiftList(getUserInfo().token, new BaseObserver<ResultBean<GiftInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<GiftInfoBean> result) {
                if (result.isSuccessful()) {
                    // The list is cleared and refilled in place, not replaced, so any dialog
                    // already holding presenter.giftInfoList sees the new contents.
                    presenter.giftInfoList.clear();
                    presenter.giftInfoList.addAll(result.content.giftList);
                    if (isDialog) {
                        dialog.setGiftInfoList(presenter.giftInfoList);
                        dialog.setLoadingLayoutVisibility(false);
                    }
                } else {
                    // When no dialog is attached, a rejected response leaves the cache unchanged
                    // and shows no message.
                    if (isDialog) {
                        dialog.setLoadingLayoutVisibility(false);
                        ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.get_gift_error));
                    }

                }
            }

            @Override
            public void onError(String e) {
                if (isDialog) {
                    dialog.setLoadingLayoutVisibility(false);
                    ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.get_gift_error));
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    final void followUserId(final View view, String user_id) {
        presenter.follow(getUserInfo().token, user_id, new BaseObserver<ResultBean<FollowBean>>() {
            @Override
            public void onSuccess(ResultBean<FollowBean> result) {
                if (result.isSuccessful()) {
                    // Only a confirmed follow changes the button: it switches to the pressed
                    // image, stops taking taps, and is hidden 2000 ms later. If is_follow is
                    // false, the button is left as it was.
                    if (result.content.is_follow) {
                        ((ImageView) view).setImageResource(R.drawable.follow_press);
                        ((ImageView) view).setEnabled(false);
                        ((ImageView) view).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((ImageView) view).setVisibility(View.GONE);
                            }
                        }, 2000);
                    }
                } else {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Caches the comment dialog for the video at presenter.position. It is nulled when the user
     * opens comments on another video, and when the list shrinks in dislikeVideo.
     */
    private VideoCommentDialog dialog;

    final void showVideoCommentDialog(int position) {
        // presenter.position records which video the cached dialog belongs to. A different
        // position discards the dialog, so a fresh one loads that video's comments.
        if (presenter.position != position) {
            presenter.position = position;
            dialog = null;
        }
        // Reopening comments on the same video reuses the dialog and its loaded comments without
        // fetching them again.
        if (dialog != null) {
            dialog.show();
            dialog.edtOnGlobalLayoutListener();
        } else {
            dialog = new VideoCommentDialog(this);
            dialog.setOnDialogClickListener(new VideoCommentDialog.OnDialogClickListener() {
                @Override
                public void OnDialogClick(View view) {
                    switch (view.getId()) {
                        case R.id.view:
                        case R.id.closeBtn:
                            dialog.dismiss();
                            break;
                        case R.id.replyBtn:
                            // Input that is empty or only whitespace is ignored, and the dialog
                            // stays open.
                            if (dialog.getReplyEdtStr().trim().length() == 0) {
                                return;
                            }
                            // A reply position of -1 means no comment is targeted, so the text is
                            // posted as a new comment on the video.
                            if (dialog.getReplyPosition() == -1) {
                                commentVideo(presenter.videoInfoList.get(position).id);
                            } else {
                                // Item type 0 is a top-level comment, so the reply needs only its
                                // sid. Any other type is a reply, so the new reply carries both
                                // the parent sid and that reply's reply_id.
                                if (dialog.getVideoCommentList().get(dialog.getReplyPosition()).getItemType() == 0) {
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
                            }
                            break;
                    }
                }
            });
            dialog.setOnAdapterItemClick(new VideoCommentDialog.OnAdapterItemClick() {
                @Override
                public void OnItemClick(View view, int adapterPosition) {
                    switch (view.getId()) {
                        case R.id.likeBtn:
                            // Comment likes are keyed by the comment's sid and reply likes by
                            // reply_id. The adapter position is kept so the result updates the
                            // same row.
                            commentlike(dialog.getVideoCommentList().get(adapterPosition).getVideoCommentInfo().sid, adapterPosition);
                            break;
                        case R.id.moreReplyTv:
                            // Loads the next page of replies under this comment, using the page
                            // counter that getVideoReplyList keeps per comment id.
                            getVideoReplyList(dialog.getVideoCommentList().get(adapterPosition).getSid(), adapterPosition);
                            break;
                        case R.id.replyLikeBtn:
                            commentReplyLike(dialog.getVideoCommentList().get(adapterPosition).getVideoReplyInfo().reply_id, adapterPosition);
                            break;
                    }
                }
            });
            dialog.show();

            // comment_counts is a string, and a null or empty value shows the "no comment" text
            // instead of a number.
            if (presenter.videoInfoList.get(position).comment_counts == null || presenter.videoInfoList.get(position).comment_counts.length() == 0) {
                dialog.setCommentCountTv(getString(R.string.no_comment));
            } else {
                dialog.setCommentCountTv(presenter.videoInfoList.get(position).comment_counts + getString(R.string.comment_count));
            }
            // Comments are fetched after the dialog is shown, and the list fills in when the
            // response arrives.
            getVideoCommentList(presenter.videoInfoList.get(position).id);

        }

    }

    private void getVideoCommentList(String sv_id) {
        presenter.getVideoCommentList(sv_id, getUserInfo().token, new BaseObserver<ResultBean<VideoCommentBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoCommentBean> result) {
                if (result.isSuccessful()) {
                    // The presenter turns the server's comments into the dialog's mixed list of
                    // comment and reply items.
                    dialog.setVideoCommentList(presenter.initVideoCommentList(result.content.videoCommentList));
                } else {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void commentlike(final String sid, final int position) {
        presenter.commentLike(getUserInfo().token, sid, new BaseObserver<ResultBean<VideoLikeBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoLikeBean> result) {
                if (result.isSuccessful()) {
                    // The position is the row in the dialog's list, so changeCommentLike updates
                    // that row with the returned like state.
                    dialog.changeCommentLike(position, result.content);
                } else {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void commentVideo(String video_id) {
        // The input is read when the request is sent. It is cleared only on success, so failed
        // text stays in place for a retry.
        String content = dialog.getReplyEdtStr();
        presenter.commentVideo(getUserInfo().token, video_id, content, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> result) {
                if (result.isSuccessful() && result.content.is_ok) {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                    dialog.setReplyEdtEmpty();
                } else {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void commentReply(ReplyVo replyVo) {
        presenter.commentReply(replyVo, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> result) {
                if (result.isSuccessful() && result.content.is_ok) {
                    dialog.setReplyEdtEmpty();
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                } else {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void commentReplyLike(String rid, final int position) {
        presenter.commentReplyLike(getUserInfo().token, rid, new BaseObserver<ResultBean<VideoLikeBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoLikeBean> result) {
                if (result.isSuccessful()) {
                    dialog.changeCommentReplyLike(position, result.content);
                } else {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void getVideoReplyList(final String comment_id, final int position) {
        // pageMap holds the next reply page for each comment id. The stored page is unboxed to int
        // on success, so an entry for comment_id must already exist.
        presenter.getVideoReplyList(comment_id, getUserInfo().token, presenter.pageMap.get(comment_id), new BaseObserver<ResultBean<VideoReplyBean>>() {
            @Override
            public void onSuccess(ResultBean<VideoReplyBean> result) {
                if (result.isSuccessful()) {
                    int page = presenter.pageMap.get(comment_id);
                    // The page advances only after a successful load, so a failed request asks for
                    // the same page again next time.
                    presenter.pageMap.put(comment_id, ++page);
                    dialog.addReplyList(position, result.content.videoReplyList);
                } else {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    final void deleteVideo(String video_id, final int position) {
        presenter.deleteVideo(getUserInfo().token, video_id, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> result) {
                if (result.isSuccessful()) {
                    ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.delete_success));
                    // The event carries this activity's list position, so subscribers can drop
                    // that item. The activity then closes, because the deleted video can no longer
                    // be shown.
                    EventBus.getDefault().post(new DeleteVideoEvent(position));
                    finish();
                } else {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.error));

            }

            @Override
            public void onFinish() {

            }
        });
    }


    final void dislikeVideo(String video_id, final int position, ReportVideoDialog dialog) {
        presenter.dislikeVideo(getUserInfo().token, video_id, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onSuccess(ResultBean<IsOkBean> result) {
                if (result.isSuccessful() && result.content.is_ok) {
                    ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.not_interest_success));
                    // Removing the item shifts every later index down by one, which is why the
                    // cached comment dialog and the player's list are both reset next.
                    presenter.videoInfoList.remove(position);
                    // The field is qualified because the parameter named dialog hides it. The
                    // cached comment dialog is dropped because its position may now point to a
                    // different video.
                    MyVideoListActivity.this.dialog = null;
                    // The player is refreshed with the shortened list, using the overload without
                    // a start position.
                    videoPlayView.refreshVideoList(presenter.videoInfoList);
                } else {
                    ToastUtil.showShortToast(MyVideoListActivity.this, result.message);
                }
                // The report dialog is dismissed whether the request succeeded or was rejected,
                // and onError dismisses it too.
                dialog.dismiss();
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.error));
                dialog.dismiss();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Updates the visible page's views in place, not through the list. A page that is no longer
     * laid out is skipped.
     */
    private void changeLike(PagerLayoutManager manager, int position, boolean isLike, String like_counts) {
        FrameLayout view = (FrameLayout) manager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        ImageView likeIv = (ImageView) view.findViewById(R.id.likeIv);
        TextView likeTv = (TextView) view.findViewById(R.id.likeTv);
        // A count of exactly "0" shows the plain like label instead of a number. like_counts must
        // not be null here.
        if (like_counts.equals("0")) {
            likeTv.setText(getString(R.string.like_tv));
        } else {
            likeTv.setText(like_counts);
        }
        if (isLike) {
            likeIv.setImageResource(R.drawable.like_press);
        } else {
            likeIv.setImageResource(R.drawable.video_like_normal);
        }
    }

    /**
     * Callbacks for the mini-program share: success and failure show toasts, while start and
     * cancel do nothing.
     */
    UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure toast appends the throwable's message to the fixed failure text.
            ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.share_fail) + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Written by the download thread and read by handler1 on the main thread to compute the
     * percentage.
     */
    int DownedFileLength = 0;
    /**
     * The content length from the connection, which is -1 when the server does not report one.
     */
    private int FileLength;
    private InputStream is;
    private URLConnection con;

    final void DownFile(String httpUrl) {
        try {
            URL url = new URL(httpUrl);
            // con and is are fields, so the later steps of this method share the open connection
            // and its stream.
            con = url.openConnection();
            if (con.getReadTimeout() == 5) {
                Log.i("---------->", "当前网络有问题");
            }
            is = con.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // When opening the connection or its stream fails, code 3 goes to handler1 and the
            // method returns before any folder or file is created.
            handler1.sendEmptyMessage(3);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            handler1.sendEmptyMessage(3);
            return;
        }

        // mkdir creates only the last folder level, directly under the external storage root.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "VideoDownloads";
        File file1 = new File(path);
        if (!file1.exists()) {
            file1.mkdir();
        }
        // A timestamp file name means each save produces a new file instead of overwriting an
        // earlier one.
        String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoDownloads/" + System.currentTimeMillis() + ".mp4";

        File file = new File(path2);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Message msg = new Message();
        RandomAccessFile raf = null;
        try {
            byte[] bs = new byte[4096];
            // "rwd" mode writes each update of the file's content to storage synchronously.
            raf = new RandomAccessFile(file, "rwd");
            FileLength = con.getContentLength();//文件总长度
            // The file is pre-sized to the reported length. A length of -1 becomes 0, because
            // setLength rejects negative values.
            raf.setLength(Math.max(FileLength, 0));//设置长度
            msg.what = 0;
            // Code 0 is sent after the file is prepared, so handler1 shows the loading overlay
            // before the first bytes arrive.
            handler1.sendMessage(msg);
            int reads;
            // The stream is read in chunks of up to 4096 bytes. Every chunk adds to
            // DownedFileLength and sends code 1, so handler1 redraws the percentage once per
            // chunk.
            while ((reads = is.read(bs)) != -1) {
                raf.write(bs, 0, reads);
                DownedFileLength += reads;
                Log.i("-------->", DownedFileLength + "");
                Message msg2 = new Message();
                msg2.what = 1;
                handler1.sendMessage(msg2);
            }
            is.close();
            raf.close();
            Message msg3 = new Message();
            msg3.what = 2;
            // Code 2 is sent only after both streams are closed, and handler1 then hides the
            // overlay.
            handler1.sendMessage(msg3);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Message msg1 = new Message();
            msg1.what = 3;
            handler1.sendMessage(msg1);
        } catch (IOException e) {
            e.printStackTrace();
            Message msg1 = new Message();
            msg1.what = 3;
            handler1.sendMessage(msg1);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    // Download progress: 0 started, 1 progress, 2 finished, anything else failed
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler runs on the main thread's looper, where this check normally passes, so
            // every message reaches the switch.
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        loadingLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // The percentage divides the bytes so far by one hundredth of the total,
                        // in integer math. For example, 1,000,000 bytes gives a divisor of 10,000,
                        // and 250,000 bytes read shows "25%". Totals under 100, and the -1 for an
                        // unknown length, skip the update so the divisor is never zero.
                        if (FileLength >= 100) {
                            int length = DownedFileLength / (FileLength / 100);
                            loadingTv.setText(length + "%");
                        }
                        break;
                    case 2:
                        loadingLayout.setVisibility(View.GONE);
                        break;
                    // Code 3 and any other unknown code hide the overlay and show the
                    // download-failed toast.
                    default:
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtil.showShortToast(MyVideoListActivity.this, getString(R.string.download_fail));
                        break;
                }
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the gallery pick. A null intent, as happens when the picker is cancelled,
        // falls through both branches and does nothing.
        if (requestCode == 100 && data != null) {
            // Login is checked again here because the picker was opened without one, and the
            // upload screen needs a signed-in user.
            if (!isLogin()) {
                presenter.startLoginActivity(this);
                return;
            }
            Uri uri = data.getData();
            Intent intent = new Intent(MyVideoListActivity.this, UploadVideoActivity.class);
            // The MediaStore DATA column gives the file's path. The upload screen receives both
            // that path and the original content URI.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            intent.putExtra("videoPath", cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
            cursor.close();
            intent.putExtra("videoUri", uri.toString());

            startActivity(intent);
        } else if (requestCode == 101 && data != null) {
            // The camera result in request 101 follows the same login check and path lookup as the
            // gallery branch above.
            if (!isLogin()) {
                presenter.startLoginActivity(this);
                return;
            }
            Uri uri = data.getData();
            Intent intent = new Intent(MyVideoListActivity.this, UploadVideoActivity.class);
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            intent.putExtra("videoPath", cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)));
            cursor.close();
            intent.putExtra("videoUri", uri.toString());
            startActivity(intent);
        }

    }
}
