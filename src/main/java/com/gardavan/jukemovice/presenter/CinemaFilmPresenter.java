/*
 * Builds the date tabs for one cinema's show listings: getCinemaAllFilm posts the request as JSON
 * and delivers the response on the main thread, and initTabTitle then groups the returned shows by
 * business day. Each distinct day becomes one list in viewPagerList and one title in mTitles at
 * the same index, and filmPlayInfoMap records which index a day's "yyyy-MM-dd" key owns. Shows
 * before the six o'clock boundary of their day are filed under the previous date.
 */
package com.gardavan.jukemovice.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.CinemaAllFilmBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.FilmInfo;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;
import com.gardavan.jukemovice.entity.info.ScheduleAreaPriceInfo;
import com.gardavan.jukemovice.entity.vo.CinemaAllFilmVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 影院的所有电影界面
 */
public class CinemaFilmPresenter extends BasePresenter {
    private Context context;
    public List<FilmInfo> filmInfoList = new ArrayList<>();   //影片集合
    public List<List<FilmPlayTimeInfo>> viewPagerList = new ArrayList<>();  //时间+影片对应的集合
    public String[] mTitles;  //时间
    public String cinemaName = "";  //影院名称
    public String filmIv = "";  //影片海报地址
    /**
     * Holds the observer of the latest getCinemaAllFilm call so that the next call can dispose it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    public Map<String, Integer> filmPlayInfoMap = new HashMap<>();    //每一天在viewPagerList中对应的位置(包含多场电影在一天)
    public String cinemaPhone;  //影院电话号码
    public int filmPosition;    //影片位置
    public List<FilmPlayTimeInfo> other_film;   //其它影院排期

    public boolean isFirst = false;

    public CinemaFilmPresenter(Context context) {
        this.context = context;
    }

    /**
     * 影院的所有影片
     *
     * @param vo 请求参数
     */
    public void getCinemaAllFilm(CinemaAllFilmVo vo, BaseObserver<ResultBean<CinemaAllFilmBean>> baseObserver) {
        // Clearing first disposes the observer added by the previous call before the new one is
        // registered.
        disposable.clear();
        // HTML escaping is off so characters such as < > & = and ' are written literally in the
        // JSON body instead of as unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(vo);
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().getCinemaAllFilm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
        disposable.add(baseObserver);
    }

    /**
     *  设置viewPage的对应时间标题集合
     */
    public void initTabTitle(List<FilmPlayTimeInfo> allFilmPlayList, boolean isEndorse) {
        // Both collections are cleared so each call rebuilds the tabs from allFilmPlayList alone;
        // mTitles is replaced at the end.
        filmPlayInfoMap.clear();    //清除
        viewPagerList.clear();  //清除
        List<String> titlesList = new ArrayList<>();
        for (int i = 0; i < allFilmPlayList.size(); i++) {
            // schedule_area is split on ";" into entries and each entry on "," into at least three
            // fields, keeping the text after each field's first ":"; "a:A,b:35,c:3" gives area
            // "A", price "35" and serviceFee "3", and a field without ":" is kept whole because
            // indexOf returns -1.
            if (allFilmPlayList.get(i).schedule_area != null && allFilmPlayList.get(i).schedule_area.length() != 0) {
                List<ScheduleAreaPriceInfo> scheduleList = new ArrayList<>();
                String[] schedule = allFilmPlayList.get(i).schedule_area.split(";");
                for (int j = 0; j < schedule.length; j++) {
                    String[] infoStr = schedule[j].split(",");
                    ScheduleAreaPriceInfo scheduleAreaPriceInfo = new ScheduleAreaPriceInfo();
                    scheduleAreaPriceInfo.area = infoStr[0].substring(infoStr[0].indexOf(":") + 1, infoStr[0].length());
                    scheduleAreaPriceInfo.price = infoStr[1].substring(infoStr[1].indexOf(":") + 1, infoStr[1].length());
                    scheduleAreaPriceInfo.serviceFee = infoStr[2].substring(infoStr[2].indexOf(":") + 1, infoStr[2].length());
                    scheduleList.add(scheduleAreaPriceInfo);
                }
                allFilmPlayList.get(i).scheduleAreaPriceInfoList = scheduleList;
            }
            long time;
            //判断是否属于前一天时间段 当天6点-次日5:59
            if (Long.parseLong(allFilmPlayList.get(i).show_time_ux) * 1000 < DateUtil.getDaySixHourTime(Long.parseLong(allFilmPlayList.get(i).show_time_ux) * 1000)) {
                allFilmPlayList.get(i).isYesterday = true;
                time = Long.parseLong(allFilmPlayList.get(i).show_time_ux) * 1000 - 24 * 60 * 60 * 1000;
            } else {
                time = Long.parseLong(allFilmPlayList.get(i).show_time_ux) * 1000;
            }

            allFilmPlayList.get(i).isEndorse = isEndorse;
            //不包含该年月日
            if (!filmPlayInfoMap.containsKey(DateUtil.stampToDate(time, "yyyy-MM-dd"))) {
                List<FilmPlayTimeInfo> viewPagerInfoList = new ArrayList<>();
                viewPagerInfoList.add(allFilmPlayList.get(i));

                viewPagerList.add(viewPagerInfoList);
                // getDayString results 0, 1 and 2 pick the today, tomorrow and day-after labels;
                // any other value shows only the weekday and date.
                int day = DateUtil.getDayString(new Date(time));
                if (day == 0) {
                    titlesList.add(DateUtil.getWeek(time) + "\n" + context.getString(R.string.today) + DateUtil.stampToDate(System.currentTimeMillis(), "MM月dd日"));
                } else if (day == 1) {
                    titlesList.add(DateUtil.getWeek(time) + "\n" + context.getString(R.string.tomorrow) + DateUtil.stampToDate(time, "MM月dd日"));
                } else if (day == 2) {
                    titlesList.add(DateUtil.getWeek(time) + "\n" + context.getString(R.string.after_tomorrow) + DateUtil.stampToDate(time, "MM月dd日"));
                } else {
                    titlesList.add(DateUtil.getWeek(time) + "\n" + DateUtil.stampToDate(time, "MM月dd日"));
                }


                //记录该年月日在viewPagerList中的位置
                filmPlayInfoMap.put(DateUtil.stampToDate(time, "yyyy-MM-dd"), viewPagerList.size() - 1);
            } else {
                viewPagerList.get(filmPlayInfoMap.get(DateUtil.stampToDate(time, "yyyy-MM-dd"))).add(allFilmPlayList.get(i));
            }

        }

        // Copied in the same order in which pages were added, so mTitles[k] labels
        // viewPagerList.get(k).
        mTitles = new String[titlesList.size()];
        for (int i = 0; i < titlesList.size(); i++) {
            mTitles[i] = titlesList.get(i);
        }
    }
}
