/*
 * Shows a not-yet-released film, received as a serialized extra, and lists the cinemas playing it,
 * grouped in tabs and filterable by area. The film fields fill the header and, when a trailer path
 * is present, set up the video player. A request through the presenter then loads the play list
 * for the current city and location. The presenter holds the lists that the two adapters display
 * (cinemaList, allCinemaList, areaList, allPalyCinemaList), so changes to them here are followed
 * by notifyDataSetChanged. Pull to refresh, a city event, tab selection and area selection each
 * rebuild those lists; EventBus registration starts in initView and ends in onDestroy.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.AdvanceSaleFilmBean;
import com.gardavan.jukemovice.entity.bean.FilmAllPlayBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.FilmAllPlayCinemaVo;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.event.FinishEvent;
import com.gardavan.jukemovice.presenter.AdvanceSaleFilmDetailsPresenter;
import com.gardavan.jukemovice.ui.adapter.AreaAdapter;
import com.gardavan.jukemovice.ui.adapter.CinemaAdapter;
import com.gardavan.jukemovice.ui.adapter.EmptyViewPagerAdapter;
import com.gardavan.jukemovice.util.DateUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import me.chensir.expandabletextview.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 即将上映电影详情
 */

public class AdvanceSaleFilmDetailsActivity extends MvpActivity<AdvanceSaleFilmDetailsPresenter> {


