/*
 * Favourite cinemas. Gson reads the JSON key "list" into cinema_list, reusing CinemaInfo for each
 * entry.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.CinemaInfo;

import java.util.List;

/**
 * 获取收藏影院
 */
public class CollectionCinemaListBean {

    @SerializedName("list")
    public List<CinemaInfo> cinema_list;
}
