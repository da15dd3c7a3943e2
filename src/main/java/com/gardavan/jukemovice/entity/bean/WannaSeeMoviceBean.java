/*
 * Holds two lists of the same entry type: the soon_shows key maps to moviceList, and
 * wanna_see_movies keeps its own name.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.WannaSeeMoviceInfo;

import java.util.List;

/**
 * 想看的电影列表
 */

public class WannaSeeMoviceBean  {

    @SerializedName(value = "soon_shows")
    public List<WannaSeeMoviceInfo> moviceList;
    public List<WannaSeeMoviceInfo> wanna_see_movies;
}
