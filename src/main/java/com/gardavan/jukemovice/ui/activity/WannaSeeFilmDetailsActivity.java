/*
 * Shows the details of one film passed in through the launching intent: poster, names, country and
 * running time, release date, description, an optional horizontal strip of stills and an optional
 * trailer player. initView first stores the film in the presenter's filmInfo. The stills list and
 * player set-up both read that field, so it must be filled before either runs. The player switches
 * between an inline panel and full screen by hiding or showing the layout around it. Tapping a
 * still opens FilmPicturesActivity at that position, with the full list of pictures.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.info.WannaSeeMoviceInfo;
import com.gardavan.jukemovice.presenter.WannaSeeFilmDetailsPresenter;
import com.gardavan.jukemovice.ui.adapter.FilmPhotoAdapter;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.UIUtils;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.Serializable;
import java.util.Arrays;

import me.chensir.expandabletextview.ExpandableTextView;

public class WannaSeeFilmDetailsActivity extends MvpActivity<WannaSeeFilmDetailsPresenter> {

    /**
     * Sits behind the status bar. initStatusBar hands it to ImmersionBar, and full-screen playback
     * hides it along with the title.
     */
    @BindView(R.id.view)
    View view;

    @BindView(R.id.titleLayout)
    RelativeLayout title;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.filmIv)
    ImageView filmIv;
    @BindView(R.id.playVideoBtn)
    ImageView playVideoBtn;
    @BindView(R.id.filmName)
    TextView filmName;
    @BindView(R.id.filmEnglishName)
    TextView filmEnglishName;
    @BindView(R.id.filmSort)
    TextView filmSort;
    @BindView(R.id.filmSourceAndTime)
    TextView filmSourceAndTime;
    @BindView(R.id.filmUpcomingTime)
    TextView filmUpcomingTime;
    @BindView(R.id.filmIntroduce)
    ExpandableTextView filmIntroduce;


    @BindView(R.id.recycle)
    RecyclerView recyclerView;

    @BindView(R.id.videoView)
    UniversalVideoView videoView;

    @BindView(R.id.mMediaController)
    UniversalMediaController mMediaController;
    @BindView(R.id.videoViewLayout)
    FrameLayout videoViewLayout;
    @BindView(R.id.alllayout)
    RelativeLayout alllayout;
    @BindView(R.id.filmPhoto)
    RelativeLayout filmPhoto;

    /**
     * Created only when the film has at least one picture, so it stays null otherwise.
     */
    private FilmPhotoAdapter adapter;
    @Override
    public int getLayout() {
        return R.layout.activity_wanna_see_film_details;
    }

    @Override
    public WannaSeeFilmDetailsPresenter initPresenter() {
        return new WannaSeeFilmDetailsPresenter();
    }

    @Override
    public void initStatusBar() {
        // ImmersionBar uses view as the backing view for the status bar, and alpha 0 makes the bar
        // fully transparent over it.
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarAlpha(0)
                .addViewSupportTransformColor(view)
                .init();
    }

    @Override
    public void initData() {

    }

    /**
     * Pull-to-refresh is disabled first and stays disabled, including after the player leaves
     * fullscreen.
     */
    @Override
    public void initView() {
        initRefreshLayout();
        initFilmInfo();
    }

    @OnClick({R.id.back, R.id.shareBtn, R.id.playVideoBtn})
    public void onClick(View view) {
        // The player panel is shown here before playback starts. playVideoBtn is visible only when
        // a trailer exists, so by the time it can be tapped initVideoView has already set the
        // video path.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.playVideoBtn:
                videoViewLayout.setVisibility(View.VISIBLE);
                videoView.start();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化刷新列表
     */
    private void  initRefreshLayout() {
        refreshLayout.setEnabled(false);
    }
    private void  initFilmInfo() {
        // The intent must carry a WannaSeeMoviceInfo under the key "filmInfo". Without it,
        // filmInfo is null and the picture check below throws NullPointerException.
        Intent intent = getIntent();
        presenter.filmInfo =  (WannaSeeMoviceInfo)intent.getSerializableExtra("filmInfo");
        // A null picture array and an empty one both skip the stills list, which leaves filmPhoto
        // with the visibility set in the layout.
        if(presenter.filmInfo.picture != null &&  presenter.filmInfo.picture.length != 0){
            initRecycle();
        }
        // cover is appended to a fixed base string. The placeholder drawable shows until the image
        // loads, and centerCrop then fills filmIv.
        Glide.with(this).load("https://platform.movies.example"+presenter.filmInfo.cover).placeholder(R.drawable.shape_image_default).centerCrop().into(filmIv);

        // A null or empty trailer hides the play button and never sets up the player. In that case
        // the playVideo extra read in initVideoView is never checked.
        if(presenter.filmInfo.trailer != null && presenter.filmInfo.trailer.length() != 0){
            playVideoBtn.setVisibility(View.VISIBLE);
            initVideoView();
        }else {
            playVideoBtn.setVisibility(View.GONE);
        }
        filmName.setText(presenter.filmInfo.name);
        filmEnglishName.setText(presenter.filmInfo.english_name);
        // For example, country "A" and duration 120 give "A/120" followed by the R.string.minute
        // text.
        filmSourceAndTime.setText(presenter.filmInfo.country+"/"+presenter.filmInfo.duration+getString(R.string.minute));
        // The 1000L factor turns release_time from seconds into milliseconds and keeps the product
        // long. For example, a value of 1 becomes 1000 ms, which is then formatted as a
        // year-month-day date.
        filmUpcomingTime.setText(DateUtil.stampToDate(presenter.filmInfo.release_time * 1000L,"yyyy-MM-dd"));
        filmIntroduce.setText(presenter.filmInfo.desc);

    }
    private void initVideoView() {
        // The controller's title is the film name followed directly by the R.string.preview text.
        mMediaController.setTitle(presenter.filmInfo.name + getResources().getString(R.string.preview));
        videoView.setVideoPath("https://platform.movies.example"+presenter.filmInfo.trailer);
        videoView.requestFocus();
        videoView.setMediaController(mMediaController);
        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {

                // Full screen hides the status bar, the placeholder view, the title and alllayout,
                // and stretches videoViewLayout to fill its parent in both directions.
                if (isFullscreen) {
                    ImmersionBar.hideStatusBar(getWindow());
                    refreshLayout.setEnabled(false);
                    view.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                    alllayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = videoViewLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoViewLayout.setLayoutParams(layoutParams);
                } else {
                    // Going back inline restores the hidden views. It returns the panel to full
                    // width and to a height of 215dp, converted to pixels by UIUtils.dip2px.
                    ImmersionBar.showStatusBar(getWindow());
                    refreshLayout.setEnabled(false);
                    view.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    alllayout.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = videoViewLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = UIUtils.dip2px(WannaSeeFilmDetailsActivity.this,215);
                    videoViewLayout.setLayoutParams(layoutParams);

                }
            }
            @Override
            public void onPause(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {

            }
        });
        Intent intent = getIntent();
        // A true playVideo extra opens the panel and starts playback at once, just as a tap on
        // playVideoBtn would.
        if(intent.getBooleanExtra("playVideo",false)){
            videoViewLayout.setVisibility(View.VISIBLE);
            videoView.start();
        }
    }
    /**
     * 初始化图片列表
     */
    private void  initRecycle() {
        filmPhoto.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the stills scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Arrays.asList wraps the picture array as a fixed-size list backed by it, so no copy is
        // made for the adapter.
        adapter = new FilmPhotoAdapter(R.layout.item_film_preview_pictures,Arrays.asList(presenter.filmInfo.picture));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WannaSeeFilmDetailsActivity.this, FilmPicturesActivity.class);
                // The whole list and the tapped index go to FilmPicturesActivity. The cast selects
                // the Serializable overload of putExtra, and the list that Arrays.asList returns
                // does implement Serializable.
                intent.putExtra("picture",(Serializable) Arrays.asList(presenter.filmInfo.picture));
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
    }
}
