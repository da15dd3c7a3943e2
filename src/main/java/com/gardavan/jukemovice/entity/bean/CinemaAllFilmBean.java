package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.FilmInfo;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;

import java.util.List;

/**
 *          影城接口
 */
public class CinemaAllFilmBean {

    //点映电影
    @SerializedName("shows")
    public List<FilmInfo> filmInfoList;
    //排期
    @SerializedName("schedules")
    public List<FilmPlayTimeInfo> filmPlayTimeList;
}
