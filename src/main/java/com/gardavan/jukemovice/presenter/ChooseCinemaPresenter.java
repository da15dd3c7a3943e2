/*
 * Drives the cinema-choosing screen. It fetches a film's schedules, turns the date list into tab
 * titles, and groups the cinemas in the response by region. changeCinemaInfoList rebuilds
 * allCinemaList, areaCinemaMap and areaList, and seeds cinemaList with the first cinema's region.
 * selectAreaCinema later refilters cinemaList from allCinemaList. The public lists are shared
 * state that the caller reads after these calls. initLocation only configures a Baidu
 * LocationClient, and each fix writes the city and coordinates into App before notifying the
 * registered callback.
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
import com.gardavan.jukemovice.entity.bean.FilmAllPlayBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.AreaInfo;
import com.gardavan.jukemovice.entity.info.CinemaInfo;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.entity.vo.FilmAllPlayCinemaVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择影院逻辑代码
 */

public class ChooseCinemaPresenter extends BasePresenter {

    /**
     * Used for string resources and to create the LocationClient.
     */
    private Context context;
    //日期标签标题列表
    public List<String> titleList = new ArrayList<>();
    //影院列表
    public List<CinemaInfoEntity> cinemaList = new ArrayList<>();
    //所有影院
    public List<CinemaInfoEntity> allCinemaList = new ArrayList<>();
    //地区列表
    public List<AreaInfo> areaList = new ArrayList<>();
    //地区map
    public Map<String, List<CinemaInfoEntity>> areaCinemaMap = new HashMap<>();
    //所有电影
    public List<FilmAllPlayBean.FilmPlayInfo> filmPlayInfoList = new ArrayList<>();
    //日期标签标题
    public String[] mTitles;
    //日期列表
    public List<String> timeList;

    public CityInfo cityInfo;
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = null;
    public locationListener locationListener;

    public int page = 0;
    public int size = 10;

    public ChooseCinemaPresenter(Context context) {
        this.context = context;
    }

    public void setLocationListener(locationListener locationListener) {
        this.locationListener = locationListener;
    }

    //获取电影所有信息
    public void getFilmAllPlay(FilmAllPlayCinemaVo filmAllPlayCinemaVo,
                               BaseObserver<ResultBean<FilmAllPlayBean>> filmAllPlayObservable) {

        // The request object is serialized with Gson and posted as a JSON body.
        String bjson = new Gson().toJson(filmAllPlayCinemaVo);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bjson);

