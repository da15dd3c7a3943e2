/*
 * Finds nearby places and keyword suggestions with the map SDK and fills locationList, which backs
 * the caller's adapter. getPoiList reverse-geocodes the stored lat and lng; if either is null it
 * first asks initLocation for a one-shot location fix. MyLocationListener then stores cityName,
 * lat and lng and starts the same reverse-geocode on mCoder. MyGeoCoderListener appends the
 * results and hides loadingLayout, while search replaces the list with suggestions limited to
 * cityName. The caller must set loadingLayout and adapter before any request, because the
 * callbacks use both without null checks.
 */
package com.gardavan.jukemovice.presenter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.LocationEntity;
import com.gardavan.jukemovice.ui.adapter.LocationAdapter;
import com.gardavan.jukemovice.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationPresenter extends BasePresenter {
    public RelativeLayout loadingLayout; //加载圖標
    public SuggestionSearch mSuggestionSearch;
    public LocationAdapter adapter; //列表
    public List<LocationEntity> locationList = new ArrayList<>(); //列表數據
    private Context context;
    public GeoCoder mCoder;
    private LocationClient mLocClient;
    /**
     * Set from a successful location fix; search sends an empty string while it is still null.
     */
    public String cityName;
    /**
     * lat and lng stay null until a fix succeeds or the caller sets them; getPoiList uses them
     * only when both are non-null.
     */
    public Double lat;
    public Double lng;

    public LocationPresenter(Context context) {
        this.context = context;
    }

    //獲取周邊的數據
    public void getPoiList() {
        // Any earlier GeoCoder is destroyed before mCoder is replaced; MyLocationListener later
        // queries whatever mCoder holds at that moment.
        if (mCoder != null) mCoder.destroy();
        mCoder = GeoCoder.newInstance();
        MyGeoCoderListener myGeoCoderListener = new MyGeoCoderListener();
        mCoder.setOnGetGeoCodeResultListener(myGeoCoderListener);
        // Both coordinates are required; if either is missing a location fix is started instead,
        // and its listener runs this same query once it has a city.
        if (lat != null && lng != null) {
            // Asks for up to 20 points of interest within radius 300 of the point; the answer
            // arrives in MyGeoCoderListener.onGetReverseGeoCodeResult.
            mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)).pageSize(20).radius(300));
        } else {
            initLocation();
        }
    }

    /**
     * 搜索
     */
    public void search(String keyWord) {
        // The spinner is shown here and hidden only in the suggestion callback below.
        loadingLayout.setVisibility(View.VISIBLE);
        //创建建议查询实例
        if (mSuggestionSearch != null) mSuggestionSearch.destroy();
        mSuggestionSearch = SuggestionSearch.newInstance();
        //创建查询建议结果监听对象
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult res) {
                // Unlike the reverse-geocode path, which appends, suggestions replace the whole
                // list.
                locationList.clear();
                if (res.getAllSuggestions() != null) {
                    for (int i = 0; i < res.getAllSuggestions().size(); i++) {
                        PoiInfo info = new PoiInfo();
                        info.setName(res.getAllSuggestions().get(i).getKey());
                        // A suggestion carries only a key, so each one is wrapped in a PoiInfo
                        // with that key as its name and an empty address, typed 1 like a nearby
                        // place.
                        info.setAddress("");
                        locationList.add(new LocationEntity(1, info));
                    }
                }
                adapter.notifyDataSetChanged();
                loadingLayout.setVisibility(View.GONE);
            }
        };
        //设置查询建议结果监听
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        // Before any fix there is no city, so an empty one is sent; citylimit(true) restricts
        // results to cityName.
        if (cityName == null) {
            cityName = "";
        }
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city(cityName).keyword(keyWord).citylimit(true));
    }

    //初始化定位
    public void initLocation() {
        // A client that is still running is stopped before a new one replaces it.
        if (mLocClient != null) mLocClient.stop();
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        // 可选，设置定位模式，默认高精度
        // LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for bd09ll coordinates, the form later passed to reverseGeoCode through lat and
        // lng.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        // Address data is needed because the listener treats location.getCity() as the sign of a
        // successful fix.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    //定位监听
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The fix is one-shot: the first result stops the client and removes this listener.
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(this);
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            String city = location.getCity();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            //根据经纬度进行地址解析
            if (city != null) {
                cityName = city;
                lat = latitude;
                lng = longitude;
                // Reuses the mCoder and MyGeoCoderListener that getPoiList set up before it
                // started this fix.
                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)).pageSize(20).radius(300));
            } else {
                ToastUtil.showShortToast(context, context.getString(R.string.Locating_fail));
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 说明: [监听地址变化]
     */
    public class MyGeoCoderListener implements OnGetGeoCoderResultListener {
        /**
         * This class never asks for forward geocoding, so this callback has no work to do.
         */
        public void onGetGeoCodeResult(GeoCodeResult result) {
            //地理编码查询结果回调函数
        }

        //获取周围信息
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result.getPoiList() != null) {
                // Entries are appended: first one type-0 entry with no PoiInfo, then one type-1
                // entry per place; for example, 3 places add 4 entries.
                locationList.add(new LocationEntity(0, null));
                for (int i = 0; i < result.getPoiList().size(); i++) {
                    locationList.add(new LocationEntity(1, result.getPoiList().get(i)));
                }
                adapter.notifyDataSetChanged();
            }
            // The spinner is hidden even when the result has no place list.
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
