/*
 * Lists cinemas in the chosen city, with swipe refresh, an area filter panel, a location row,
 * search, and a tap-through to a cinema's films. Every load goes through loadCinemaList, which is
 * triggered by initData when a city is saved, by swipe refresh, by a city change event and by the
 * location row. Each load sends the city code and, when both are known, App.lat and App.lng.
 * Results fill presenter.cinemaList for display and presenter.allCinemaList for search, and
 * presenter.changeAreaList then rebuilds presenter.areaList. EventBus registration in initView is
 * paired with unregistration in onDestroy, which also stops the location client.
 */
package com.gardavan.jukemovice.ui.fragment;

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
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.MvpFragment;
import com.gardavan.jukemovice.entity.CinemaInfoEntity;
import com.gardavan.jukemovice.entity.bean.CinemaListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.CinemaInfo;
import com.gardavan.jukemovice.entity.vo.CinemaListVo;
import com.gardavan.jukemovice.event.CityEvent;
import com.gardavan.jukemovice.presenter.HomeCinemaPresenter;
import com.gardavan.jukemovice.ui.activity.CinemaFilmActivity;
import com.gardavan.jukemovice.ui.activity.CityActivity;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.SearchCinemaActivity;
import com.gardavan.jukemovice.ui.adapter.AreaAdapter;
import com.gardavan.jukemovice.ui.adapter.HomeCinemaAdapter;
import com.gardavan.jukemovice.ui.dialog.CommonDialog;
import com.gardavan.jukemovice.util.ToastUtil;
import com.gardavan.jukemovice.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能: 首页影院板块
 */