        RetrofitManager.getSingleton().RetrofitService().getFilmAllPlay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filmAllPlayObservable);
    }

    //设置日期标签title
    public void initTabTitle(List<String> timeList) {
        // titleList is cleared and mTitles is reallocated to timeList's size, so the two stay the
        // same length; timeList is kept by reference.
        titleList.clear();
        mTitles = new String[timeList.size()];
        this.timeList = timeList;
        for (int i = 0; i < timeList.size(); i++) {
            // DateUtil returns the millis as a String for a "yyyy-MM-dd" date, and that String is
            // parsed here; a non-numeric result throws NumberFormatException.
            long timeMillis = Long.parseLong(DateUtil.getTimeMillis(timeList.get(i), "yyyy-MM-dd"));
            Date date = new Date(timeMillis);
            // Results 0, 1 and 2 pick the today, tomorrow and day-after labels; any other value
            // shows only the week and the date.
            int dayString = DateUtil.getDayString(date);
            if (dayString == 0) {
                // In the today branch the date part comes from the current system time, not from
                // timeMillis.
                titleList.add(DateUtil.getWeek(timeMillis) + "\n" + context.getString(R.string.today) + DateUtil.stampToDate(System.currentTimeMillis(), "MM月dd日"));
            } else if (dayString == 1) {
                titleList.add(DateUtil.getWeek(timeMillis) + "\n" + context.getString(R.string.tomorrow) + DateUtil.stampToDate(timeMillis, "MM月dd日"));
            } else if (dayString == 2) {
                titleList.add(DateUtil.getWeek(timeMillis) + "\n" + context.getString(R.string.after_tomorrow) + DateUtil.stampToDate(timeMillis, "MM月dd日"));
            } else {
                titleList.add(DateUtil.getWeek(timeMillis) + "\n" + DateUtil.stampToDate(timeMillis, "MM月dd日"));
            }
            // mTitles mirrors titleList index by index.
            mTitles[i] = titleList.get(i);
        }
    }

    //更新影院列表数据
    public void changeCinemaInfoList(List<FilmAllPlayBean.FilmPlayInfo> data) {
        // All four collections are cleared first, so a new response replaces the old grouping
        // instead of adding to it.
        cinemaList.clear();
        allCinemaList.clear();
        areaCinemaMap.clear();
        areaList.clear();
        for (int i = 0; i < data.size(); i++) {
            CinemaInfo cinemaInfo = new CinemaInfo();
            // A non-numeric cinema_id throws NumberFormatException and leaves the collections half
            // rebuilt.
            cinemaInfo.id = Integer.parseInt(data.get(i).cinema_id);
            cinemaInfo.title = data.get(i).cinema_name;
            cinemaInfo.address = data.get(i).address;
            cinemaInfo.area = data.get(i).region_name;
            cinemaInfo.distance = data.get(i).distance;
            cinemaInfo.phone = data.get(i).phone;
            cinemaInfo.price = data.get(i).price;
            cinemaInfo.lat = data.get(i).latitude;
            cinemaInfo.lng = data.get(i).longitude;
            String session = "";
            // Show times are joined with " | ", so "10:00" and "13:30" give "10:00 | 13:30"; an
            // empty schedule list gives "".
            for (int j = 0; j < data.get(i).schedules.size(); j++) {
                if (j == 0) {
                    session += data.get(i).schedules.get(j).show_time;
                } else {
                    session += " | " + data.get(i).schedules.get(j).show_time;
                }
            }
            cinemaInfo.session = session;
            // The first cinema in a region adds an AreaInfo with count 1 and a new list; each
            // later one appends to that list and bumps the count found by a linear search over
            // areaList.
            if (areaCinemaMap.containsKey(cinemaInfo.area)) {
                areaCinemaMap.get(cinemaInfo.area).add(new CinemaInfoEntity(1, false, cinemaInfo));
                for (int j = 0; j < areaList.size(); j++) {
                    if (areaList.get(j).area.equals(cinemaInfo.area)) {
                        areaList.get(j).count++;
                        break;
                    }
                }
            } else {
                areaList.add(new AreaInfo(cinemaInfo.area, 1));
                List<CinemaInfoEntity> cinemaInfoEntityList = new ArrayList<>();
                cinemaInfoEntityList.add(new CinemaInfoEntity(1, false, cinemaInfo));
                areaCinemaMap.put(cinemaInfo.area, cinemaInfoEntityList);
            }
            // The map and allCinemaList each get their own CinemaInfoEntity, both wrapping the
            // same CinemaInfo.
            allCinemaList.add(new CinemaInfoEntity(1, false, cinemaInfo));
        }
        // The initial list holds only the first cinema's region; if that cinema is in region A,
        // cinemaList holds only A's cinemas.
        if (data.size() != 0) {
            cinemaList.addAll(areaCinemaMap.get(data.get(0).region_name));
        }
        // The "all" entry is inserted at index 0 with the total count, so regions start at index
        // 1; an empty response leaves just this entry with count 0.
        areaList.add(0, new AreaInfo(context.getResources().getString(R.string.area_tv), allCinemaList.size()));
    }

    //选择地区影院列表
    public void selectAreaCinema(String name) {
        cinemaList.clear();
        // The name is compared with the same resource string used for the "all" entry. Any other
        // name filters allCinemaList in response order, and an unknown name leaves the list empty.
        if (name.equals(context.getResources().getString(R.string.area_tv))) {
            cinemaList.addAll(allCinemaList);
        } else {
            for (int i = 0; i < allCinemaList.size(); i++) {
                if (allCinemaList.get(i).getCinemaInfo().area.equals(name)) {
                    cinemaList.add(allCinemaList.get(i));
                }
            }
        }
    }

    //定位当前城市
    public void initLocation() {
        // Each call makes a new client and listener. Address output is requested so that the fix
        // carries a city name. The client is not started here.
        mLocationClient = new LocationClient(context);
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            String city = location.getCity();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            //判断当前为否为市
            if (city != null && city.substring(city.length() - 1, city.length()).equals("市")) {
                city = city.substring(0, city.length() - 1);
            }
            // App's city and coordinates are updated only when a city name is present; otherwise
            // the fix is dropped.
            if (city != null) {
                App.cityName = city;
                App.lat = latitude;
                App.lng = longitude;
            }
            // The callback fires even when no city was found, so readers of App may see the
            // earlier values; setLocationListener must be called before the first fix arrives.
            locationListener.getCityLocaion();
        }
    }

    /**
     * Callback telling the screen that a location fix has been handled.
     */
    public interface locationListener {
        void getCityLocaion();
    }
}
