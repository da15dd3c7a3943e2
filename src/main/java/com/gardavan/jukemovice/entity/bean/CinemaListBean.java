/*
 * Cinema list. Gson maps the JSON key "cinemas" onto the cinema_list field.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.CinemaInfo;

import java.util.List;

public class CinemaListBean {

    @SerializedName("cinemas")
    public List<CinemaInfo> cinema_list;
}
