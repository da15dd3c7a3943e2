/*
 * Holds one city as Gson fills it from JSON, mapping the snake_case keys onto camelCase fields; id
 * keeps its own name.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;

/**
 * 城市信息（城市列表接口 regions 中的一项）
 */
public class CityInfo {

    private String id;
    /**
     * With Gson's default naming and no names given here, the snake_case keys would not reach
     * these fields, which would stay null.
     */
    @SerializedName("city_code")
    private String cityCode;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("first_pinyin")
    private String firstPinYin;

    /**
     * The setters let code build or change a city without JSON.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }
}
