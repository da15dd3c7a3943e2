/*
 * Shows a route from the user's current location to a cinema on a Baidu map and lets the user
 * switch among transit, biking, driving and walking plans. initData checks the cinema coordinates
 * in the launching intent and starts the location client. Each location fix recenters the map,
 * stores the user's city and street address, and requests a transit plan. routePlanningInit clears
 * the map, shows the loading layer and sends one search; the matching result callback draws the
 * first route, builds a picker dialog when several come back, and hides the loading layer. Tab
 * selection reuses the stored city and address, and onDestroy stops location and releases the map
 * and the search.
 */
package com.gardavan.jukemovice.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.SuggestAddrInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.android.material.tabs.TabLayout;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.baidumapapi.BaiduMapTransitDialog;
import com.gardavan.jukemovice.baidumapapi.MapNavigationDlalog;
import com.gardavan.jukemovice.baidumapapi.RouteLineAdapter;
import com.gardavan.jukemovice.baidumapapi.overlayutil.BikingRouteOverlay;
import com.gardavan.jukemovice.baidumapapi.overlayutil.DrivingRouteOverlay;
import com.gardavan.jukemovice.baidumapapi.overlayutil.MassTransitRouteOverlay;
import com.gardavan.jukemovice.baidumapapi.overlayutil.TransitRouteOverlay;
import com.gardavan.jukemovice.baidumapapi.overlayutil.WalkingRouteOverlay;
import com.gardavan.jukemovice.base.MvpActivity;
import com.gardavan.jukemovice.presenter.CinemaNavigationMapPresenter;
import com.gardavan.jukemovice.util.ToastUtil;

import java.util.List;

/**
 * 到影院的路线规划
 */
