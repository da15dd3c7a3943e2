/*
 * City list. Gson fills cityList from the JSON key "regions".
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.CityInfo;

import java.util.List;

/**
 * 城市列表Bean
 */
public class CityBean {

    @SerializedName("regions")
    public List<CityInfo> cityList;
}
