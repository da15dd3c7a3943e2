/*
 * Cinemas showing one film. The key "shows" maps to filmPlayInfoList, each entry carries its
 * sessions in schedules, and show_dates lists the available dates.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.CinemaInfo;

import java.util.List;

/**
 * 影院播放此电影影院列表
 */
public class FilmAllPlayBean {

    @SerializedName("shows")
    public List<FilmPlayInfo> filmPlayInfoList;
    public List<String> show_dates;


    public class FilmPlayInfo {
        public String cinema_id;   //影城ID
        public String cinema_name;   //影城名称
        public String region_name;   //区县名称
        public String phone;   //影城电话
        public String address;   //影城地址
        public String longitude;   //经度
        public String latitude;   //纬度
        public String distance;   //距离
        public String show_date;   //日期（2018-12-07）
        public String price;   //价格
        public List<SchedulesInfo> schedules;//每个影院对应的放映电影场次
        public int time_type;   //放映日（1 今天，2 明天……）
        /**
         * This is a string of seconds, while show_time_ux in SchedulesInfo is a long, so convert
         * one before comparing them.
         */
        public String start_time;   //放映时间戳（秒）
        /**
         * Starts false on every new instance. This class never changes it.
         */
        public boolean isYesterday = false;   //凌晨场次，算作前一天
        public CinemaInfo cinema;   //影城
        public String movie_id;
    }

    /***
     * 每个影城对应的放映电影场次
     */

    public class SchedulesInfo {
        public String schedule_id;   //场次ID
        public String show_time;   //放映时间（13:25）
        public long show_time_ux;   //放映时间戳
    }
}
