/*
 * Banner list, which Gson binds from the JSON key "sliders" into bannerInfoList.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.info.BannerInfo;

import java.util.List;

public class BannerBean {

    @SerializedName("sliders")
    public List<BannerInfo> bannerInfoList;
}
