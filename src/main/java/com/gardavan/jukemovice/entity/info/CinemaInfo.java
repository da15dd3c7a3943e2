/*
 * Describes one cinema as Gson builds it from JSON. The keys latitude, longitude, region_name,
 * cinema_id and cinema_name land on shorter field names, and the class is Serializable so Java
 * serialization can write it.
 */
package com.gardavan.jukemovice.entity.info;

import android.text.SpannableString;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CinemaInfo implements Serializable {

    public String address;
    /**
     * Both coordinates stay strings as sent, so parse them before any numeric use.
     */
    @SerializedName("latitude")
    public String lat;
    @SerializedName("longitude")
    public String lng;
    public String phone;
    /**
     * 区域
     */
    @SerializedName("region_name")
    public String area;
    public String city_id;
    public String city;
    public String province;
    @SerializedName("cinema_id")
    public int id;
    /**
     * 影院标题
     */
    @SerializedName("cinema_name")
    public String title;
    /**
     * Marked transient because SpannableString is not Serializable. Java serialization and Gson
     * both skip it, so it is null after either and must be set in code.
     */
    public transient SpannableString spannableString;

    public String distance;

    public String price;
    public String session;



}
