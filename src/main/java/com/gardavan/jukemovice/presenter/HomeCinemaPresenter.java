/*
 * Keeps cinema list state and the device location for a cinema screen. getCinemaList posts a JSON
 * body to fetch cinemas. allCinemaList must be filled from that result before selectAreaCinema
 * copies one area's cinemas, or all of them, into cinemaList. changeAreaList then tallies
 * cinemaList by area into areaList. initLocation sets up a location client whose callback stores
 * the city and coordinates in App fields and notifies locationListener.
 */
package com.gardavan.jukemovice.presenter;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.CinemaInfoEntity;
import com.gardavan.jukemovice.entity.bean.CinemaListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.AreaInfo;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.entity.vo.CinemaListVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeCinemaPresenter extends BasePresenter{

    /**
     * Used for the area_tv label string and to build the location client.
     */
    public Context context;

    public HomeCinemaPresenter(Context context){
        this.context = context;
    }

    public CityInfo cityInfo;   // 当前城市
    public List<CinemaInfoEntity> allCinemaList = new ArrayList<>();  //所有影院
    public List<CinemaInfoEntity> cinemaList = new ArrayList<>(); // 当前的影院
    public List<AreaInfo> areaList = new ArrayList<>();  // 地区代表的影院数
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = null;
    public locationListener locationListener;

    public void setLocationListener(locationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * 获取影院列表
     * @param cinemaListVo
     * @param observer
     */
    public void getCinemaList(CinemaListVo cinemaListVo, BaseObserver<ResultBean<CinemaListBean>> observer){

        // Gson serialises the whole value object, and the body is posted with a UTF-8 JSON media
        // type.
        String json = new Gson().toJson(cinemaListVo);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        RetrofitManager.getSingleton().RetrofitService()
                .getCinemaList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 筛选地区
     */
    public void changeAreaList(){

        areaList.clear();

        // Maps each area name to its row index in areaList, so a repeated area bumps that row's
        // count instead of adding a row. Example: cinemas in areas X, Y, X give X=2 and Y=1, and
        // inserting the all-areas row at index 0 then moves them to 1 and 2.
        Map<String,Integer> map = new HashMap<>();

        for (int i = 0; i < cinemaList.size(); i++){
            // 规避头数据没有影院信息导致的空指针
            if (cinemaList.get(i).getCinemaInfo() != null){
                // map中没有添加对应的区域名
                if (!map.containsKey(cinemaList.get(i).getCinemaInfo().area)){

                    areaList.add(new AreaInfo(cinemaList.get(i).getCinemaInfo().area,1));

                    map.put(cinemaList.get(i).getCinemaInfo().area,areaList.size() -1);
                }else {
                    //地区已保存，影院数量加1
                    areaList.get(map.get(cinemaList.get(i).getCinemaInfo().area)).count += 1;
                }
            }
        }


        // The "all" entry goes first and counts every cinema, without the locate and trailing rows.
        areaList.add(0,new AreaInfo(context.getResources().getString(R.string.area_tv),allCinemaList.size()));
    }

    /**
     * 根据地区筛选出对应的影院
     */
    public void selectAreaCinema(String mArea){
        // Rebuilds cinemaList from scratch on each call. Passing the same area_tv label that
        // changeAreaList puts in its first row selects every cinema.
        cinemaList.clear();

        //用户选择了全部地区
        if (mArea.equals(context.getResources().getString(R.string.area_tv))){
            cinemaList.addAll(allCinemaList);

            // Both branches end with one extra type-2 entry built with a null third argument, so
            // cinemaList is never empty after this call.
            cinemaList.add(new CinemaInfoEntity(2,false,null));
        }else {

            for (int i = 0; i < allCinemaList.size(); i++){
                if (allCinemaList.get(i).getCinemaInfo().area.equals(mArea)){
                    cinemaList.add(allCinemaList.get(i));
                }
            }

            cinemaList.add(new CinemaInfoEntity(2,false,null));
        }



    }


    /**
     * 初始化定位
     */
    public void initLocation(){
        // Builds and configures the client for high-accuracy mode with address data, but does not
        // start it.
        mLocationClient = new LocationClient(context);     //声明LocationClient类
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度

        option.setIsNeedAddress(true);
        //设置需要地址信息

        mLocationClient.setLocOption(option);
    }

    public interface locationListener{
        void getCityLocaion();
    }


    /**
     * 实现定位回调
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Private, so only this presenter creates the listener, in initLocation.
         */
        private MyLocationListener() {}

        @Override
        public void onReceiveLocation(BDLocation location){

            String cityName = location.getCity();    //获取城市
            double lat = location.getLatitude();//获取纬度信息
            double lng = location.getLongitude();//获取经度信息

            // Drops one fixed trailing character from the city name when it is present, so App
            // stores the name without it.
            if (cityName != null && cityName.substring(cityName.length() - 1, cityName.length()).equals("\u5e02")){
                cityName = cityName.substring(0, cityName.length() - 1);
            }

            if (cityName != null){
                App.cityName = cityName;
                App.lat = lat;
                App.lng = lng;
            }

            // Called even when no city came back and App kept its old values, so
            // setLocationListener must run before the first location result arrives.
            locationListener.getCityLocaion();
        }
    }
}
