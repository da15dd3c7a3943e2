/*
 * Holds the state behind a presale film's detail screen: it fetches every showing of a film,
 * groups their cinemas into one list per day tab, and filters cinemas by area. getFilmAllPlay
 * sends the request body as JSON and hands the result to the observer on the main thread. The
 * caller passes the showings to initTabTitle, which fills allPalyCinemaList, mTitles and titleList
 * so that the same index means the same day in all three. selectAreaCinema refills cinemaList from
 * allCinemaList, and changeAreaList counts areas over whatever cinemaList holds when it is called.
 */
package com.gardavan.jukemovice.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.AdvanceSaleFilmBean;
import com.gardavan.jukemovice.entity.bean.FilmAllPlayBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.AreaInfo;
import com.gardavan.jukemovice.entity.info.CinemaInfo;
import com.gardavan.jukemovice.entity.vo.FilmAllPlayCinemaVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdvanceSaleFilmDetailsPresenter extends BasePresenter {

    public AdvanceSaleFilmBean.AdvanceSaleFilmInfo filmInfo;
    public List<String> titleList = new ArrayList<>();
    public String[] mTitles;

    public List<List<CinemaInfo>> allPalyCinemaList = new ArrayList<>();
    public List<CinemaInfo> cinemaList = new ArrayList<>();
    public List<CinemaInfo> allCinemaList = new ArrayList<>();
    public List<AreaInfo> areaList = new ArrayList<>();

    /**
     * Maps a day key (time_type) to that day's index in allPalyCinemaList and the title lists.
     */
    public Map<Integer, Integer> filmPlayInfoMap = new HashMap<>();
    /**
     * Maps cinema title to movie_id for the current day. It is cleared whenever a new day starts,
     * so it only holds cinemas of the day begun most recently.
     */
    public Map<String, String> cinemaMap = new HashMap<>();
    public String city = "";
    public boolean showVideoView = true;
    private Context context;

    public AdvanceSaleFilmDetailsPresenter(Context context) {
        this.context = context;
    }

    public void getFilmAllPlay(FilmAllPlayCinemaVo vo, BaseObserver<ResultBean<FilmAllPlayBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getFilmAllPlay(RequestBody.create(new Gson().toJson(vo), MediaType.parse("application/json; charset=utf-8")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void initTabTitle(List<FilmAllPlayBean.FilmPlayInfo> filmPlayInfoList) {
        filmPlayInfoMap.clear();
        cinemaMap.clear();
        allPalyCinemaList.clear();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < filmPlayInfoList.size(); i++) {
            // Noon-independent base for the showing's day: now plus (time_type - 1) days, so
            // time_type 2 gives now + 86400000 ms. start_time is in seconds, hence the * 1000 in
            // the comparison below.
            long time = System.currentTimeMillis() + (((filmPlayInfoList.get(i)).time_type - 1) * 86400000L);
            // showings before 6 a.m. of their day belong to the previous day
            if (Long.parseLong((filmPlayInfoList.get(i)).start_time) * 1000 < DateUtil.getDaySixHourTime(time)) {
                // This changes the caller's objects. For example, a time_type 2 showing at 01:00
                // is moved to day 1.
                filmPlayInfoList.get(i).isYesterday = true;
                --filmPlayInfoList.get(i).time_type;
            }
            int key = (filmPlayInfoList.get(i)).time_type;
            // First showing of this day: it opens a new cinema list and a tab title.
            if (!filmPlayInfoMap.containsKey(key)) {
                List<CinemaInfo> cinemaInfoList = new ArrayList<>();
                cinemaInfoList.add((filmPlayInfoList.get(i)).cinema);
                cinemaMap.clear();
                cinemaMap.put((filmPlayInfoList.get(i)).cinema.title, (filmPlayInfoList.get(i)).movie_id);
                allPalyCinemaList.add(cinemaInfoList);
                // Keys 1 to 3 get the today, tomorrow or day-after label before the date. Any
                // other key shows only the date of now + (key - 1) days, so key 5 shows the date
                // four days ahead.
                String title = key == 1 ? context.getString(R.string.today) + DateUtil.stampToDate(System.currentTimeMillis(), "MM月dd日") : (key == 2 ? context.getString(R.string.tomorrow) + DateUtil.stampToDate(System.currentTimeMillis() + 86400000L, "MM月dd日") : (key == 3 ? context.getString(R.string.after_tomorrow) + DateUtil.stampToDate(System.currentTimeMillis() + 172800000L, "MM月dd日") : DateUtil.stampToDate(System.currentTimeMillis() + ((key - 1) * 86400000L), "MM月dd日")));
                // Day lists are appended in first-seen order, so the new list sits at size - 1,
                // which matches its position in titles.
                filmPlayInfoMap.put(key, allPalyCinemaList.size() - 1);
                titles.add(title);
            } else if (!cinemaMap.containsKey((filmPlayInfoList.get(i)).cinema.title)) {
                cinemaMap.put((filmPlayInfoList.get(i)).cinema.title, (filmPlayInfoList.get(i)).movie_id);
                allPalyCinemaList.get(filmPlayInfoMap.get((filmPlayInfoList.get(i)).time_type)).add((filmPlayInfoList.get(i)).cinema);
            }
        }
        // The same titles are copied into both the array and the list, replacing any earlier
        // contents.
        mTitles = new String[titles.size()];
        titleList.clear();
        for (int i = 0; i < titles.size(); i++) {
            mTitles[i] = titles.get(i);
            titleList.add(titles.get(i));
        }
    }

    /**
     * Keeps each area once, in first-seen order, with its number of cinemas.
     */
    public void changeAreaList() {
        areaList.clear();
        Map<String, AreaInfo> map = new HashMap<>();
        for (int i = 0; i < cinemaList.size(); i++) {
            if (!map.containsKey(cinemaList.get(i).area)) {
                map.put(cinemaList.get(i).area, new AreaInfo(cinemaList.get(i).area, 0));
                areaList.add(map.get(cinemaList.get(i).area));
            }
            // A new area starts at 0 and is incremented here. Cinemas in areas A, B, A give
            // areaList [A(2), B(1)].
            map.get(cinemaList.get(i).area).count++;
        }
    }

    /**
     * Replaces cinemaList with the cinemas of allCinemaList whose area equals the argument
     * exactly, keeping their order. An area that has no matches leaves cinemaList empty.
     */
    public void selectAreaCinema(String area) {
        cinemaList.clear();
        for (int i = 0; i < allCinemaList.size(); i++) {
            if (allCinemaList.get(i).area.equals(area)) {
                cinemaList.add(allCinemaList.get(i));
            }
        }
    }
}
