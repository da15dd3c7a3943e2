/*
 * Shows the details of one film. On start it loads the film named by the "moviceId" intent extra
 * through FilmDetailsPresenter, then fills the header, the stills strip, the cast list and the
 * featured review from the returned FilmDetailsBean. The presenter holds the state the screen
 * shares: the loaded bean, the three lists behind the adapters, the decoded cover bitmap that
 * sharing reuses, and the disposables cleared on destroy. Pull-to-refresh repeats the same
 * request. Clicks lead to comments, ticket buying, the want-to-see toggle, trailer playback, or a
 * share dialog that opens only after a permission check. A FinishEvent on EventBus closes the
 * screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.FilmDetailsBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.FilmInfoVo;
import com.gardavan.jukemovice.event.FinishEvent;
import com.gardavan.jukemovice.presenter.FilmDetailsPresenter;
import com.gardavan.jukemovice.ui.adapter.FilmActorsAdapter;
import com.gardavan.jukemovice.ui.adapter.FilmPhotoAdapter;
import com.gardavan.jukemovice.ui.adapter.FilmReplyAdapter;
import com.gardavan.jukemovice.ui.dialog.ShareFilmDialog;
import com.gardavan.jukemovice.ui.view.AutoPollRecyclerView;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.Serializable;

import io.reactivex.functions.Consumer;
import me.chensir.expandabletextview.ExpandableTextView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife binds the fields below from the layout that getLayout returns. MvpActivity supplies
 * presenter, isLogin and getUserInfo, which the methods here use.
 */
public class FilmDetailsActivity extends MvpActivity<FilmDetailsPresenter> {

