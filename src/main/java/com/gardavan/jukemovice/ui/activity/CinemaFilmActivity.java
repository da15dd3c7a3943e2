/*
 * Shows one cinema's screening page: a header filled from the launching intent's extras, a
 * horizontal gallery of that cinema's films and a tab-linked pager of showtimes. initData asks the
 * presenter for all films and showtimes, copies the films into presenter.filmInfoList and builds
 * the gallery and pager. Picking another film in the gallery calls getFilmPlayTime, which requests
 * again with that film's id and rebuilds the tabs. The presenter's fields (filmInfoList,
 * filmPosition, viewPagerList, mTitles, cinemaPhone, filmIv) carry state between callbacks.
 * Tapping a showtime opens seat selection when logged in, otherwise login, and a FinishEvent
 * posted on EventBus closes the screen.
 */
package com.gardavan.jukemovice.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.bean.CinemaAllFilmBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;
import com.gardavan.jukemovice.entity.vo.CinemaAllFilmVo;
import com.gardavan.jukemovice.event.FinishEvent;
import com.gardavan.jukemovice.presenter.CinemaFilmPresenter;
import com.gardavan.jukemovice.ui.adapter.FilmIvAdapter;
import com.gardavan.jukemovice.ui.adapter.PlayTimeViewPagerAdapter;
import com.gardavan.jukemovice.ui.view.CustomViewPager;
import com.gardavan.jukemovice.util.PriceUtil;
import com.gardavan.jukemovice.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：影院排片界面
 */