    /**
     * Title bar, hidden while the trailer is fullscreen and shown again when it leaves fullscreen.
     */
    @BindView(R.id.titleLayout)
    RelativeLayout title;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.videoViewLayout)
    FrameLayout videoViewLayout;
    @BindView(R.id.videoView)
    UniversalVideoView videoView;
    @BindView(R.id.mMediaController)
    UniversalMediaController mMediaController;

    /**
     * Status bar spacer handed to ImmersionBar, also hidden in fullscreen.
     */
    @BindView(R.id.view)
    View view;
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

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;

    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.areaTv)
    TextView areaTv;
    /**
     * Content below the video, hidden in fullscreen so the player can fill the screen.
     */
    @BindView(R.id.alllayout)
    RelativeLayout alllayout;
    /**
     * Shown only after the first successful play-list load.
     */
    @BindView(R.id.cinemaLayout)
    RelativeLayout cinemaLayout;
    /**
     * Area dropdown, toggled by the area button and hidden whenever the area list is rebuilt or an
     * area is picked.
     */
    @BindView(R.id.areaLayout)
    LinearLayout areaLayout;
    @BindView(R.id.recycleArea)
    RecyclerView recyclerArea;

    /**
     * Built over presenter lists in initRecycle and initRecycleArea, and refreshed with
     * notifyDataSetChanged after those lists change.
     */
    private CinemaAdapter cinemaAdapter;
    private AreaAdapter areaAdapter;
    private EmptyViewPagerAdapter viewPagerAdapter;


    @Override
    public int getLayout() {
        return R.layout.activity_film_details;
    }

    @Override
    public AdvanceSaleFilmDetailsPresenter initPresenter() {
        return new AdvanceSaleFilmDetailsPresenter(this);
    }

    @Override
    public void initStatusBar() {
        // Makes the status bar fully transparent, with view standing in for its height.
        ImmersionBar.with(this).statusBarView(view).statusBarAlpha(0F).addViewSupportTransformColor(view).init();
    }

    @Override
    public void initView() {
        // Registration is needed for changeCityEvent and finishEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initFilmInfo();
        initRecycle();
        initRecycleArea();
    }

    @Override
    public void initData() {
        // The city must be set before getFilmAllPlay, which copies presenter.city into the
        // request.
        presenter.city = getCityInfo().getCityName();
        cityTv.setText(presenter.city);
        getFilmAllPlay();
    }

    @OnClick({R.id.back, R.id.areaBtn, R.id.cityBtn, R.id.playVideoBtn, R.id.shareBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cityBtn:
                Intent intent1 = new Intent(this, CityActivity.class);
                // Opened with isChangeCity false; changeCityEvent only handles events whose
                // isChangeCity is false.
                intent1.putExtra("isChangeCity", false);
                startActivity(intent1);
                break;
            case R.id.areaBtn:
                // Toggles the dropdown: visible becomes gone, anything else becomes visible.
                if (areaLayout.getVisibility() == View.VISIBLE) {
                    areaLayout.setVisibility(View.GONE);
                } else {
                    areaLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.playVideoBtn:
                // A trailer started here can still be hidden by a later successful load (see the
                // video check in getFilmAllPlay).
                videoViewLayout.setVisibility(View.VISIBLE);
                videoView.start();
                break;
            default:
                break;
        }
    }


    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Reloads the play list; the spinner is turned off in the request's success and error
        // callbacks.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFilmAllPlay();
            }
        });
    }

    private void initFilmInfo() {
        // Requires the filmInfo extra; every later step, including getFilmAllPlay, reads
        // presenter.filmInfo.
        presenter.filmInfo = (AdvanceSaleFilmBean.AdvanceSaleFilmInfo) getIntent().getSerializableExtra("filmInfo");
        Glide.with(this).load("https://platform.example" + presenter.filmInfo.cover)
                .placeholder(R.drawable.shape_image_default)
                .centerCrop()
                .into(filmIv);
        // A null or empty trailer hides the play button and skips initVideoView, so the player
        // never gets a path.
        if (presenter.filmInfo.trailer == null || presenter.filmInfo.trailer.length() == 0) {
            playVideoBtn.setVisibility(View.GONE);
        } else {
            playVideoBtn.setVisibility(View.VISIBLE);
            initVideoView();
        }
        filmName.setText(presenter.filmInfo.name);
        filmEnglishName.setText(presenter.filmInfo.english_name);
        // Joins labels with single spaces: {"Action", "Comedy"} gives "Action Comedy"; an empty
        // array leaves "".
        String s = "";
        //标签
        for (int i = 0; i < presenter.filmInfo.label.length; i++) {
            if (i != 0) {
                s = s + " " + presenter.filmInfo.label[i];
            } else {
                s = s + presenter.filmInfo.label[i];
            }
        }
        filmSort.setText(s);
        // Shows source, a slash, the length, then the minute string, e.g. source "X" and length
        // 120 give "X/120" plus that string.
        filmSourceAndTime.setText(presenter.filmInfo.source + "/" + presenter.filmInfo.length + getString(R.string.minute));//分钟
        // release_time is in seconds; the long multiplier avoids int overflow, since 1,700,000,000
        // × 1000 exceeds the int range.
        filmUpcomingTime.setText(DateUtil.stampToDate(presenter.filmInfo.release_time * 1000L, "yyyy-MM-dd"));//即将上映
        filmIntroduce.setText(presenter.filmInfo.sketch);
    }

    private void initVideoView() {
        // Player title is the film name followed by the preview string.
        mMediaController.setTitle(presenter.filmInfo.name + getResources().getString(R.string.preview));//预告片
        videoView.setVideoPath("https://platform.example" + presenter.filmInfo.trailer);
        videoView.requestFocus();
        videoView.setMediaController(mMediaController);
        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onScaleChange(boolean isFullscreen) {
                // Fullscreen disables pull to refresh, hides the status bar and surrounding views,
                // and stretches the video container to the parent.
                if (isFullscreen) {
                    ImmersionBar.hideStatusBar(getWindow());//隐藏状态栏
                    refreshLayout.setEnabled(false);
                    view.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                    alllayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = videoViewLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoViewLayout.setLayoutParams(layoutParams);
                } else {
                    ImmersionBar.showStatusBar(getWindow());
                    refreshLayout.setEnabled(true);
                    view.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    alllayout.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = videoViewLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = UIUtils.dip2px(AdvanceSaleFilmDetailsActivity.this, 215);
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
        // Starting with playVideo true plays the trailer at once instead of waiting for the play
        // button.
        if (getIntent().getBooleanExtra("playVideo", false)) {
            videoViewLayout.setVisibility(View.VISIBLE);
            videoView.start();
        }
    }

    /**
     * Sends the current city, optional location and the film's movie number, then rebuilds tabs,
     * cinema list and area list from the reply.
     */
    private void getFilmAllPlay() {
        // The spinner is turned off in both onSuccess and onError; onFinish does nothing.
        refreshLayout.setRefreshing(true);
        FilmAllPlayCinemaVo vo = new FilmAllPlayCinemaVo();
        vo.city = presenter.city;
        // Location is sent only when both coordinates are known; otherwise only the city is sent.
        if (App.lat != null && App.lng != null) {
            vo.lat = App.lat;
            vo.lng = App.lng;
        }
        vo.movie_number = presenter.filmInfo.moviceNumber;
        presenter.getFilmAllPlay(vo, new BaseObserver<ResultBean<FilmAllPlayBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmAllPlayBean> baseResult) {
                if (baseResult.isSuccessful()) {
                    // The area list is about to be rebuilt, so the label returns to the all-areas
                    // text and the dropdown closes.
                    areaTv.setText(getResources().getString(R.string.area_tv));//所有商圈
                    areaLayout.setVisibility(View.GONE);
                    // The lines after this read allPalyCinemaList, titleList and mTitles, so it
                    // must run first.
                    presenter.initTabTitle(baseResult.content.filmPlayInfoList);
                    // initViewPager must run before initTab: setViewPager with titles needs the
                    // pager to already have an adapter, and the title count must match its page
                    // count.
                    initViewPager();
                    initTab();
                    presenter.cinemaList.clear();
                    presenter.allCinemaList.clear();
                    // Both lists start from the first tab's cinemas: cinemaList is what the
                    // adapter shows and area selection works on, allCinemaList keeps the same
                    // entries.
                    presenter.cinemaList.addAll(presenter.allPalyCinemaList.get(0));
                    presenter.allCinemaList.addAll(presenter.allPalyCinemaList.get(0));
                    // Called after cinemaList is refilled.
                    presenter.changeAreaList();
                    cinemaAdapter.notifyDataSetChanged();
                    areaAdapter.notifyDataSetChanged();
                    cinemaLayout.setVisibility(View.VISIBLE);
                    // With playVideo true and presenter.showVideoView set, one load keeps the
                    // playing trailer and clears the flag; any later successful load, or any load
                    // without playVideo, pauses, rewinds and hides a visible player.
                    if (videoViewLayout.getVisibility() == View.VISIBLE) {
                        if (getIntent().getBooleanExtra("playVideo", false)) {
                            if (presenter.showVideoView) {
                                presenter.showVideoView = false;
                            } else {
                                videoView.pause();
                                videoView.seekTo(0);
                                videoViewLayout.setVisibility(View.GONE);
                            }
                        } else {
                            videoView.pause();
                            videoView.seekTo(0);
                            videoViewLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A reply that is not successful only shows the error toast; the lists keep
                    // their previous contents.
                    ToastUtil.showShortToast(AdvanceSaleFilmDetailsActivity.this, getString(R.string.error));//错误
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShortToast(AdvanceSaleFilmDetailsActivity.this, getString(R.string.error));//错误
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void initTab() {
        tabLayout.setViewPager(viewPager, presenter.mTitles);
        // Each tab swaps cinemaList for that tab's entry in allPalyCinemaList, indexed by tab
        // position, and resets the area filter and label.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                areaLayout.setVisibility(View.GONE);
                presenter.cinemaList.clear();
                presenter.cinemaList.addAll(presenter.allPalyCinemaList.get(position));
                areaTv.setText(getResources().getString(R.string.area_tv));
                presenter.changeAreaList();
                areaAdapter.notifyDataSetChanged();
                cinemaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Selects the first tab to match cinemaList, which was just loaded from index 0.
        tabLayout.setCurrentTab(0);
        tabLayout.notifyDataSetChanged();
    }

    private void initViewPager() {
        viewPagerAdapter = new EmptyViewPagerAdapter(this, presenter.titleList);
        viewPager.setAdapter(viewPagerAdapter);
    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Keeps the list from running its own nested scroll inside the page.
        recyclerView.setNestedScrollingEnabled(false);
        cinemaAdapter = new CinemaAdapter(R.layout.item_home_cinema, presenter.cinemaList);
        recyclerView.setAdapter(cinemaAdapter);
        cinemaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cinema details require login; otherwise the login screen opens and nothing else
                // is passed.
                if (isLogin()) {
                    Intent intent = new Intent(AdvanceSaleFilmDetailsActivity.this, CinemaFilmActivity.class);
                    // movie_id is looked up in cinemaMap by cinema title, so two cinemas with the
                    // same title get the same id.
                    intent.putExtra("movie_id", presenter.cinemaMap.get(presenter.cinemaList.get(position).title));
                    intent.putExtra("cinema_id", presenter.cinemaList.get(position).id);
                    intent.putExtra("cinema_name", presenter.cinemaList.get(position).title);
                    intent.putExtra("cinema_address", presenter.cinemaList.get(position).address);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AdvanceSaleFilmDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void initRecycleArea() {
        // Three areas per row, e.g. seven areas take three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerArea.setLayoutManager(manager);
        areaAdapter = new AreaAdapter(R.layout.item_area, presenter.areaList);
        recyclerArea.setAdapter(areaAdapter);
        areaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes areaList directly, so it must match what areaAdapter was
                // last notified with.
                String area = presenter.areaList.get(position).area;
                areaTv.setText(area);
                areaLayout.setVisibility(View.GONE);
                // The presenter narrows the cinemas to the chosen area; only cinemaAdapter is
                // refreshed afterwards.
                presenter.selectAreaCinema(area);
                cinemaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCityEvent(CityEvent event) {
        // Events flagged isChangeCity are ignored here.
        if (event.isChangeCity()) {
            return;
        }
        presenter.city = event.getCityInfo().getCityName();
        cityTv.setText(presenter.city);
        areaTv.setText(getResources().getString(R.string.area_tv));
        // Clearing all three lists before the request keeps the old city's cinemas and areas off
        // screen while the new ones load.
        presenter.cinemaList.clear();
        presenter.allCinemaList.clear();
        presenter.areaList.clear();
        cinemaAdapter.notifyDataSetChanged();
        areaAdapter.notifyDataSetChanged();
        getFilmAllPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        // Any FinishEvent closes this screen.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