public class CinemaNavigationMapActivity extends MvpActivity<CinemaNavigationMapPresenter>
        implements TabLayout.BaseOnTabSelectedListener {

    /**
     * These values equal the positions at which planTabLayoutAddTabItem inserts the tabs, so
     * onTabSelected can pass tab.getPosition() straight to routePlanningInit as the plan type;
     * reordering either the tabs or these constants breaks that mapping.
     */
    private static final int TRANSIT_ROUTE = 0; //公交
    private static final int BIKING_ROUTE = 1; //骑行
    private static final int DRIVING_ROUTE = 2; //驾车
    private static final int WALKING_ROUTE = 3; //步行

    /**
     * ButterKnife injects these views from the layout named by getLayout, and initView and
     * initData read them, so they must already be bound when those methods run.
     */
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.endAddressTv)
    TextView endAddressTv;
    @BindView(R.id.planTab)
    TabLayout planTab;
    @BindView(R.id.navigationBtn)
    Button navigationBtn;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.returnIv)
    ImageView returnIv;

    /**
     * Map controller taken from mapView in initView; the location listener, routePlanningInit and
     * every route result callback draw on it.
     */
    private BaiduMap baiduMap;
    /**
     * Created in initLocation and stopped in destroyMpa; it stays null when initData closes the
     * screen early, which is why destroyMpa checks it.
     */
    private LocationClient mLocationClient; //定位客户端
    /**
     * Created lazily by the first route request and reused for every later one; destroyMpa
     * releases it only if a route was ever requested.
     */
    private RoutePlanSearch search;

    private LatLng cinemaLatLng; //影院经纬度
    private String cinemaAddress; //影院地址
    /**
     * Overwritten on every location fix, whether or not that fix carries an address.
     */
    private LatLng userLatLng; //用户经纬度
    /**
     * userAddress and userCity are set only by a fix that has both an address and a city;
     * onTabSelected needs both to be non-empty before it plans anything.
     */
    private String userAddress; //用户位置
    private String userCity; //用户所在城市
    private int planType;

    @Override
    public CinemaNavigationMapPresenter initPresenter() {
        return new CinemaNavigationMapPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_cinema_navigation_map;
    }

    /**
     * Empty, so this screen applies no status bar styling of its own.
     */
    @Override
    public void initStatusBar() {

    }

    /**
     * The tab listener is added before the tabs, so adding the first tab to the empty TabLayout,
     * which selects it, already reaches onTabSelected; that early call plans nothing because no
     * user address is stored yet. The navigation button reads the cinema latitude, longitude and
     * address extras again on each click and hands them, as strings, to MapNavigationDlalog.
     */
    @Override
    public void initView() {
        // The location layer has to be on for the setMyLocationData calls in the listener to show
        // the user's position on the map.
        baiduMap = mapView.getMap();
        //开启地图定位图层
        baiduMap.setMyLocationEnabled(true);

        //设置返回键监听
        returnIv.setOnClickListener(view -> finish());
        //TableLayout添加监听
        planTab.addOnTabSelectedListener(this);
        //添加TableLayout数据
        planTabLayoutAddTabItem();
        //跳转到地图导航
        navigationBtn.setOnClickListener(view -> new MapNavigationDlalog(this,
                getIntent().getStringExtra("cinema_lat"),
                getIntent().getStringExtra("cinema_lng"),
                getIntent().getStringExtra("cinemaAddress")).show());

    }

    /**
     * Reads the extras "cinema_lng", "cinema_lat" and "cinemaAddress". If either coordinate is
     * missing or empty the screen closes before any location client exists, so no fix arrives and
     * no route is ever requested.
     */
    @Override
    public void initData() {
        //经纬度为空则退出
        if (TextUtils.isEmpty(getIntent().getStringExtra("cinema_lng")) ||
                TextUtils.isEmpty(getIntent().getStringExtra("cinema_lat"))) {
            finish();
            // finish only schedules the close, so the return is what stops the address display and
            // initLocation from running.
            return;
        }
        //获取影院地址
        this.cinemaAddress = getIntent().getStringExtra("cinemaAddress");
        //显示影院地址
        endAddressTv.setText(cinemaAddress);
        //百度地图定位
        initLocation();
    }


    /**
     * 添加tablayout tab
     */
    private void planTabLayoutAddTabItem() {
        // Four tabs in the same order as TRANSIT_ROUTE, BIKING_ROUTE, DRIVING_ROUTE and
        // WALKING_ROUTE.
        TabLayout.Tab busTab = planTab.newTab();
        busTab.setText("公交");
        TabLayout.Tab bikeTab = planTab.newTab();
        bikeTab.setText("骑行");
        TabLayout.Tab driveTab = planTab.newTab();
        driveTab.setText("驾车");
        TabLayout.Tab walkTab = planTab.newTab();
        walkTab.setText("步行");

        // Explicit positions 0 to 3 keep each tab index equal to its plan constant; the first
        // addTab selects the bus tab.
        planTab.addTab(busTab, 0);
        planTab.addTab(bikeTab, 1);
        planTab.addTab(driveTab, 2);
        planTab.addTab(walkTab, 3);
    }

    /**
     * 百度地图定位初始化
     */
    private void initLocation() {
        //创建定位实例
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听器
        mLocationClient.registerLocationListener(locationListener);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        //表示获取当地的详细地址信息等
        option.setIsNeedAddress(true);
        //表示获取最新版本的地址信息
        option.setNeedNewVersionRgc(true);
        //表示打开GPS定位
        option.setOpenGps(true);
        //表示使用高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //表示获取百度经纬度坐标系
        option.setCoorType("bd09ll");
        // Options are set before start so every fix carries the address fields; the listener needs
        // addr and city from them, and without an address a fix still moves the map but never
        // plans a route.
        mLocationClient.setLocOption(option);
        //开启定位
        mLocationClient.start();
    }

    /**
     * 百度地图定位监听器
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        // Runs on every fix the client delivers. Each fix recenters the map and, when it carries an
        // address and city, plans a transit route again, whatever tab is selected.
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // Of these eight fields, routing uses only addr and city; the rest feed the log line
            // below.
            String addr = bdLocation.getAddrStr(); //获取详细地址信息
            String country = bdLocation.getCountry(); //获取国家
            String province = bdLocation.getProvince(); //获取省份
            String city = bdLocation.getCity(); //获取城市
            String district = bdLocation.getDistrict(); //获取区县
            String street = bdLocation.getStreet(); //获取街道信息
            String adcode = bdLocation.getAdCode(); //获取城市编码
            String town = bdLocation.getTown(); //获取乡镇信息

            System.out.println("addr = " + addr + " country = " + country + " province = " + province + " city = "
                    + city + " district = " + district + " street = " + street + " adcode = " + adcode
                    + " town = " + town);

            // Feeds the location layer enabled in initView with the fix's accuracy radius, heading
            // and coordinates.
            MyLocationData myLocationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius()) //获得精确度半径
                    .direction(bdLocation.getDirection()) //获取方向
                    .latitude(bdLocation.getLatitude()) //获取纬度
                    .longitude(bdLocation.getLongitude()) //获取经度
                    .build();
            baiduMap.setMyLocationData(myLocationData);

            //创建百度经纬度点
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            //赋值给全局用户百度经纬度点
            userLatLng = latLng;
            //设置地图缩放等级，值越大越详细
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(latLng)
                    .zoom(18f)
                    .build();
            //移动地图到定位用户到位置
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

            // A fix without an address or a city still updates the position and the map centre but
            // stops here, so userAddress and userCity keep their previous values and no route is
            // planned.
            if (TextUtils.isEmpty(addr) || TextUtils.isEmpty(city)) {
                return;
            }
            // Keeps the text after the first 市; for example "A市B区C路" becomes "B区C路". When 市 is
            // absent, indexOf returns -1 and adding 1 gives 0, so the whole address is kept.
            String detailsAddress = addr.substring(addr.indexOf("市") + 1);
            System.out.println("用户定位地址：" + detailsAddress);
            // Removes every 市 from the city, so "A市" becomes "A"; the transit branch of
            // routePlanningInit compares this stripped form with the cinema city.
            userCity = city.replace("市", "");
            userAddress = detailsAddress;

            //默认公交路线规划
            routePlanningInit(TRANSIT_ROUTE, city.replace("市", ""), detailsAddress);
        }
    };

    /**
     * 路线规划初始化
     *
     * @param planType 规划的路线类型
     * @param city     搜索的城市
     * @param address  详细地址
     */
    private void routePlanningInit(int planType,String city, String address) {
        //创建路线规划实例
        if (search == null) {
            // The result listener is registered only here, once, so every search result from this
            // instance arrives in onGetRoutePlanResultListener.
            search = RoutePlanSearch.newInstance();
            //注册路线规划监听器
            search.setOnGetRoutePlanResultListener(onGetRoutePlanResultListener);
        }

        //清除地图上所有痕迹
        baiduMap.clear();
        //设置起点和终点
        PlanNode startPoint = PlanNode.withCityNameAndPlaceName(city, address);
        // The end node is the cinema address text within the city name from getCityInfo(), and the
        // start node is likewise a city plus an address, so both ends are given by name rather
        // than by coordinates.
        PlanNode endPoint = PlanNode.withCityNameAndPlaceName(getCityInfo().getCityName(), cinemaAddress);

        System.out.println("影院城市："+getCityInfo().getCityName() + "  " + "影院地址："+cinemaAddress);
        System.out.println("用户所在城市："+ city + " 详细地址：" + address);

        //显示加载中
        loadingLayout.setVisibility(View.VISIBLE);

        //开始路线规划
        switch (planType) {
            // Each case sends exactly one search, and the result comes back through the callback
            // of the same kind, which hides the loading layer.
            case DRIVING_ROUTE:
                search.drivingSearch(new DrivingRoutePlanOption()
                        .from(startPoint)
                        .to(endPoint));
                break;
            case BIKING_ROUTE:
                search.bikingSearch(new BikingRoutePlanOption()
                        .from(startPoint)
                        .to(endPoint));
                break;
            case TRANSIT_ROUTE:
                // Same-city transit is chosen only when the cinema city name equals the stripped
                // user city exactly. With user city "A" and cinema city "A", transitSearch runs
                // within city "A"; any difference, including a trailing 市 on the cinema side,
                // falls through to the cross-city mass transit search.
                if (getCityInfo().getCityName().equals(city)) {
                    //不跨城
                    search.transitSearch(new TransitRoutePlanOption()
                            .from(startPoint)
                            .to(endPoint)
                            .city(city));
                } else {
                    //跨城
                    search.masstransitSearch(new MassTransitRoutePlanOption()
                            .from(startPoint)
                            .to(endPoint));
                }
                break;
            case WALKING_ROUTE:
                search.walkingSearch(new WalkingRoutePlanOption()
                        .from(startPoint)
                        .to(endPoint));
                break;
            // An unknown plan type sends no search, so no callback arrives to hide the loading
            // layer shown above.
            default:
                break;
        }

    }

    /**
     * 路线规划监听回调
     */
    private OnGetRoutePlanResultListener onGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {

        // Any error code shows the not-found toast; an ambiguous address also logs the suggested
        // end city and end node; success draws routes. A successful but empty list draws nothing
        // and shows no further toast, and the loading layer is hidden in every case.
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            System.out.println("SearchResult.ERRORNO = " + walkingRouteResult.error);
            if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "抱歉，未找到结果");
            }
            if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                System.out.println("检索地址有歧义");
                SuggestAddrInfo suggestAddrInfo = walkingRouteResult.getSuggestAddrInfo();
                System.out.println(suggestAddrInfo.getSuggestEndCity() + "  " +
                        suggestAddrInfo.getSuggestEndNode());
            } else if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                // A new overlay per result; it also becomes the map's marker click listener, so
                // taps on its markers go to it.
                WalkingRouteOverlay walkingRouteOverlay = new WalkingRouteOverlay(baiduMap);
                List<WalkingRouteLine> walkingList = walkingRouteResult.getRouteLines();
                System.out.println("步行规划路线 " + walkingList.size());
                // With several routes the first is drawn at once and a BaiduMapTransitDialog is
                // built over the whole list; picking entry n draws walkingList.get(n) on the same
                // overlay.
                if (walkingList.size() > 1) {
                    //大于1条路线，页面下部显示dialog，显示多条路线详细信息，用户选择需要的路线并点击
                    baiduMap.setOnMarkerClickListener(walkingRouteOverlay);
                    //获取第一条路线
                    walkingRouteOverlay.setData(walkingList.get(0));
                    walkingRouteOverlay.addToMap();
                    walkingRouteOverlay.zoomToSpan();

                    //显示底部dialog信息
                    BaiduMapTransitDialog transitDialog = new BaiduMapTransitDialog(CinemaNavigationMapActivity.this,
                            walkingList, RouteLineAdapter.Type.WALKING_ROUTE);
                    transitDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // Each pick re-registers this result's overlay and sets the chosen
                            // line, then zooms to it and dismisses the dialog; the click handler
                            // captures this result's list and overlay, so positions always index
                            // into this list.
                            baiduMap.setOnMarkerClickListener(walkingRouteOverlay);
                            walkingRouteOverlay.setData(walkingList.get(position));
                            walkingRouteOverlay.addToMap();
                            walkingRouteOverlay.zoomToSpan();
                            transitDialog.dismiss();
                        }
                    });
                } else if (walkingList.size() == 1) {
                    //直接显示
                    baiduMap.setOnMarkerClickListener(walkingRouteOverlay);
                    walkingRouteOverlay.setData(walkingList.get(0));
                    walkingRouteOverlay.addToMap();
                    walkingRouteOverlay.zoomToSpan();
                }
            }
            //隐藏加载中
            loadingLayout.setVisibility(View.GONE);
        }

        // Only a null result shows the not-found toast here. An error code other than the three
        // checked below shows nothing further, though the loading layer is still hidden at the
        // end.
        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            System.out.println("SearchResult.ERRORNO = " + transitRouteResult.error);
            if (transitRouteResult == null) {
                ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "抱歉，未找到结果");
            }
            // Logs the suggested end city and end node for an ambiguous address; nothing is drawn.
            if (transitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                System.out.println("检索地址有歧义");
                SuggestAddrInfo suggestAddrInfo = transitRouteResult.getSuggestAddrInfo();
                System.out.println(suggestAddrInfo.getSuggestEndCity() + " 11 " +
                        suggestAddrInfo.getSuggestEndNode());
            } else if (transitRouteResult.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                //起点和终点距离太近，提示选择步行路线
                ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "路程太近了，请选择步行路线");
            } else if (transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                TransitRouteOverlay transitRouteOverlay = new TransitRouteOverlay(baiduMap);
                //获取公交规划路线
                List<TransitRouteLine> transitList = transitRouteResult.getRouteLines();
                System.out.println("市内公交路线规划 " + transitList.size());
                // Several lines go on the same path as walking: draw the first and build a dialog
                // for choosing another; exactly one line is drawn directly.
                if (transitList.size() > 1) {
                    //大于1条路线，页面下部显示dialog，显示多条路线详细信息，用户选择需要的路线并点击
                    baiduMap.setOnMarkerClickListener(transitRouteOverlay);
                    //获取第一条路线
                    transitRouteOverlay.setData(transitList.get(0));
                    transitRouteOverlay.addToMap();
                    transitRouteOverlay.zoomToSpan();

                    //显示底部dialog信息
                    BaiduMapTransitDialog transitDialog = new BaiduMapTransitDialog(CinemaNavigationMapActivity.this,
                            transitList, RouteLineAdapter.Type.TRANSIT_ROUTE);
                    transitDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            baiduMap.setOnMarkerClickListener(transitRouteOverlay);
                            transitRouteOverlay.setData(transitList.get(position));
                            transitRouteOverlay.addToMap();
                            transitRouteOverlay.zoomToSpan();
                            transitDialog.dismiss();
                        }
                    });
                } else if (transitList.size() == 1) {
                    //直接显示
                    baiduMap.setOnMarkerClickListener(transitRouteOverlay);
                    transitRouteOverlay.setData(transitList.get(0));
                    transitRouteOverlay.addToMap();
                    transitRouteOverlay.zoomToSpan();
                } else {
                    // A successful search that returns zero lines asks the user to pick another
                    // route type.
                    ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "找不到合适的路线请选址其他类型路线");
                }
            }
            //隐藏加载中
            loadingLayout.setVisibility(View.GONE);
        }

        // Receives results of the cross-city branch in routePlanningInit and follows the same
        // steps as the transit callback, with MassTransitRouteOverlay drawing the chosen line.
        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            System.out.println("SearchResult.ERRORNO = " + massTransitRouteResult.error);
            if (massTransitRouteResult == null) {
                ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "抱歉，未找到结果");
            }
            if (massTransitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                System.out.println("检索地址有歧义");
                // For an ambiguous address this reads the suggestion but draws nothing and shows
                // no toast.
                massTransitRouteResult.getSuggestAddrInfo();
            } else if (massTransitRouteResult.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                //起点和终点距离太近，提示选择步行路线
                ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "路程太近了，请选择步行路线");
            } else if (massTransitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                MassTransitRouteOverlay massTransitRouteOverlay = new MassTransitRouteOverlay(baiduMap);
                //获取跨城公交规划路线
                List<MassTransitRouteLine> massTransitList = massTransitRouteResult.getRouteLines();
                System.out.println("跨内公交路线规划 " + massTransitList.size());
                // Entry n picked in the dialog is drawn from massTransitList.get(n); a single line
                // is drawn without a dialog.
                if (massTransitList.size() > 1) {
                    //大于1条路线，页面下部显示dialog，显示多条路线详细信息，用户选择需要的路线并点击
                    baiduMap.setOnMarkerClickListener(massTransitRouteOverlay);
                    //获取第一条路线
                    massTransitRouteOverlay.setData(massTransitList.get(0));
                    massTransitRouteOverlay.addToMap();
                    massTransitRouteOverlay.zoomToSpan();

                    //显示底部dialog信息
                    BaiduMapTransitDialog transitDialog = new BaiduMapTransitDialog(CinemaNavigationMapActivity.this,
                            massTransitList, RouteLineAdapter.Type.MASS_TRANSIT_ROUTE);
                    transitDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            baiduMap.setOnMarkerClickListener(massTransitRouteOverlay);
                            massTransitRouteOverlay.setData(massTransitList.get(position));
                            massTransitRouteOverlay.addToMap();
                            massTransitRouteOverlay.zoomToSpan();
                            transitDialog.dismiss();
                        }
                    });
                } else if (massTransitList.size() == 1) {
                    //直接显示
                    baiduMap.setOnMarkerClickListener(massTransitRouteOverlay);
                    massTransitRouteOverlay.setData(massTransitList.get(0));
                    massTransitRouteOverlay.addToMap();
                    massTransitRouteOverlay.zoomToSpan();
                } else {
                    // Shown when the cross-city search succeeds with no lines.
                    ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "找不到合适的路线请选址其他类型路线");
                }
            }
            //隐藏加载中
            loadingLayout.setVisibility(View.GONE);
        }

        // Driving results take the same path as transit: a toast for a close start and end,
        // drawing for success, and the loading layer hidden last.
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            System.out.println("SearchResult.ERRORNO = " + drivingRouteResult.error);
            if (drivingRouteResult == null) {
                ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "抱歉，未找到结果");
            }
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                System.out.println("检索地址有歧义");
                drivingRouteResult.getSuggestAddrInfo();
            } else if (drivingRouteResult.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                //起点和终点距离太近，提示选择步行路线
                ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "路程太近了，请选择步行路线");
            } else if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(baiduMap);
                //获取驾车规划路线
                List<DrivingRouteLine> drivingList = drivingRouteResult.getRouteLines();
                System.out.println("驾车路线规划 " + drivingList.size());
                // With several driving lines the first is drawn at once and the dialog entry at
                // position n redraws drivingList.get(n).
                if (drivingList.size() > 1) {
                    //大于1条路线，页面下部显示dialog，显示多条路线详细信息，用户选择需要的路线并点击
                    baiduMap.setOnMarkerClickListener(drivingRouteOverlay);
                    //获取第一条路线
                    drivingRouteOverlay.setData(drivingList.get(0));
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                    //显示底部dialog信息
                    BaiduMapTransitDialog transitDialog = new BaiduMapTransitDialog(CinemaNavigationMapActivity.this,
                            drivingList, RouteLineAdapter.Type.DRIVING_ROUTE);
                    transitDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            baiduMap.setOnMarkerClickListener(drivingRouteOverlay);
                            drivingRouteOverlay.setData(drivingList.get(position));
                            drivingRouteOverlay.addToMap();
                            drivingRouteOverlay.zoomToSpan();
                            transitDialog.dismiss();
                        }
                    });
                } else if (drivingList.size() == 1) {
                    //直接显示
                    baiduMap.setOnMarkerClickListener(drivingRouteOverlay);
                    drivingRouteOverlay.setData(drivingList.get(0));
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "找不到合适的路线请选址其他类型路线");
                }
            }
            //隐藏加载中
            loadingLayout.setVisibility(View.GONE);
        }

        // routePlanningInit never requests an indoor route, so this callback does nothing.
        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        // Biking results take the same steps as driving, drawn with BikingRouteOverlay.
        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            System.out.println("SearchResult.ERRORNO = " + bikingRouteResult.error);
            if (bikingRouteResult == null) {
                ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "抱歉，未找到结果");
            }
            if (bikingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                System.out.println("检索地址有歧义");
                bikingRouteResult.getSuggestAddrInfo();

            } else if (bikingRouteResult.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                //起点和终点距离太近，提示选择步行路线
                ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "路程太近了，请选择步行路线");
            } else if (bikingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                BikingRouteOverlay bikingRouteOverlay = new BikingRouteOverlay(baiduMap);
                //获取骑行规划路线
                List<BikingRouteLine> bikingList = bikingRouteResult.getRouteLines();
                System.out.println("骑行路线规划 " + bikingList.size());
                // Several biking lines: draw the first, then redraw bikingList.get(n) when entry n
                // is picked in the dialog.
                if (bikingList.size() > 1) {
                    //大于1条路线，页面下部显示dialog，显示多条路线详细信息，用户选择需要的路线并点击
                    baiduMap.setOnMarkerClickListener(bikingRouteOverlay);
                    //获取第一条路线
                    bikingRouteOverlay.setData(bikingList.get(0));
                    bikingRouteOverlay.addToMap();
                    bikingRouteOverlay.zoomToSpan();

                    //显示底部dialog信息
                    BaiduMapTransitDialog transitDialog = new BaiduMapTransitDialog(CinemaNavigationMapActivity.this,
                            bikingList, RouteLineAdapter.Type.BIKING_ROUTE);
                    transitDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            baiduMap.setOnMarkerClickListener(bikingRouteOverlay);
                            bikingRouteOverlay.setData(bikingList.get(position));
                            bikingRouteOverlay.addToMap();
                            bikingRouteOverlay.zoomToSpan();
                            transitDialog.dismiss();
                        }
                    });
                } else if (bikingList.size() == 1) {
                    //直接显示
                    baiduMap.setOnMarkerClickListener(bikingRouteOverlay);
                    bikingRouteOverlay.setData(bikingList.get(0));
                    bikingRouteOverlay.addToMap();
                    bikingRouteOverlay.zoomToSpan();
                } else {
                    // A successful biking search with no lines asks for another route type.
                    ToastUtil.showShortToast(CinemaNavigationMapActivity.this, "找不到合适的路线请选址其他类型路线");
                }
            }
            //隐藏加载中
            loadingLayout.setVisibility(View.GONE);
        }
    };

    /**
     * 销毁百度地图
     */
    private void destroyMpa() {
        // Stopping the client first keeps later fixes from reaching baiduMap after the map view is
        // destroyed; the client is null when initData closed the screen early.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // The location layer is switched off before the map view is destroyed.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        // The search exists only if at least one route was requested, since routePlanningInit
        // creates it on first use.
        if (search != null) {
            search.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        // Map, location and search are released before the base activity finishes its own
        // teardown.
        destroyMpa();
        super.onDestroy();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        System.out.println("切换路线");
        // Planning needs the address and city stored by an earlier fix; before the first fix that
        // has both, switching tabs only logs. The tab position serves as the plan type.
        if (!TextUtils.isEmpty(userAddress)&& !TextUtils.isEmpty(userCity) ) {
            routePlanningInit(tab.getPosition(), userCity, userAddress);
        }
    }

    /**
     * Empty, so leaving a tab keeps its route on the map until the next request clears it.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Empty, so tapping the selected tab again does not plan its route again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