public class CinemaFilmActivity extends MvpActivity<CinemaFilmPresenter> {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.cinemaName)
    TextView cinemaName;
    @BindView(R.id.cinemaAddress)
    TextView cinemaAddress;
    @BindView(R.id.galleryRecycle)
    RecyclerView galleryRecycle;
    @BindView(R.id.fuzzyIv)
    ImageView fuzzyIv;
    @BindView(R.id.filmName)
    TextView filmName;
    @BindView(R.id.filmDetailTv)
    TextView filmDetailTv;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.notDataLayout)
    RelativeLayout notDataLayout;

    /**
     * Created in initRecycle over presenter.filmInfoList, so it only exists once a film list with
     * at least one entry has arrived.
     */
    private FilmIvAdapter filmIvAdapter;
    /**
     * Stays null until initViewPager runs, and getFilmPlayTime relies on that null to decide
     * between refreshing this adapter and building the pager for the first time.
     */
    private PlayTimeViewPagerAdapter playTimeViewPagerAdapter;
    /**
     * Used by the phone button to request the call-phone permission before dialing.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayout() {
        return R.layout.activity_cinema_film;
    }

    @Override
    public CinemaFilmPresenter initPresenter() {
        return new CinemaFilmPresenter(this);
    }

    @Override
    public void initStatusBar() {
        // Dark status-bar text, with the bound view used as the status-bar area.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initView() {
        // Registration here is balanced by the unregister in onDestroy, so finishEvent can run
        // only while the activity is alive.
        rxPermissions = new RxPermissions(this);
        EventBus.getDefault().register(this);

        // The name must be stored on the presenter before initCinemaInfo, which reads it back from
        // there.
        presenter.cinemaName = getIntent().getStringExtra("cinema_name");
        initCinemaInfo();
    }

    @Override
    public void initData() {
        // Without a cinema id the request is never sent and the loading view is never shown.
        int cinema_id = getIntent().getIntExtra("cinema_id", -1);
        if (cinema_id == -1) return;

        CinemaAllFilmVo cinemaAllFilmVo = new CinemaAllFilmVo();
        cinemaAllFilmVo.cinema_id = cinema_id;
        // A non-empty movie_id asks for that film's showtimes first; otherwise show_id stays
        // unset.
        if (getIntent().getStringExtra("movie_id") != null && getIntent().getStringExtra("movie_id").length() != 0)
            cinemaAllFilmVo.show_id = getIntent().getStringExtra("movie_id");
        cinemaAllFilmVo.city_code = getIntent().getStringExtra("city_code");
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.getCinemaAllFilm(cinemaAllFilmVo, new BaseObserver<ResultBean<CinemaAllFilmBean>>() {
            @Override
            public void onSuccess(ResultBean<CinemaAllFilmBean> bean) {
                // The loading view is hidden on every reply, successful or not.
                loadingLayout.setVisibility(View.GONE);
                if (bean.isSuccessful()) {
                    if (bean.content.filmInfoList != null && bean.content.filmInfoList.size() > 0) {
                        presenter.filmInfoList.clear();
                        presenter.filmInfoList.addAll(bean.content.filmInfoList);
                        // When movie_id is given, the gallery opens on the film with the same id;
                        // if no id matches, initRecycle is never called and the gallery stays
                        // empty.
                        if (getIntent().getStringExtra("movie_id") != null && getIntent().getStringExtra("movie_id").length() != 0) {
                            for (int i = 0; i < presenter.filmInfoList.size(); i++) {
                                if (presenter.filmInfoList.get(i).id.equals(getIntent().getStringExtra("movie_id"))) {
                                    presenter.filmPosition = i;
                                    initRecycle(i);
                                    break;
                                }
                            }
                        } else {
                            initRecycle(-1);
                        }
                    } else {
                        // An empty or null film list shows the no-data layout, yet the showtime
                        // list below is still processed.
                        notDataLayout.setVisibility(View.VISIBLE);
                    }
                    if (bean.content.filmPlayTimeList != null) {
                        presenter.other_film = bean.content.filmPlayTimeList;
                        // initTabTitle fills presenter.mTitles and presenter.viewPagerList from
                        // the showtime list, which the two checks below depend on.
                        presenter.initTabTitle(bean.content.filmPlayTimeList, getIntent().getBooleanExtra("isEndorse", false));
                        if (presenter.viewPagerList != null && presenter.viewPagerList.size() != 0) {
                            initViewPager();
                        }
                        if (presenter.mTitles != null && presenter.mTitles.length != 0) {
                            tabLayout.setViewPager(viewPager, presenter.mTitles);
                            // The loop does not break, so if several titles equal the "tab" extra,
                            // the last one becomes the current tab.
                            for (int i = 0; i < presenter.mTitles.length; i++) {
                                if (presenter.mTitles[i].equals(getIntent().getStringExtra("tab"))) {
                                    tabLayout.setCurrentTab(i, true);
                                }
                            }
                        }
                    }
                } else {
                    // Reply code 50003 sends the user to LoginActivity and closes this screen; any
                    // other failure only shows the server message.
                    if (bean.code == 50003) {
                        ToastUtil.showShortToast(CinemaFilmActivity.this, bean.message);
                        Intent intent = new Intent(CinemaFilmActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(CinemaFilmActivity.this, bean.message);
                    }
                }
            }

            @Override
            public void onError(String e) {
                // A network error toasts a generic message and leaves the lists unchanged.
                ToastUtil.showShortToast(CinemaFilmActivity.this, getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @OnClick({R.id.back, R.id.phoneIv, R.id.goodsShopBtn, R.id.locationIv, R.id.vipCardBtn, R.id.para})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.phoneIv:
                // The dial intent is started only when the permission is granted and a non-empty
                // phone number came in the extras.
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                if (presenter.cinemaPhone != null && !presenter.cinemaPhone.equals("")) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + presenter.cinemaPhone));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtil.showShortToast(this, getString(R.string.no_permission));
                            }
                        });
                break;
            // The cinema id is passed on unchanged, including the -1 default when the extra is
            // absent.
            case R.id.vipCardBtn: {
                Intent intent = new Intent(this, VipCardActivity.class);
                intent.putExtra("cinema_id", getIntent().getIntExtra("cinema_id", -1));
                startActivity(intent);
                break;
            }
            case R.id.goodsShopBtn: {
                Intent intent = new Intent(CinemaFilmActivity.this, GoodsShopActivity.class);
                intent.putExtra("cinema_id", getIntent().getIntExtra("cinema_id", -1));
                intent.putExtra("cinema_name", presenter.cinemaName);
                startActivity(intent);
                break;
            }
            case R.id.locationIv:
                // Navigation needs both the GPS and the network provider enabled; if either one is
                // off, a dialog offers the system location settings instead.
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // 判断GPS和网络定位是否都已开启
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    Intent intent = new Intent(this, CinemaNavigationMapActivity.class);
                    intent.putExtra("cinemaAddress", getIntent().getStringExtra("cinema_address"));
                    intent.putExtra("cinema_lng", getIntent().getStringExtra("cinema_lng"));
                    intent.putExtra("cinema_lat", getIntent().getStringExtra("cinema_lat"));
                    startActivity(intent);
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("未打开定位功能，请先开启定位功能。")
                            .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // The request code 0 is not read anywhere in this class.
                                    startActivityForResult(intent, 0);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                break;
            // This button is bound but does nothing.
            case R.id.para:
                break;
        }
    }

    private void initCinemaInfo() {
        // The address and phone number come straight from intent extras, and the phone number is
        // kept on the presenter for the phone button.
        cinemaName.setText(presenter.cinemaName);
        cinemaAddress.setText(getIntent().getStringExtra("cinema_address"));
        presenter.cinemaPhone = getIntent().getStringExtra("cinema_phone");
    }

    /**
     * A position of -1 means no film was preselected, so the layout manager attaches without a
     * start position.
     */
    private void initRecycle(int position) {
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
        if (position != -1) {
            layoutManager.attach(galleryRecycle, position);
        } else {
            layoutManager.attach(galleryRecycle);
        }
        layoutManager.setItemTransformer(new ScaleTransformer());
        filmIvAdapter = new FilmIvAdapter(R.layout.item_film_iv, presenter.filmInfoList);
        galleryRecycle.setAdapter(filmIvAdapter);
        filmIvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a film only scrolls it to the centre; the selection listener below then
                // does the actual loading.
                galleryRecycle.smoothScrollToPosition(position);
            }
        });
        layoutManager.canScrollHorizontally();
        // With this flag the selection callback also fires while a fling is still moving.
        layoutManager.setCallbackInFling(true);
        layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position1) {
                // While presenter.isFirst is false, the first selection only sets it to true and
                // fetches nothing, because the showtimes already arrived with initData's reply;
                // each later selection stores the position and reloads showtimes for that film.
                if (presenter.isFirst) {
                    presenter.filmPosition = position1;
                    getFilmPlayTime(presenter.filmInfoList.get(position1).id);
                } else {
                    presenter.isFirst = true;
                }
                // The cover is kept for the seat-selection intent and also drives the blurred
                // backdrop, loaded with blur radius 25 and sampling 10.
                presenter.filmIv = presenter.filmInfoList.get(position1).cover;
                Glide.with(CinemaFilmActivity.this).load("https://gw.alicdn.com/tfscom/" + presenter.filmInfoList.get(position1).cover + "_500x500.jpg").apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 10))).into(fuzzyIv);
                filmName.setText(presenter.filmInfoList.get(position1).name);
                // Only the first comma-separated type is shown; for a type of "A,B" and a duration
                // of 120, the line reads "120" plus the minute string, then " | A | " and the
                // leading role.
                String[] split = presenter.filmInfoList.get(position1).type.split(",");
                filmDetailTv.setText(presenter.filmInfoList.get(position1).duration + getString(R.string.minute) + " | " + split[0] + " | " + presenter.filmInfoList.get(position1).leading_role);
            }
        });
    }

    /**
     * Used after a reload: the tabs are rebound to the new titles and reset to the first tab.
     */
    private void initTab() {
        if (presenter.mTitles != null && presenter.mTitles.length != 0) {
            tabLayout.setViewPager(viewPager, presenter.mTitles);
            tabLayout.setCurrentTab(0);
            tabLayout.notifyDataSetChanged();
        }
    }

    private void initViewPager() {
        // The adapter is given the pager itself as well as presenter.viewPagerList, so later
        // clears and refills of that list show after notifyDataSetChanged.
        playTimeViewPagerAdapter = new PlayTimeViewPagerAdapter(this, presenter.viewPagerList);
        playTimeViewPagerAdapter.setViewPager(viewPager);
        viewPager.setAdapter(playTimeViewPagerAdapter);
        // Sizes the pager for page 0 now, and onPageSelected repeats this for each newly selected
        // page.
        viewPager.resetHeight(0);
        // Keeps up to four pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        playTimeViewPagerAdapter.setOnClickListener(new PlayTimeViewPagerAdapter.OnClickListener() {
            @Override
            public void OnClick(View view, int position, int filmPosition, FilmPlayTimeInfo filmPlayTimeInfo) {
                // Without a login, the tap only opens LoginActivity and no showtime data is passed
                // on.
                if (isLogin()) {
                    Intent intent = new Intent(CinemaFilmActivity.this, ChooseSeatActivity.class);
                    intent.putExtra("schedule_id", filmPlayTimeInfo.schedule_id);
                    intent.putExtra("cinema_id", filmPlayTimeInfo.cinema_id);
                    Gson gson = new Gson();
                    // A price of 0 means the showtime has per-area prices, so the area list goes
                    // as JSON; otherwise the single price is formatted by PriceUtil.
                    if (filmPlayTimeInfo.price == 0) {
                        intent.putExtra("scheduleAreaPriceInfoList", gson.toJson(filmPlayTimeInfo.scheduleAreaPriceInfoList));
                    } else {
                        intent.putExtra("price", PriceUtil.toPriceString(filmPlayTimeInfo.price));
                    }
                    // All showtime pages, titles and the tapped page index are passed, letting the
                    // next screen show the same showtimes.
                    intent.putExtra("other_film", gson.toJson(presenter.viewPagerList));
                    intent.putExtra("title", presenter.mTitles);
                    intent.putExtra("viewPagerPosition", position);
                    intent.putExtra("cinema_name", presenter.cinemaName);
                    // presenter.filmPosition picks the film last selected in the gallery or
                    // matched from movie_id.
                    intent.putExtra("filmInfo", gson.toJson(presenter.filmInfoList.get(presenter.filmPosition)));
                    intent.putExtra("filmPlayTimeInfo", gson.toJson(filmPlayTimeInfo));
                    intent.putExtra("filmIv", presenter.filmIv);
                    intent.putExtra("film_position", filmPosition);
                    // Rebooking details from this screen's own intent are passed through
                    // unchanged.
                    intent.putExtra("isEndorse", getIntent().getBooleanExtra("isEndorse", false));
                    intent.putExtra("endorse_order_id", getIntent().getStringExtra("endorse_order_id"));
                    intent.putExtra("seatSize", getIntent().getStringExtra("seatSize"));
                    intent.putExtra("play_id", filmPlayTimeInfo.play_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CinemaFilmActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Clearing viewPagerList and notifying the adapter empties the old showtimes, and the tabs are
     * hidden until the new reply arrives.
     */
    private void getFilmPlayTime(String show_id) {
        loadingLayout.setVisibility(View.VISIBLE);
        int cinema_id = getIntent().getIntExtra("cinema_id", -1);
        // Returns before clearing anything when the cinema id extra is missing.
        if (cinema_id == -1) return;
        presenter.viewPagerList.clear();
        if (playTimeViewPagerAdapter != null) playTimeViewPagerAdapter.notifyDataSetChanged();
        tabLayout.setVisibility(View.INVISIBLE);

        CinemaAllFilmVo cinemaAllFilmVo = new CinemaAllFilmVo();
        cinemaAllFilmVo.cinema_id = cinema_id;
        cinemaAllFilmVo.show_id = show_id;
        cinemaAllFilmVo.city_code = getIntent().getStringExtra("city_code");
        presenter.getCinemaAllFilm(cinemaAllFilmVo, new BaseObserver<ResultBean<CinemaAllFilmBean>>() {
            @Override
            public void onSuccess(ResultBean<CinemaAllFilmBean> bean) {
                if (bean.isSuccessful()) {
                    if (bean.content.filmPlayTimeList != null) {
                        presenter.initTabTitle(bean.content.filmPlayTimeList, getIntent().getBooleanExtra("isEndorse", false));

                        // If the pager already exists, its adapter is only notified; it is built
                        // here only when none existed and the new list has pages.
                        if (playTimeViewPagerAdapter != null) playTimeViewPagerAdapter.notifyDataSetChanged();
                        else if (presenter.viewPagerList.size() != 0) initViewPager();
                        // initTab resets the selection to the first tab, so a tab chosen earlier
                        // is not kept across films.
                        initTab();
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showShortToast(CinemaFilmActivity.this, bean.message);
                }
                // Hidden after both success and server failure; onError hides it separately.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(String e) {
                ToastUtil.showShortToast(CinemaFilmActivity.this, getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Runs on the main thread, so finish() is called there whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops FinishEvents from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shrinks and fades gallery items according to their distance from the centre, given as
     * fraction.
     */
    public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

        @Override
        public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
            // Pivots at the centre so the item shrinks evenly towards its middle.
            item.setPivotX(item.getWidth() / 2.0f);
            item.setPivotY(item.getHeight() / 2.0f);
            // For fraction 0 the scale is 1 and alpha 1; for 0.5 the scale is 0.9 and alpha 0.8;
            // for 1 the scale is 0.8 and alpha 0.6.
            float scale = 1 - Math.abs(fraction) * 0.2f;
            item.setScaleX(scale);
            item.setScaleY(scale);
            item.setAlpha(1 - Math.abs(fraction) * 0.4f);
        }
    }
}
