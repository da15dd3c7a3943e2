/*
 * Holds a count and the film entries, which reuse HotMovicesBean.HotFilmInfo and are read from the
 * data key.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 次卡限制影片列表
 */

public class OnceCardLimitFilmListBean   {

    public int count;
    @SerializedName(value = "data")
    public List<HotMovicesBean.HotFilmInfo> filmList;

}