public class HomeCinemaFragment extends MvpFragment<HomeCinemaPresenter> {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.cityTv)
    TextView cityTv;//城市名称
    @BindView(R.id.recycle)
    RecyclerView recyclerView;//影城recycle
    @BindView(R.id.areaLayout)
    RelativeLayout areaLayout;//地区layout
    @BindView(R.id.recycleArea)
    RecyclerView recyclerArea;//地区recycle
    @BindView(R.id.areaTv)
    TextView areaTv;//地区
    /**
     * Both adapters are built over the presenter's lists (cinemaList and areaList), so code
     * changes those lists in place and then notifies the adapter.
     */
    private HomeCinemaAdapter cinemaAdapter;//影院列表adapter
    private AreaAdapter areaAdapter;//地区适配器

    @Override
    public HomeCinemaPresenter initPresenter() {
        return new HomeCinemaPresenter(getActivity());
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; changeCityEvent receives events only while this
        // fragment is registered.
        EventBus.getDefault().register(this);
        initRefreshLayout();
        initRecycle();
        initRecycleArea();
    }

    @Override
    public void initData() {
        // With no saved city name, nothing loads and presenter.cityInfo is left as it is; the list
        // stays empty until a city change event arrives.
        if (getCityInfo().getCityName().length() != 0) {//已选择城市数据
            presenter.cityInfo = getCityInfo();
            cityTv.setText(presenter.cityInfo.getCityName());
            loadCinemaList();
        }
    }

    @OnClick({R.id.cityBtn, R.id.searchLayout, R.id.close_layout, R.id.areaBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cityBtn:
                startActivity(new Intent(getActivity(), CityActivity.class));
                break;
            case R.id.areaBtn:
                // The panel opens only when a city is chosen and the last load produced areas;
                // otherwise the tap does nothing.
                if (presenter.cityInfo.getCityName().length() != 0 && presenter.areaList.size() != 0) {
                    if (areaLayout.getVisibility() == View.VISIBLE) {
                        areaLayout.setVisibility(View.GONE);
                    } else {
                        ViewGroup.LayoutParams layoutParams = recyclerArea.getLayoutParams();
                        // Height is 40dp per area up to seven, then fixed: 5 areas give 200dp,
                        // while 8 or more give 280dp (the height of seven rows) and the list
                        // scrolls.
                        if (presenter.areaList.size() > 7) {//高度固定
                            layoutParams.height = UIUtils.dip2px(getActivity(), 280);
                        } else {
                            layoutParams.height = UIUtils.dip2px(getActivity(), 40 * presenter.areaList.size());
                        }
                        recyclerArea.setLayoutParams(layoutParams);
                        areaLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.searchLayout:
                Intent intent = new Intent(getActivity(), SearchCinemaActivity.class);
                // Search gets allCinemaList, which holds only the cinema entries from the last
                // load, serialized with Gson, plus the city code.
                intent.putExtra("cinemaList", new Gson().toJson(presenter.allCinemaList));//影院数据
                intent.putExtra("city_code", presenter.cityInfo.getCityCode());
                startActivity(intent);
                break;
            case R.id.close_layout:
                areaLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 修改城市回调
     *
     * @param cityEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCityEvent(CityEvent cityEvent) {
        // Events whose isChangeCity is false are ignored.
        if (cityEvent.isChangeCity()) {
            presenter.cityInfo = cityEvent.getCityInfo();
            cityTv.setText(cityEvent.getCityInfo().getCityName());
            areaTv.setText(getResources().getString(R.string.area_tv));
            // All three lists are cleared and both adapters notified before the reload, so rows
            // and areas from the old city vanish at once instead of staying until the response.
            presenter.cinemaList.clear();
            presenter.allCinemaList.clear();
            presenter.areaList.clear();
            cinemaAdapter.notifyDataSetChanged();
            areaAdapter.notifyDataSetChanged();
            loadCinemaList();
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCinemaList();
            }
        });
    }

    /**
     * 初始化影城列表
     */
    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is disabled, and change animations are turned off so that
        // notifyItemChanged(0), used to start and stop the location row's animator, redraws that
        // row without the default cross-fade.
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        cinemaAdapter = new HomeCinemaAdapter(presenter.cinemaList);
        recyclerView.setAdapter(cinemaAdapter);
        cinemaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Item types as built in loadCinemaList: 0 is the location row, 1 is a cinema
                // carrying CinemaInfo, and 2 is the entry appended after the cinemas, which has no
                // click handling here.
                int itemType = presenter.cinemaList.get(i).getItemType();
                if (itemType == 0) {//定位
                    // A running animator means a location attempt is already in progress, so
                    // repeat taps are ignored.
                    if (presenter.cinemaList.get(i).isStartAnimator())
                        return;
                    // If coordinates are already known, the list is simply reloaded with them;
                    // when both are non-zero, the new rows no longer include a location row.
                    if (App.lat != null && App.lng != null) {
                        presenter.cinemaList.get(i).setStartAnimator(true);
                        adapter.notifyItemChanged(0);
                        loadCinemaList();
                    } else {
                        if (isGpsOpen()) {//已开启定位
                            // The client is set up and started, and the listener decides
                            // afterwards: with coordinates it reloads, and without them it stops
                            // the row's animator so the row can be tapped again.
                            presenter.initLocation();
                            presenter.mLocationClient.start();
                            presenter.setLocationListener(new HomeCinemaPresenter.locationListener() {
                                @Override
                                public void getCityLocaion() {
                                    if (App.lat != null && App.lng != null) {
                                        loadCinemaList();
                                    } else {
                                        stopLocateAnimator();
                                    }
                                }
                            });
                            presenter.cinemaList.get(0).setStartAnimator(true);
                            adapter.notifyItemChanged(0);
                        } else {
                            // With GPS off, a dialog is shown: confirm opens the system location
                            // settings with request code 1, and cancel only dismisses it.
                            final CommonDialog dialog = new CommonDialog(getActivity());
                            dialog.setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void OnDialogClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.cancelExit:
                                            dialog.dismiss();
                                            break;
                                        case R.id.confirmExit:
                                            /**
                                             转到手机设置界面，用户设置GPS
                                             */
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 1);//设置完成后返回到原来的界面
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            });
                            dialog.show();
                            dialog.setRightBtnTv(getString(R.string.open));
                            dialog.setTitleTv(getString(R.string.no_location_service));
                            dialog.setRemindTv(getString(R.string.no_location_service_content));
                        }
                    }
                } else if (itemType == 1) {//影城
                    // Opening a cinema's films requires login; the cinema's id, name, address,
                    // coordinates and phone, plus the city code, are passed as extras.
                    if (isLogin()) {
                        Intent intent = new Intent(getActivity(), CinemaFilmActivity.class);
                        intent.putExtra("city_code", presenter.cityInfo.getCityCode());
                        intent.putExtra("cinema_id", presenter.cinemaList.get(i).getCinemaInfo().id);
                        intent.putExtra("cinema_name", presenter.cinemaList.get(i).getCinemaInfo().title);
                        intent.putExtra("cinema_address", presenter.cinemaList.get(i).getCinemaInfo().address);
                        intent.putExtra("cinema_lng", presenter.cinemaList.get(i).getCinemaInfo().lng);
                        intent.putExtra("cinema_lat", presenter.cinemaList.get(i).getCinemaInfo().lat);
                        intent.putExtra("cinema_phone", presenter.cinemaList.get(i).getCinemaInfo().phone);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * 初始化影城地区列表
     */
    private void initRecycleArea() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerArea.setLayoutManager(manager);
        areaAdapter = new AreaAdapter(R.layout.item_area, presenter.areaList);
        recyclerArea.setAdapter(areaAdapter);
        areaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The chosen area becomes the label and is handed to presenter.selectAreaCinema,
                // after which the cinema list is redrawn from presenter.cinemaList.
                String area = presenter.areaList.get(i).area;
                areaTv.setText(area);
                areaLayout.setVisibility(View.GONE);
                presenter.selectAreaCinema(area);
                cinemaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载影院列表
     */
    private void loadCinemaList() {
        // Any open area panel is hidden because the area list is about to be rebuilt.
        areaLayout.setVisibility(View.GONE);
        CinemaListVo cinemaListVo = new CinemaListVo();
        cinemaListVo.city_code = presenter.cityInfo.getCityCode();//城市编码
        // Coordinates are sent only when both are set; otherwise the request carries just the city
        // code.
        if (App.lat != null && App.lng != null) {
            cinemaListVo.lat = App.lat;
            cinemaListVo.lng = App.lng;
        }
        // Set by hand because this method also runs outside a swipe, such as on first load, a city
        // change or the location row.
        refreshLayout.setRefreshing(true);
        presenter.getCinemaList(cinemaListVo, new BaseObserver<ResultBean<CinemaListBean>>() {
            @Override
            public void onSuccess(ResultBean<CinemaListBean> bean) {
                if (bean.isSuccessful()) {
                    // The area label resets to its default because changeAreaList rebuilds the
                    // areas from this response, dropping any earlier area choice.
                    areaTv.setText(getResources().getString(R.string.area_tv));
                    presenter.cinemaList.clear();
                    presenter.allCinemaList.clear();
                    // If either coordinate in the request is 0, the location row goes first; with
                    // both non-zero, the first row is a cinema.
                    if (cinemaListVo.lat == 0 || cinemaListVo.lng == 0) {//没拿到定位信息
                        presenter.cinemaList.add(new CinemaInfoEntity(0, false, null));
                    }
                    for (int i = 0; i < bean.content.cinema_list.size(); i++) {
                        CinemaInfo cinemaInfo = bean.content.cinema_list.get(i);
                        // Each cinema is wrapped in two separate entity objects, so allCinemaList
                        // holds only type-1 entries while cinemaList also carries the location row
                        // and the trailing type-2 entry.
                        presenter.cinemaList.add(new CinemaInfoEntity(1, false, cinemaInfo));
                        presenter.allCinemaList.add(new CinemaInfoEntity(1, false, cinemaInfo));
                    }
                    presenter.cinemaList.add(new CinemaInfoEntity(2, false, null));
                    // Runs after both lists are filled, so the area list reflects this response.
                    presenter.changeAreaList();
                    cinemaAdapter.notifyDataSetChanged();
                    areaAdapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);

                } else {
                    // On failure the old rows stay, and the location row's animator is stopped so
                    // the row can be tapped again.
                    refreshLayout.setRefreshing(false);
                    ToastUtil.showShortToast(getActivity(), bean.message);
                    stopLocateAnimator();
                }
            }

            @Override
            public void onError(String e) {
                refreshLayout.setRefreshing(false);
                ToastUtil.showShortToast(getActivity(), getActivity().getString(R.string.error));
                stopLocateAnimator();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取GPS是否开启
     *
     * @return
     */
    private boolean isGpsOpen() {
        // Only the GPS provider is checked, so network-based location alone still counts as off
        // here.
        LocationManager locationManager = (LocationManager) getContext().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // 返回开启状态
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void stopLocateAnimator() {
        // Acts only when the first row is the location row; the isEmpty check covers a list that a
        // city change has just cleared.
        if (!presenter.cinemaList.isEmpty() && presenter.cinemaList.get(0).getItemType() == 0) {
            presenter.cinemaList.get(0).setStartAnimator(false);
            cinemaAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home_cinema;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The location client is set up only when the location row starts it, so both null checks
        // cover fragments that never located; this screen's listener is removed before the client
        // is stopped.
        if (null != presenter.mLocationClient && presenter.myListener != null) {
            //销毁时注销定位监听并停止定位
            presenter.mLocationClient.unRegisterLocationListener(presenter.myListener);
            presenter.mLocationClient.stop();
        }
    }
}