    /**
     * Status-bar spacer that ImmersionBar sizes in initStatusBar. It is also hidden while the
     * trailer plays fullscreen.
     */
    @BindView(R.id.view)
    View view;
    /**
     * Overlay that initData shows before the first request. The onSuccess and onError callbacks of
     * getFilmInfo hide it; onFinish does not.
     */
    @BindView(R.id.loadinglayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.titleLayout)
    RelativeLayout title;
    /**
     * Holds the trailer player. It becomes visible only when playback starts, and its height
     * switches between match-parent and 215dp with fullscreen.
     */
    @BindView(R.id.videoViewLayout)
    FrameLayout videoViewLayout;
    @BindView(R.id.videoView)
    UniversalVideoView videoView;
    @BindView(R.id.mMediaController)
    UniversalMediaController mMediaController;
    @BindView(R.id.alllayout)
    RelativeLayout alllayout;
    /**
     * Horizontal stills strip that scrolls on its own. start is called in initRecyclePhoto and
     * onRestart, and stop in onPause.
     */
    @BindView(R.id.recyclePhoto)
    AutoPollRecyclerView recyclePhoto;
    @BindView(R.id.recycleActors)
    RecyclerView recycleActors;
    @BindView(R.id.recycleReply)
    RecyclerView recycleReply;
    @BindView(R.id.wantSeeandCommentlayout)
    LinearLayout wantSeeandCommentlayout;
    /**
     * Its visibility comes from the "showBuyBtn" extra in initView.
     */
    @BindView(R.id.buyBtn)
    TextView buyBtn;
    @BindView(R.id.wantSeeIv)
    ImageView wantSeeIv;
    @BindView(R.id.wantSeeTv)
    TextView wantSeeTv;
    @BindView(R.id.filmIv)
    ImageView filmIv;
    @BindView(R.id.filmName)
    TextView filmName;
    @BindView(R.id.filmIntroduce)
    ExpandableTextView filmIntroduce;
    @BindView(R.id.filmSort)
    TextView filmSort;
    @BindView(R.id.filmDirector)
    TextView filmDirector;
    @BindView(R.id.filmActors)
    TextView filmActors;
    @BindView(R.id.filmSourceAndTime)
    TextView filmSourceAndTime;
    @BindView(R.id.filmUpcomingTime)
    TextView filmUpcomingTime;
    @BindView(R.id.playVideoBtn)
    ImageView playVideoBtn;
    @BindView(R.id.commentListLayout)
    RelativeLayout commentListLayout;
    @BindView(R.id.headIv)
    RoundedImageView headIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.ratingBar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.replyContent)
    TextView replyContent;
    @BindView(R.id.filmActorsLayout)
    RelativeLayout filmActorsLayout;
    @BindView(R.id.filmPhotoLayout)
    RelativeLayout filmPhotoLayout;


    /**
     * Created in initView over the presenter's lists. When data arrives they are only notified,
     * never recreated.
     */
    private FilmActorsAdapter actorsAdapter;
    private FilmReplyAdapter replyAdapter;
    private FilmPhotoAdapter photoAdapter;
    /**
     * Created in initView and used by the share click to ask for permission before the share
     * dialog opens.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayout() {
        return R.layout.activity_film_details;

    }

    @Override
    public FilmDetailsPresenter initPresenter() {
        return new FilmDetailsPresenter();
    }

    @Override
    public void initStatusBar() {
        // Makes the status bar fully transparent (alpha 0) and gives the bound spacer view the
        // status-bar height, so the layout does not sit under the bar.
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarAlpha(0)
                .addViewSupportTransformColor(view)
                .init();
    }

    /**
     * One handler for all the bound buttons, switching on the clicked view's id. Each branch that
     * opens another screen reads the film id again from this activity's intent.
     */
    @OnClick({R.id.back, R.id.commentLayout, R.id.commentReplylayout, R.id.wantSeeLayout, R.id.shareBtn, R.id.playVideoBtn, R.id.allCommentTv, R.id.buyBtn})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.allCommentTv://查看全部评价
                intent = new Intent(this, AllFilmCommentActivity.class);
                intent.putExtra("moviceId", getIntent().getStringExtra("moviceId"));
                startActivity(intent);
                break;
            case R.id.buyBtn://立即购票
                intent = new Intent(this, ChooseCinemaActivity.class);
                // The film name is read from the header TextView, so it carries whatever the
                // header shows at the time of the click.
                intent.putExtra("filmName", filmName.getText().toString());
                // Prefixing "" turns a missing extra into the text "null" rather than a null
                // extra.
                intent.putExtra("moviceId", "" + getIntent().getStringExtra("moviceId"));
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.commentLayout://评价
                // Writing a comment needs a login; without one, only the login screen opens. The
                // film id goes under the key "movie_id" here, not "moviceId".
                if (isLogin()) {
                    intent = new Intent(this, FilmTicketAndCinemaCommentActivity.class);
                    intent.putExtra("commentType", 1);
                    intent.putExtra("movie_id", getIntent().getStringExtra("moviceId"));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.commentReplylayout:
                //查看影片评论
                intent = new Intent(this, ReplyListActivity.class);
                // Uses the same first comment that initFilmInfo displays, so it needs a loaded
                // bean with at least one comment.
                intent.putExtra("type", presenter.filmInfoBean.comment.get(0).type);
                intent.putExtra("sid", presenter.filmInfoBean.comment.get(0).sid);
                startActivity(intent);
                break;
            case R.id.wantSeeLayout://想看
                if (isLogin()) {
                    // Sends the toggle request; collectionOrCancelMovice updates the icon when the
                    // response comes back.
                    collectionOrCancelMovice(getIntent().getStringExtra("moviceId"));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.playVideoBtn:
                // The player container stays hidden until this point, so it is shown before
                // playback starts.
                videoViewLayout.setVisibility(View.VISIBLE);
                videoView.start();
                break;
            case R.id.shareBtn://分享
                //检测用户权限
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ShareFilmDialog dialog = new ShareFilmDialog(FilmDetailsActivity.this);
                            dialog.setOnDialogClickListener(new ShareFilmDialog.OnDialogClickListener() {
                                @Override
                                public void OnDialogClick(View shareView) {
                                    // The share link is built from the loaded film's id. The same
                                    // bean supplies the title and description below.
                                    String shareUrl = "https://share.cinema-app.example/movie_share/" + presenter.filmInfoBean.filmInfo.id + "/2";
                                    Log.d("shareUrl", shareUrl);
                                    UMImage image;
                                    // Uses the cover bitmap kept by the Glide callback in
                                    // initFilmInfo. If that load has not finished, the thumbnail
                                    // is built from the cover path with the same URL pattern.
                                    if (presenter.bitmap == null) {
                                        image = new UMImage(FilmDetailsActivity.this, "https://gw.alicdn.com/tfscom/" + presenter.filmInfoBean.filmInfo.cover + "_500x500.jpg");
                                    } else {
                                        image = new UMImage(FilmDetailsActivity.this, presenter.bitmap);
                                    }
                                    UMWeb web = new UMWeb(shareUrl);
                                    web.setTitle(presenter.filmInfoBean.filmInfo.name);//标题
                                    web.setThumb(image);  //缩略图
                                    web.setDescription(presenter.filmInfoBean.filmInfo.description);//描述
                                    // The tapped dialog row picks the SHARE_MEDIA platform. Any
                                    // other id shares nothing, but the dialog is still dismissed.
                                    switch (shareView.getId()) {
                                        case R.id.friendLayout:
                                            new ShareAction(FilmDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                    .withMedia(web)
                                                    .setCallback(umShareListener).share();
                                            break;
                                        case R.id.wxLayout:
                                            new ShareAction(FilmDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .withMedia(web)
                                                    .setCallback(umShareListener).share();
                                            break;
                                        case R.id.qzoneLayout:
                                            new ShareAction(FilmDetailsActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                                    .withMedia(web)
                                                    .setCallback(umShareListener).share();
                                            break;
                                        case R.id.qqLayout:
                                            new ShareAction(FilmDetailsActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                                    .withMedia(web)
                                                    .setCallback(umShareListener).share();
                                            break;
                                        case R.id.microblogLayout:
                                            new ShareAction(FilmDetailsActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                                    .withMedia(web)
                                                    .setCallback(umShareListener).share();
                                            break;
                                        default:
                                            break;
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // On a denied permission only a toast appears and no dialog is
                            // created.
                            ToastUtil.showShortToast(FilmDetailsActivity.this, getString(R.string.no_permission));

                        }
                    }
                });
                break;

        }
    }

    @Override
    public void initView() {
        // The three adapters must exist before initFilmInfo notifies them after the first
        // response. The EventBus registration made here is undone in onDestroy.
        rxPermissions = new RxPermissions(this);
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initRecyclePhoto();
        initRecycleActors();
        initRecycleReply();
        // The extra defaults to false, so the buy button is hidden unless the caller asks for it.
        if (getIntent().getBooleanExtra("showBuyBtn", false)) {
            buyBtn.setVisibility(View.VISIBLE);
        } else {
            buyBtn.setVisibility(View.GONE);

        }
    }


    @Override
    public void initData() {
        // The overlay covers only the first load; refreshes show the swipe spinner instead.
        loadingLayout.setVisibility(View.VISIBLE);
        getFilmInfo();
    }

    /**
     * 初始化下拉刷新视图
     */
    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reuses the first request unchanged; the getFilmInfo callbacks stop the
                // spinner.
                getFilmInfo();
            }
        });

    }

    /**
     * 初始化影片信息
     */
    private void initFilmInfo(FilmDetailsBean filmInfoBean) {
        wantSeeandCommentlayout.setVisibility(View.VISIBLE);
        // The bean is stored on the presenter so the click handlers, the reply list and sharing
        // can read it later.
        presenter.filmInfoBean = filmInfoBean;

        // The icon starts from the server's collection flag and later follows
        // collectionOrCancelMovice responses.
        changeWantSeeIvStatus(filmInfoBean.filmInfo.collection);

        //初始化剧照滚动列表数据
        if (presenter.filmInfoBean.filmInfo.trailers != null && presenter.filmInfoBean.filmInfo.trailers.size() != 0) {
            filmPhotoLayout.setVisibility(View.VISIBLE);
            presenter.photoList.clear();
            presenter.photoList.addAll(presenter.filmInfoBean.filmInfo.trailers);
            photoAdapter.notifyDataSetChanged();

        }

        //初始化演员信息
        if (presenter.filmInfoBean.movie_actors != null) {
            // The list is cleared once per load and then filled with directors first, then actors.
            // For example, 1 director and 3 actors give 4 items with the director at position 0.
            presenter.actorsList.clear();
            if (presenter.filmInfoBean.movie_actors.directors != null && presenter.filmInfoBean.movie_actors.directors.size() != 0) {
                for (int i = 0; i < presenter.filmInfoBean.movie_actors.directors.size(); i++) {
                    // Each director's role_name is overwritten with the localized director label,
                    // so the shared adapter can show directors and actors with one item layout.
                    presenter.filmInfoBean.movie_actors.directors.get(i).role_name = getString(R.string.direct);
                    presenter.actorsList.add(presenter.filmInfoBean.movie_actors.directors.get(i));
                }
            }
            if (presenter.filmInfoBean.movie_actors.actors != null && presenter.filmInfoBean.movie_actors.actors.size() != 0) {
                presenter.actorsList.addAll(presenter.filmInfoBean.movie_actors.actors);
            }

            actorsAdapter.notifyDataSetChanged();
            if (presenter.actorsList.size() > 0) {
                // The cast section is shown only when at least one director or actor was added.
                filmActorsLayout.setVisibility(View.VISIBLE);
            }

        }
        //初始化精选影评信息
        if (presenter.filmInfoBean.comment != null && presenter.filmInfoBean.comment.size() != 0) {

            // Only the first comment is shown. Its avatar path is appended to the image host, with
            // a placeholder drawable while loading.
            Glide.with(FilmDetailsActivity.this).load("https://img.cinema-app.example" + filmInfoBean.comment.get(0).avatar).placeholder(R.drawable.shape_image_default).centerCrop().into(headIv);
            nameTv.setText(filmInfoBean.comment.get(0).nickname);
            // The cast to float comes before the division, so odd star counts keep their half. For
            // example, stars 7 gives a rating of 3.5, not 3.
            ratingBar.setRating((float) filmInfoBean.comment.get(0).stars / 2);
            replyContent.setText(filmInfoBean.comment.get(0).content);
            presenter.replyList.clear();
            // The admin replies of that first comment fill the reply list in place, and
            // replyAdapter is then notified.
            presenter.replyList.addAll(filmInfoBean.comment.get(0).admin_reply);
            replyAdapter.notifyDataSetChanged();

            commentListLayout.setVisibility(View.VISIBLE);

        }

        // The cover is loaded as a Bitmap instead of straight into the ImageView, so the same
        // Bitmap can be kept in presenter.bitmap for the share thumbnail. Until it arrives,
        // presenter.bitmap keeps its previous value.
        Glide.with(this).asBitmap().load("https://gw.alicdn.com/tfscom/" + presenter.filmInfoBean.filmInfo.cover + "_500x500.jpg").into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                filmIv.setImageBitmap(resource);
                presenter.bitmap = resource;
            }
        });
        // The play button is hidden, so playback starts from initVideoView's "playVideo" check or
        // from an earlier click.
        playVideoBtn.setVisibility(View.GONE);
        filmName.setText(filmInfoBean.filmInfo.name);
        filmSort.setText(filmInfoBean.filmInfo.type);


        // The director line is shown only when the text is non-empty; otherwise the row is hidden.
        if (filmInfoBean.filmInfo.director != null && filmInfoBean.filmInfo.director.length() != 0) {
            filmDirector.setText(getString(R.string.direct) + "：" + filmInfoBean.filmInfo.director);
        } else {
            filmDirector.setVisibility(View.GONE);
        }

        if (filmInfoBean.filmInfo.leading_role != null && filmInfoBean.filmInfo.leading_role.length() != 0) {
            filmActors.setText(getString(R.string.actors) + filmInfoBean.filmInfo.leading_role);
        } else {
            filmActors.setVisibility(View.GONE);
        }

        // A duration of "120" gives the country, then "/120", then the minute label. A null
        // duration or "0" gives the country alone.
        if (filmInfoBean.filmInfo.duration != null && !filmInfoBean.filmInfo.duration.equals("0")) {
            filmSourceAndTime.setText(filmInfoBean.filmInfo.country + "/" + filmInfoBean.filmInfo.duration + getString(R.string.minute));
        } else {
            filmSourceAndTime.setText(filmInfoBean.filmInfo.country);
        }

        // release_time is treated as seconds. The 1000L literal makes the product a long, so
        // 1600000000 becomes 1600000000000 without int overflow before it is formatted as
        // yyyy-MM-dd.
        filmUpcomingTime.setText(DateUtil.stampToDate(filmInfoBean.filmInfo.release_time * 1000L, "yyyy-MM-dd") + getString(R.string.film_released));

        filmIntroduce.setText(filmInfoBean.filmInfo.description);


    }

    /**
     * 初始化视频播放器
     */
    private void initVideoView() {
        // The title is the film name plus the localized preview suffix. It reads
        // presenter.filmInfoBean, so it is valid only after a successful load.
        mMediaController.setTitle(presenter.filmInfoBean.filmInfo.name + getResources().getString(R.string.preview));
        videoView.requestFocus();
        videoView.setMediaController(mMediaController);
        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                // Entering fullscreen hides the status bar and every section around the player. It
                // also disables pull-to-refresh so vertical drags on the video do not start a
                // reload, then stretches the container to match its parent.
                if (isFullscreen) {
                    ImmersionBar.hideStatusBar(getWindow());
                    refreshLayout.setEnabled(false);
                    view.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                    alllayout.setVisibility(View.GONE);
                    buyBtn.setVisibility(View.GONE);
                    wantSeeandCommentlayout.setVisibility(View.GONE);

                    ViewGroup.LayoutParams layoutParams = videoViewLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoViewLayout.setLayoutParams(layoutParams);
                } else {
                    // Leaving fullscreen shows those views again, re-enables refresh, and sets the
                    // container back to 215dp, converted to pixels by UIUtils.dip2px.
                    ImmersionBar.showStatusBar(getWindow());
                    refreshLayout.setEnabled(true);
                    view.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    alllayout.setVisibility(View.VISIBLE);
                    buyBtn.setVisibility(View.VISIBLE);
                    wantSeeandCommentlayout.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams layoutParams = videoViewLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = UIUtils.dip2px(FilmDetailsActivity.this, 215);
                    videoViewLayout.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) { // 视频暂停播放
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) { // 视频视频复播
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {// 开始缓冲（视频播放出现停顿时）
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {// 缓冲结束
            }
        });

        // When the screen was opened with "playVideo" true, playback starts with no click needed.
        if (getIntent().getBooleanExtra("playVideo", false)) {
            videoViewLayout.setVisibility(View.VISIBLE);
            videoView.start();
        }
    }


    /**
     * 初始化影片详情信息
     */
    private void getFilmInfo() {
        FilmInfoVo vo = new FilmInfoVo();
        // The token is added only for a logged-in user; an anonymous request is still sent without
        // it.
        if (isLogin()) {
            vo.token = getUserInfo().token;
        }
        vo.movie_id = getIntent().getStringExtra("moviceId");
        // Paging is sent as page 0 with size 1, and the screen displays only the first comment of
        // the response.
        vo.page = 0;
        vo.size = 1;
        // The movie id goes both inside the value object and as a separate argument to the
        // presenter.
        presenter.getFilmInfo(vo, vo.movie_id, new BaseObserver<ResultBean<FilmDetailsBean>>() {
            @Override
            public void onError(String message) {
                ToastUtil.showShortToast(FilmDetailsActivity.this, message);
                refreshLayout.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ResultBean<FilmDetailsBean> bean) {
                // Success needs both the response flag and non-null content. Otherwise the server
                // message is toasted and the screen keeps whatever it showed before.
                if (bean.isSuccessful() && bean.content != null) {
                    initFilmInfo(bean.content);
                } else {
                    ToastUtil.showShortToast(FilmDetailsActivity.this, bean.message);
                }
                refreshLayout.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // Only the spinner is stopped here; the loading overlay is hidden by onSuccess and
                // onError.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化剧照滚动列表数据
     */
    private void initRecyclePhoto() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclePhoto.setLayoutManager(manager);

        // The adapter is bound to presenter.photoList, the same list that initFilmInfo clears and
        // refills.
        photoAdapter = new FilmPhotoAdapter(R.layout.item_film_preview_pictures, presenter.photoList);
        recyclePhoto.setAdapter(photoAdapter);
        // Auto-scrolling starts at once, while the list is still empty.
        recyclePhoto.start();
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FilmDetailsActivity.this, FilmPicturesActivity.class);
                // Sends the whole stills list and the tapped position, so the pictures screen can
                // open at that still. The cast needs the list's runtime class to be Serializable,
                // or it throws ClassCastException.
                intent.putExtra("picture", (Serializable) presenter.photoList);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Auto-scrolling resumes when the activity comes back from the stopped state. The null
        // check guards against a view that is not bound.
        if (recyclePhoto != null)
            recyclePhoto.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the auto-scroll while the screen is not in the foreground.
        if (recyclePhoto != null)
            recyclePhoto.stop();
    }
    /**
     * 初始化演员列表
     */
    private void initRecycleActors() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleActors.setLayoutManager(manager);
        actorsAdapter = new FilmActorsAdapter(R.layout.item_film_actors, presenter.actorsList);
        recycleActors.setAdapter(actorsAdapter);
        actorsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * 初始化影评列表
     */
    private void initRecycleReply() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleReply.setLayoutManager(manager);
        replyAdapter = new FilmReplyAdapter(R.layout.item_film_reply, presenter.replyList);
        recycleReply.setAdapter(replyAdapter);
        replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every reply row opens the reply thread of the first comment, whatever position
                // was tapped.
                Intent intent = new Intent(FilmDetailsActivity.this, ReplyListActivity.class);
                intent.putExtra("type", presenter.filmInfoBean.comment.get(0).type);
                intent.putExtra("sid", presenter.filmInfoBean.comment.get(0).sid);
                startActivity(intent);
            }
        });
    }

    /**
     * 想看或取消想看
     */
    private void collectionOrCancelMovice(String id) {
        // Needs a logged-in user's token; the onClick caller checks isLogin before calling.
        presenter.collectionOrCancelMovice(getUserInfo().token, id, new BaseObserver<ResultBean<IsOkBean>>() {
            @Override
            public void onError(String message) {
                // A transport error shows the generic error string, not the server message.
                ToastUtil.showShortToast(FilmDetailsActivity.this, getString(R.string.error));
            }

            @Override
            public void onSuccess(ResultBean<IsOkBean> bean) {
                if (bean.isSuccessful()) {
                    // The response flag is mapped the other way round: is_ok true shows the
                    // unchecked icon, and false shows the checked one.
                    if (bean.content.is_ok) {
                        changeWantSeeIvStatus(false);
                    } else {
                        changeWantSeeIvStatus(true);
                    }
                } else if (bean.code == 50003) {
                    Intent intent = new Intent(FilmDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast(FilmDetailsActivity.this, bean.message);

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The only place where the want-to-see icon and label change. true shows the checked drawable
     * with the pressed label; false shows the unchecked pair.
     */
    private void changeWantSeeIvStatus(boolean collection) {
        if (collection) {
            wantSeeIv.setImageResource(R.drawable.want_see_check);
            wantSeeTv.setText(R.string.wanna_see_press);
        } else {
            wantSeeIv.setImageResource(R.drawable.want_see_uncheck);
            wantSeeTv.setText(R.string.wanna_see_normal);
        }
    }

    /**
     * One listener is shared by all five ShareAction calls. A result shows the success toast and
     * an error shows the failure toast; start and cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showShortToast(FilmDetailsActivity.this, getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast(FilmDetailsActivity.this, getString(R.string.share_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK, which needs them to finish share flows that
        // come back to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any FinishEvent posted on the default bus closes this screen. It is delivered on the main
     * thread, so finish runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }


    @Override
    public void onDestroy() {
        // The presenter's disposables are cleared before super.onDestroy, so pending request
        // callbacks stop before the activity is torn down.
        presenter.disposable.clear();
        super.onDestroy();
        // Undoes the registration made in initView, so the default bus no longer holds this
        // activity after destroy.
        EventBus.getDefault().unregister(this);
    }
}
