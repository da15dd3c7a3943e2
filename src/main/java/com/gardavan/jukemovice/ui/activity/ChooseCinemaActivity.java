/*
 * Shows the cinemas that screen one film in the chosen city, lets the user filter them by
 * show-date tab and by area, and opens a cinema's page, or the login screen when not logged in.
 * initView registers for EventBus events and sets up the refresh layout and both lists; initData
 * sets the city and starts the first load through getFilmAllPlay. Each load asks the presenter for
 * play data, then refills presenter.cinemaList and presenter.areaList, which the two adapters were
 * built over, so every change to those lists is followed by a notify call. A refresh or a city
 * change reloads and rebuilds the date tabs; a tab tap reloads for that tab's date only.
 */
package com.gardavan.jukemovice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.entity.CinemaInfoEntity;
import com.gardavan.jukemovice.entity.bean.FilmAllPlayBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.FilmAllPlayCinemaVo;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.event.FinishEvent;
import com.gardavan.jukemovice.presenter.ChooseCinemaPresenter;
import com.gardavan.jukemovice.ui.adapter.AreaAdapter;
import com.gardavan.jukemovice.ui.adapter.EmptyViewPagerAdapter;
import com.gardavan.jukemovice.ui.adapter.FilmAllPlayCinemaAdapter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseCinemaActivity extends MvpActivity<ChooseCinemaPresenter> {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.titleLayout)
    RelativeLayout title;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.areaTv)
    TextView areaTv;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.cinemaLayout)
    RelativeLayout cinemaLayout;
    @BindView(R.id.areaLayout)
    RelativeLayout areaLayout;
    @BindView(R.id.recycleArea)
    RecyclerView recyclerArea;
    @BindView(R.id.titleCenter)
    TextView titleCenter;
    @BindView(R.id.tabTopLayout)
    RelativeLayout tabTopLayout;

    /**
     * Built over presenter.cinemaList, which can start with one "locate" entry (item type 0)
     * followed by cinema entries (item type 1).
     */
    private FilmAllPlayCinemaAdapter cinemaAdapter;
    private AreaAdapter areaAdapter;
    /**
     * Replaced on each tab rebuild, one page per entry of presenter.titleList.
     */
    private EmptyViewPagerAdapter viewPagerAdapter;

    @Override
    public ChooseCinemaPresenter initPresenter() {
        return new ChooseCinemaPresenter(this);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarView(view)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_choose_cinema;
    }

    @Override
    public void initView() {

        // Paired with unregister in onDestroy; changeCityEvent and finishEvent only run while the
        // activity is registered.
        EventBus.getDefault().register(this);

        titleCenter.setText(getIntent().getStringExtra("filmName"));
        initRefreshLayout();
        initRecycle();
        initRecycleArea();

    }

    @Override
    public void initData() {
        // cityInfo must be set before the first load, since getFilmAllPlay reads its city code for
        // the request.
        presenter.cityInfo = getCityInfo();
        cityTv.setText(presenter.cityInfo.getCityName());
        // true rebuilds the date tabs from the response; the empty date leaves show_date unset in
        // the request.
        getFilmAllPlay(true, "");
    }

    @OnClick({R.id.back, R.id.cityBtn, R.id.areaBtn, R.id.close_layout, R.id.searchIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cityBtn:
                Intent intent = new Intent(this, CityActivity.class);
                // changeCityEvent ignores any CityEvent whose isChangeCity() is true, so only city
                // picks it accepts reload this screen.
                intent.putExtra("isChangeCity", false);
                startActivity(intent);
                break;
            case R.id.areaBtn:
                if (areaLayout.getVisibility() == View.VISIBLE) {
                    areaLayout.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams layoutParams = recyclerArea.getLayoutParams();
                    // More than seven areas caps the list at 280dp; otherwise each row gets 40dp,
                    // e.g. 5 areas give 200dp. At 7 areas both branches give 280dp.
                    if (presenter.areaList.size() > 7) {
                        layoutParams.height = UIUtils.dip2px(this, 280);
                    } else {
                        layoutParams.height = UIUtils.dip2px(this, presenter.areaList.size() * 40);
                    }
                    areaLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.close_layout:
                areaLayout.setVisibility(View.GONE);
                break;
            case R.id.searchIv:
                Intent intentSearch = new Intent(this, SearchCinemaActivity.class);
                // The whole current cinemaList goes to the search screen as one JSON string,
                // including the locate entry when present.
                intentSearch.putExtra("cinemaList", new Gson().toJson(presenter.cinemaList));
                intentSearch.putExtra("city_code", presenter.cityInfo.getCityCode());
                startActivity(intentSearch);
                break;
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFilmAllPlay(true, "");
            }
        });
    }

    /**
     * initTabData chooses whether the date tabs and view pager are rebuilt from the response; an
     * empty show_date means no date is sent. Without a "moviceId" extra it returns at once and
     * sends no request.
     */
    private void getFilmAllPlay(boolean initTabData, String show_date) {
        String movie_id = getIntent().getStringExtra("moviceId");
        if (movie_id == null || movie_id.length() == 0) {
            return;
        }
        refreshLayout.setRefreshing(true);
        // Shown for the length of the request; onFinish hides it again.
        tabTopLayout.setVisibility(View.VISIBLE);
        FilmAllPlayCinemaVo vo = new FilmAllPlayCinemaVo();
        vo.city_code = presenter.cityInfo.getCityCode();
        vo.show_id = movie_id;
        if (show_date.length() != 0) {
            vo.show_date = show_date;
        }
        // The position is sent only when both coordinates are known; otherwise vo keeps its
        // default lat and lng.
        if (App.lat != null && App.lng != null) {
            vo.lat = App.lat;
            vo.lng = App.lng;
        }
        presenter.getFilmAllPlay(vo, new BaseObserver<ResultBean<FilmAllPlayBean>>() {
            @Override
            public void onSuccess(ResultBean<FilmAllPlayBean> result) {
                if (result.isSuccessful()) {
                    // A new result resets the area filter: label back to the default text and the
                    // area panel closed.
                    areaTv.setText(getResources().getString(R.string.area_tv));
                    areaLayout.setVisibility(View.GONE);
                    // Clear then addAll replaces the old play list instead of appending to it, and
                    // page goes back to 0.
                    presenter.filmPlayInfoList.clear();
                    presenter.filmPlayInfoList.addAll(result.content.filmPlayInfoList);
                    presenter.page = 0;

                    // Tab titles are only rebuilt on a full load that returned at least one date;
                    // a tab-driven load keeps the existing tabs.
                    if (initTabData && result.content.show_dates != null && result.content.show_dates.size() != 0) {
                        presenter.initTabTitle(result.content.show_dates);
                    }

                    presenter.changeCinemaInfoList(result.content.filmPlayInfoList);
                    // without a location, show the "locate" entry at the top of the list
                    if (vo.lat == 0 || vo.lng == 0) {
                        // It goes at index 0 because the locate click path and stopLocateAnimator
                        // both address position 0.
                        presenter.cinemaList.add(0, new CinemaInfoEntity(0, false, null));
                    }

                    if (initTabData && result.content.filmPlayInfoList != null && result.content.filmPlayInfoList.size() != 0) {
                        // The view pager adapter must be set before initTab, because
                        // tabLayout.setViewPager links the tabs to its pages.
                        initViewPager();
                        initTab();
                    }

                    // Applies the default area label as the filter, matching the text just put
                    // back in areaTv.
                    presenter.selectAreaCinema(getResources().getString(R.string.area_tv));
                    cinemaAdapter.notifyDataSetChanged();
                    areaAdapter.notifyDataSetChanged();
                    cinemaLayout.setVisibility(View.VISIBLE);

                } else {
                    // On a failed result the lists are left as they were, and any running locate
                    // animation is stopped.
                    ToastUtil.showShortToast(ChooseCinemaActivity.this, result.message);
                    stopLocateAnimator();
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String message) {
                // A request error shows the generic error text, not a server message, and also
                // stops the locate animation.
                ToastUtil.showShortToast(ChooseCinemaActivity.this, getString(R.string.error));
                refreshLayout.setRefreshing(false);
                stopLocateAnimator();
            }

            @Override
            public void onFinish() {
                tabTopLayout.setVisibility(View.GONE);
            }
        });
    }


    // 初始化tab
    private void initTab() {
        // Titles come from presenter.mTitles, while the date sent on select comes from
        // presenter.timeList at the same position, so both lists must line up.
        tabLayout.setViewPager(viewPager, presenter.mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                areaLayout.setVisibility(View.GONE);
                areaTv.setText(getResources().getString(R.string.area_tv));
                // The area list is emptied before the new date loads, so the area panel shows no
                // areas from the previous date.
                presenter.areaList.clear();
                areaAdapter.notifyDataSetChanged();
                // false keeps the current tabs in place, so selecting a tab does not recreate
                // them.
                getFilmAllPlay(false, presenter.timeList.get(position));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        tabLayout.setCurrentTab(0);
        tabLayout.notifyDataSetChanged();
    }

    // 初始化ViewPager
    private void initViewPager() {
        // The pages only give the tab layout something to follow; the cinema list itself lives
        // outside the view pager.
        viewPagerAdapter = new EmptyViewPagerAdapter(this, presenter.titleList);
        viewPager.setAdapter(viewPagerAdapter);
    }

    // 初始化recycleView
    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        cinemaAdapter = new FilmAllPlayCinemaAdapter(presenter.cinemaList);
        recyclerView.setAdapter(cinemaAdapter);
        cinemaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 is the locate entry and type 1 a cinema; other types do nothing.
                switch (presenter.cinemaList.get(position).getItemType()) {
                    case 0:
                        // A running animation means a locate or reload is already under way, so
                        // repeated taps are ignored.
                        if (presenter.cinemaList.get(position).isStartAnimator())
                            return;
                        // With a known position, tapping the entry just reloads so the request
                        // carries the coordinates.
                        if (App.lat != null && App.lng != null) {
                            presenter.cinemaList.get(position).setStartAnimator(true);
                            adapter.notifyItemChanged(0);
                            getFilmAllPlay(true, "");
                            return;
                        }

                        // GPS on: the presenter's location client is started and the listener
                        // reloads once coordinates arrive, or stops the animation if they still
                        // are not set.
                        if (isGpsOpen()) {
                            presenter.initLocation();
                            presenter.mLocationClient.start();
                            presenter.setLocationListener(new ChooseCinemaPresenter.locationListener() {
                                @Override
                                public void getCityLocaion() {
                                    if (App.lat != null && App.lng != null) {
                                        getFilmAllPlay(true, "");
                                    } else {
                                        stopLocateAnimator();
                                    }
                                }
                            });
                            presenter.cinemaList.get(0).setStartAnimator(true);
                            adapter.notifyItemChanged(0);
                            return;
                        }

                        // GPS off: a dialog offers the system location settings screen instead of
                        // locating.
                        final CommonDialog dialog = new CommonDialog(ChooseCinemaActivity.this);
                        dialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void OnDialogClick(View view) {
                                switch (view.getId()) {
                                    case R.id.cancelExit:
                                        dialog.dismiss();
                                        break;
                                    case R.id.confirmExit:
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivityForResult(intent, 1);
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                        dialog.show();
                        dialog.setRightBtnTv(getString(R.string.open));
                        dialog.setTitleTv(getString(R.string.no_location_service));
                        dialog.setRemindTv(getString(R.string.no_location_service_content));
                        break;

                    case 1:
                        // Opening a cinema needs a login; otherwise the login screen opens
                        // instead.
                        if (isLogin()) {
                            Intent intent = new Intent(ChooseCinemaActivity.this, CinemaFilmActivity.class);
                            intent.putExtra("movie_id", getIntent().getStringExtra("moviceId"));
                            intent.putExtra("city_code", presenter.cityInfo.getCityCode());
                            intent.putExtra("cinema_id", presenter.cinemaList.get(position).getCinemaInfo().id);
                            intent.putExtra("cinema_name", presenter.cinemaList.get(position).getCinemaInfo().title);
                            intent.putExtra("cinema_address", presenter.cinemaList.get(position).getCinemaInfo().address);
                            intent.putExtra("cinema_phone", presenter.cinemaList.get(position).getCinemaInfo().phone);
                            // The selected date tab's title is passed along, read from titleList
                            // at the tab layout's current index.
                            intent.putExtra("tab", presenter.titleList.get(tabLayout.getCurrentTab()));
                            intent.putExtra("cinema_lng", presenter.cinemaList.get(position).getCinemaInfo().lng);
                            intent.putExtra("cinema_lat", presenter.cinemaList.get(position).getCinemaInfo().lat);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ChooseCinemaActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    // 初始化areaRecycle
    private void initRecycleArea() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerArea.setLayoutManager(manager);
        areaAdapter = new AreaAdapter(R.layout.item_area, presenter.areaList);
        recyclerArea.setAdapter(areaAdapter);

        areaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking an area filters the shown cinemas through the presenter without a new
                // request.
                String areaName = presenter.areaList.get(position).area;
                areaTv.setText(areaName);
                areaLayout.setVisibility(View.GONE);
                presenter.selectAreaCinema(areaName);
                cinemaAdapter.notifyDataSetChanged();
            }
        });
    }

    private boolean isGpsOpen() {
        // Only the GPS provider is checked, through the location service of BMapManager's
        // application context.
        LocationManager locationManager = (LocationManager) BMapManager.getContext().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps;
    }

    private void stopLocateAnimator() {
        // The empty check and the type check make sure only the locate entry at index 0 is
        // touched; a list of cinemas only is left alone.
        if (!presenter.cinemaList.isEmpty() && presenter.cinemaList.get(0).getItemType() == 0) {
            presenter.cinemaList.get(0).setStartAnimator(false);
            cinemaAdapter.notifyItemChanged(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCityEvent(CityEvent cityEvent) {
        if (cityEvent.isChangeCity()) {
            return;
        }
        presenter.cityInfo = cityEvent.getCityInfo();
        cityTv.setText(presenter.cityInfo.getCityName());
        // Both lists are emptied and redrawn before the reload, so the old city's cinemas and
        // areas are not shown while it runs.
        presenter.cinemaList.clear();
        presenter.areaList.clear();
        cinemaAdapter.notifyDataSetChanged();
        areaAdapter.notifyDataSetChanged();
        getFilmAllPlay(true, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent finishEvent) {
        // Any FinishEvent closes this screen, whatever its contents.
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
